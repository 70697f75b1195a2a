/*
 * Wraps one inflated instance of the item_user_publications layout and keeps typed references to
 * the child views it needs. Each view is found by id once, when the binding is built. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass bind a view that is already inflated. bind looks up each id in a fixed order, stops at the
 * first id it cannot find and throws a NullPointerException naming that id. Only when every lookup
 * succeeds does it call the private constructor, so a built binding holds no null view; the nested
 * typing layout is wrapped in its own LayoutTypingBinding, created from the sub-view bind finds.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.item_user_publications} layout resource file.
 * <p>
 * This class provides type-safe access to the views in the layout.
 */
public final class ItemUserPublicationsBinding implements ViewBinding {
    /**
     * The root view of the layout, which is a {@link LinearLayout}.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The TextView for the artist of the audio.
     */
    @NonNull
    public final TextView audioArtist;

    /**
     * The CardView for the audio player.
     */
    @NonNull
    public final CardView audioCard;

    /**
     * The TextView for the title of the audio.
     */
    @NonNull
    public final TextView audioTitle;

    /**
     * The Slider for the budget of the post.
     */
    @NonNull
    public final Slider budgetSlider;

    /**
     * The CardView for the comments section.
     */
    @NonNull
    public final CardView commentsCard;

    /**
     * The layout for typing comments.
     */
    @NonNull
    public final LayoutTypingBinding commentsLayoutTyping;

    /**
     * The button to confirm a claim.
     */
    @NonNull
    public final MaterialButton confirmClaimButton;

    /**
     * The button to confirm a promotion.
     */
    @NonNull
    public final MaterialButton confirmPromotionButton;

    /**
     * The TextView for the daily budget label.
     */
    @NonNull
    public final TextView dailyBudgetLabel;

    /**
     * The CardView for the date of the post.
     */
    @NonNull
    public final CardView dateCard;

    /**
     * The TextView for the date of the post.
     */
    @NonNull
    public final TextView dateText;

    /**
     * The FrameLayout for the double tap effect animation.
     */
    @NonNull
    public final FrameLayout doubleTapEffectContainer;

    /**
     * The TextInputEditText for the duration or size of the post.
     */
    @NonNull
    public final TextInputEditText durationSizeInputEditText;

    /**
     * The TextInputLayout for the duration or size of the post.
     */
    @NonNull
    public final TextInputLayout durationSizeInputLayout;

    /**
     * The CardView for the image of the post.
     */
    @NonNull
    public final CardView imageCard;

    /**
     * The CardView for the interactions section.
     */
    @NonNull
    public final CardView interactionsCard;

    /**
     * The TextView for the number of comments.
     */
    @NonNull
    public final TextView interactionsCommentsCount;

    /**
     * The image for the comments button.
     */
    @NonNull
    public final ShapeableImageView interactionsCommentsImage;

    /**
     * The wrapper for the comments button.
     */
    @NonNull
    public final LinearLayout interactionsCommentsWrapper;

    /**
     * The TextView for the number of dislikes.
     */
    @NonNull
    public final TextView interactionsDislikesCount;

    /**
     * The image for the dislikes button.
     */
    @NonNull
    public final ShapeableImageView interactionsDislikesImage;

    /**
     * The wrapper for the dislikes button.
     */
    @NonNull
    public final LinearLayout interactionsDislikesWrapper;

    /**
     * The TextView for the number of likes.
     */
    @NonNull
    public final TextView interactionsLikesCount;

    /**
     * The image for the likes button.
     */
    @NonNull
    public final ShapeableImageView interactionsLikesImage;

    /**
     * The wrapper for the likes button.
     */
    @NonNull
    public final LinearLayout interactionsLikesWrapper;

    /**
     * The TextView for the number of shares.
     */
    @NonNull
    public final TextView interactionsShareCount;

    /**
     * The image for the share button.
     */
    @NonNull
    public final ShapeableImageView interactionsShareImage;

    /**
     * The wrapper for the share button.
     */
    @NonNull
    public final LinearLayout interactionsShareWrapper;

    /**
     * The main wrapper for the interactions section.
     */
    @NonNull
    public final LinearLayout interactionsWrapper;

    /**
     * The ImageView for the album art of the audio.
     */
    @NonNull
    public final ImageView layoutPostAlbumart;

    /**
     * The layout for the audio data.
     */
    @NonNull
    public final LinearLayout layoutPostAudioDataLayout;

    /**
     * The layout for when there is no audio.
     */
    @NonNull
    public final LinearLayout layoutPostAudioEmptyLayout;

    /**
     * The wrapper for the audio player section.
     */
    @NonNull
    public final LinearLayout layoutPostAudioWrapper;

    /**
     * The CardView for the "more" section.
     */
    @NonNull
    public final CardView moreCard;

    /**
     * The ImageView for the "more" section.
     */
    @NonNull
    public final ShapeableImageView moreImage;

    /**
     * The ImageView for the post's image.
     */
    @NonNull
    public final ImageView postImage;

    /**
     * The ImageView for the post's background image.
     */
    @NonNull
    public final ImageView postImageBg;

    /**
     * The TextView for the post's text.
     */
    @NonNull
    public final TextView postText;

    /**
     * The VideoView for the post's video.
     */
    @NonNull
    public final VideoView postVideo;

    /**
     * An image to close the promotion creation card.
     */
    @NonNull
    public final ShapeableImageView promoteCloseCard;

    /**
     * The title of the promotion creation card.
     */
    @NonNull
    public final TextView promoteTitle;

    /**
     * The button to trigger the promotion creation.
     */
    @NonNull
    public final MaterialButton promotionButton;

    /**
     * The card containing the promotion creation UI.
     */
    @NonNull
    public final MaterialCardView promotionCard;

    /**
     * The ProgressBar to show when loading publications.
     */
    @NonNull
    public final ProgressBar publicationsLoadingProgressbar;

    /**
     * The TextView for the amount of reactions.
     */
    @NonNull
    public final TextView reactionsAmountText;

    /**
     * The Slider for reactions.
     */
    @NonNull
    public final Slider reactionsSlider;

    /**
     * The RecyclerView for comments.
     */
    @NonNull
    public final RecyclerView recyclerViewComments;

    /**
     * The RecyclerView for shares.
     */
    @NonNull
    public final RecyclerView recyclerViewShares;

    /**
     * The SearchView for searching.
     */
    @NonNull
    public final SearchView searchView;

    /**
     * The SeekBar for the audio player.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * The CardView for the shares section.
     */
    @NonNull
    public final CardView sharesCard;

    /**
     * The wrapper for the shares section.
     */
    @NonNull
    public final LinearLayout sharesWrapper;

    /**
     * The button to show post statistics.
     */
    @NonNull
    public final MaterialButton statsButton;

    /**
     * The card containing post statistics.
     */
    @NonNull
    public final MaterialCardView statsCard;

    /**
     * An image to close the post statistics card.
     */
    @NonNull
    public final ShapeableImageView statsCloseCard;

    /**
     * The TextInputEditText for the target country.
     */
    @NonNull
    public final TextInputEditText targetCountryEditText;

    /**
     * The TextInputLayout for the target country.
     */
    @NonNull
    public final TextInputLayout targetCountryLayout;

    /**
     * The TextInputEditText for the target website URL.
     */
    @NonNull
    public final TextInputEditText targetWebsiteUrlEditText;

    /**
     * The TextView for the target website URL label.
     */
    @NonNull
    public final TextView targetWebsiteUrlLabel;

    /**
     * The TextInputLayout for the target website URL.
     */
    @NonNull
    public final TextInputLayout targetWebsiteUrlLayout;

    /**
     * The CardView for the text section.
     */
    @NonNull
    public final CardView textCard;

    /**
     * The CardView for the video section.
     */
    @NonNull
    public final CardView videoCard;

    /**
     * The play button for the post's video.
     */
    @NonNull
    public final ImageView videoPlayButton;

    private ItemUserPublicationsBinding(@NonNull LinearLayout rootView, @NonNull TextView audioArtist,
            @NonNull CardView audioCard, @NonNull TextView audioTitle, @NonNull Slider budgetSlider,
            @NonNull CardView commentsCard, @NonNull LayoutTypingBinding commentsLayoutTyping,
            @NonNull MaterialButton confirmClaimButton, @NonNull MaterialButton confirmPromotionButton,
            @NonNull TextView dailyBudgetLabel, @NonNull CardView dateCard, @NonNull TextView dateText,
            @NonNull FrameLayout doubleTapEffectContainer,
            @NonNull TextInputEditText durationSizeInputEditText,
            @NonNull TextInputLayout durationSizeInputLayout, @NonNull CardView imageCard,
            @NonNull CardView interactionsCard, @NonNull TextView interactionsCommentsCount,
            @NonNull ShapeableImageView interactionsCommentsImage,
            @NonNull LinearLayout interactionsCommentsWrapper,
            @NonNull TextView interactionsDislikesCount,
            @NonNull ShapeableImageView interactionsDislikesImage,
            @NonNull LinearLayout interactionsDislikesWrapper,
            @NonNull TextView interactionsLikesCount, @NonNull ShapeableImageView interactionsLikesImage,
            @NonNull LinearLayout interactionsLikesWrapper, @NonNull TextView interactionsShareCount,
            @NonNull ShapeableImageView interactionsShareImage,
            @NonNull LinearLayout interactionsShareWrapper,
            @NonNull LinearLayout interactionsWrapper, @NonNull ImageView layoutPostAlbumart,
            @NonNull LinearLayout layoutPostAudioDataLayout,
            @NonNull LinearLayout layoutPostAudioEmptyLayout,
            @NonNull LinearLayout layoutPostAudioWrapper, @NonNull CardView moreCard,
            @NonNull ShapeableImageView moreImage, @NonNull ImageView postImage,
            @NonNull ImageView postImageBg, @NonNull TextView postText, @NonNull VideoView postVideo,
            @NonNull ShapeableImageView promoteCloseCard, @NonNull TextView promoteTitle,
            @NonNull MaterialButton promotionButton, @NonNull MaterialCardView promotionCard,
            @NonNull ProgressBar publicationsLoadingProgressbar, @NonNull TextView reactionsAmountText,
            @NonNull Slider reactionsSlider, @NonNull RecyclerView recyclerViewComments,
            @NonNull RecyclerView recyclerViewShares, @NonNull SearchView searchView,
            @NonNull SeekBar seekBar, @NonNull CardView sharesCard,
            @NonNull LinearLayout sharesWrapper, @NonNull MaterialButton statsButton,
            @NonNull MaterialCardView statsCard, @NonNull ShapeableImageView statsCloseCard,
            @NonNull TextInputEditText targetCountryEditText,
            @NonNull TextInputLayout targetCountryLayout,
            @NonNull TextInputEditText targetWebsiteUrlEditText, @NonNull TextView targetWebsiteUrlLabel,
            @NonNull TextInputLayout targetWebsiteUrlLayout, @NonNull CardView textCard,
            @NonNull CardView videoCard, @NonNull ImageView videoPlayButton) {
        // The root stays private and is read through getRoot, which the ViewBinding interface
        // requires; bind has already cast it to LinearLayout before it arrives here.
        this.rootView = rootView;
        this.audioArtist = audioArtist;
        this.audioCard = audioCard;
        this.audioTitle = audioTitle;
        this.budgetSlider = budgetSlider;
        this.commentsCard = commentsCard;
        // This field holds a binding object rather than a view. Its own views are reached through
        // it, and its root is the view bind found under comments_layout_typing.
        this.commentsLayoutTyping = commentsLayoutTyping;
        this.confirmClaimButton = confirmClaimButton;
        this.confirmPromotionButton = confirmPromotionButton;
        this.dailyBudgetLabel = dailyBudgetLabel;
        this.dateCard = dateCard;
        this.dateText = dateText;
        this.doubleTapEffectContainer = doubleTapEffectContainer;
        this.durationSizeInputEditText = durationSizeInputEditText;
        this.durationSizeInputLayout = durationSizeInputLayout;
        this.imageCard = imageCard;
        this.interactionsCard = interactionsCard;
        this.interactionsCommentsCount = interactionsCommentsCount;
        this.interactionsCommentsImage = interactionsCommentsImage;
        this.interactionsCommentsWrapper = interactionsCommentsWrapper;
        this.interactionsDislikesCount = interactionsDislikesCount;
        this.interactionsDislikesImage = interactionsDislikesImage;
        this.interactionsDislikesWrapper = interactionsDislikesWrapper;
        this.interactionsLikesCount = interactionsLikesCount;
        this.interactionsLikesImage = interactionsLikesImage;
        this.interactionsLikesWrapper = interactionsLikesWrapper;
        this.interactionsShareCount = interactionsShareCount;
        this.interactionsShareImage = interactionsShareImage;
        this.interactionsShareWrapper = interactionsShareWrapper;
        this.interactionsWrapper = interactionsWrapper;
        this.layoutPostAlbumart = layoutPostAlbumart;
        this.layoutPostAudioDataLayout = layoutPostAudioDataLayout;
        this.layoutPostAudioEmptyLayout = layoutPostAudioEmptyLayout;
        this.layoutPostAudioWrapper = layoutPostAudioWrapper;
        this.moreCard = moreCard;
        this.moreImage = moreImage;
        this.postImage = postImage;
        this.postImageBg = postImageBg;
        this.postText = postText;
        this.postVideo = postVideo;
        this.promoteCloseCard = promoteCloseCard;
        this.promoteTitle = promoteTitle;
        this.promotionButton = promotionButton;
        this.promotionCard = promotionCard;
        this.publicationsLoadingProgressbar = publicationsLoadingProgressbar;
        this.reactionsAmountText = reactionsAmountText;
        this.reactionsSlider = reactionsSlider;
        this.recyclerViewComments = recyclerViewComments;
        this.recyclerViewShares = recyclerViewShares;
        this.searchView = searchView;
        this.seekBar = seekBar;
        this.sharesCard = sharesCard;
        this.sharesWrapper = sharesWrapper;
        this.statsButton = statsButton;
        this.statsCard = statsCard;
        this.statsCloseCard = statsCloseCard;
        this.targetCountryEditText = targetCountryEditText;
        this.targetCountryLayout = targetCountryLayout;
        this.targetWebsiteUrlEditText = targetWebsiteUrlEditText;
        this.targetWebsiteUrlLabel = targetWebsiteUrlLabel;
        this.targetWebsiteUrlLayout = targetWebsiteUrlLayout;
        this.textCard = textCard;
        this.videoCard = videoCard;
        // Every field is final and assigned once here, so a binding keeps pointing at the same
        // views for its whole lifetime; binding a different root needs a new call to bind.
        this.videoPlayButton = videoPlayButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind, or that inflate produced. The
        // return type is narrowed from View to LinearLayout so callers need no cast.
        return rootView;
    }

    /**
     * The result is detached from any view hierarchy; the caller adds getRoot() to a container
     * itself if needed.
     */
    @NonNull
    public static ItemUserPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false. The addView branch is skipped, and the inflater
        // has no container from which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach step calls addView
     * on it directly. With false, parent may be null and serves only as context for inflation.
     */
    @NonNull
    public static ItemUserPublicationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot fixed at false even when attaching is
        // requested. With true, LayoutInflater would return the parent instead of the layout's own
        // top view, and bind would then search and cast the wrong view. Passing parent here still
        // lets the inflater build layout params that suit that parent's type.
        View root = inflater.inflate(R.layout.item_user_publications, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation so that root stays the layout's top view;
            // addView without an index places it after the parent's existing children.
            parent.addView(root);
        }
        // Every inflate path funnels into bind. A layout missing a required id therefore fails
        // here with the NullPointerException from bind, and by then the root may already have been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required ids. rootView itself must be a
     * LinearLayout, but that is checked only by the cast at the end, after all lookups have
     * succeeded. ViewBindings.findChildViewById searches the children of rootView and their
     * descendants rather than rootView itself, so the root's own id is never matched.
     */
    @NonNull
    public static ItemUserPublicationsBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so it still holds the last id tried when a
        // break leaves the block; the error code after the block reads it.
        int id;
        // Each lookup stores its id in id before searching and breaks out of this block on null.
        // Breaking skips the constructor call and lands on the error code below, so the first
        // missing id in lookup order is the one reported. Example: if audio_artist is present but
        // audio_card is absent, id equals R.id.audio_card at the break, and the exception names
        // audio_card even if later ids are missing too.
        missingId: {
            id = R.id.audio_artist;
            // The generic return type is narrowed to TextView by this assignment. If the view
            // under this id has a different class, the line throws ClassCastException instead of
            // taking the missing-id path.
            TextView audioArtist = ViewBindings.findChildViewById(rootView, id);
            if (audioArtist == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the field names, which is also the
            // constructor's parameter order. That order decides which id is reported when several
            // are missing.
            id = R.id.audio_card;
            CardView audioCard = ViewBindings.findChildViewById(rootView, id);
            if (audioCard == null) {
                break missingId;
            }

            id = R.id.audio_title;
            TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioTitle == null) {
                break missingId;
            }

            id = R.id.budget_slider;
            // budget_slider and reactions_slider are the Material Slider, while seek_bar is the
            // platform SeekBar. These classes are unrelated, so the view under each id must be of
            // the declared class or a subclass, or the assignment throws ClassCastException.
            Slider budgetSlider = ViewBindings.findChildViewById(rootView, id);
            if (budgetSlider == null) {
                break missingId;
            }

            id = R.id.comments_card;
            CardView commentsCard = ViewBindings.findChildViewById(rootView, id);
            if (commentsCard == null) {
                break missingId;
            }

            id = R.id.comments_layout_typing;
            // The result is kept as a plain View because it is not stored directly; it is the root
            // of the nested layout that LayoutTypingBinding wraps.
            View commentsLayoutTypingView = ViewBindings.findChildViewById(rootView, id);
            if (commentsLayoutTypingView == null) {
                break missingId;
            }
            // Any exception from LayoutTypingBinding.bind propagates out of this method unchanged,
            // and the lookups after this point are then never attempted.
            LayoutTypingBinding commentsLayoutTyping = LayoutTypingBinding.bind(commentsLayoutTypingView);

            id = R.id.confirm_claim_button;
            MaterialButton confirmClaimButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmClaimButton == null) {
                break missingId;
            }

            id = R.id.confirm_promotion_button;
            MaterialButton confirmPromotionButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmPromotionButton == null) {
                break missingId;
            }

            id = R.id.daily_budget_label;
            TextView dailyBudgetLabel = ViewBindings.findChildViewById(rootView, id);
            if (dailyBudgetLabel == null) {
                break missingId;
            }

            id = R.id.date_card;
            CardView dateCard = ViewBindings.findChildViewById(rootView, id);
            if (dateCard == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.double_tap_effect_container;
            FrameLayout doubleTapEffectContainer = ViewBindings.findChildViewById(rootView, id);
            if (doubleTapEffectContainer == null) {
                break missingId;
            }

            id = R.id.duration_size_input_edit_text;
            TextInputEditText durationSizeInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (durationSizeInputEditText == null) {
                break missingId;
            }

            id = R.id.duration_size_input_layout;
            // The edit text and its TextInputLayout are found by separate ids, each by its own
            // search from rootView. The same holds for the target country and target website
            // fields further down.
            TextInputLayout durationSizeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationSizeInputLayout == null) {
                break missingId;
            }

            id = R.id.image_card;
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.interactions_card;
            CardView interactionsCard = ViewBindings.findChildViewById(rootView, id);
            if (interactionsCard == null) {
                break missingId;
            }

            id = R.id.interactions_comments_count;
            TextView interactionsCommentsCount = ViewBindings.findChildViewById(rootView, id);
            if (interactionsCommentsCount == null) {
                break missingId;
            }

            id = R.id.interactions_comments_image;
            // The four interaction icons are typed ShapeableImageView, while post_image,
            // post_image_bg, layout_post_albumart and video_play_button are plain ImageView.
            // Changing a view's class in the layout means changing both the local type here and
            // the field type.
            ShapeableImageView interactionsCommentsImage = ViewBindings.findChildViewById(rootView, id);
            if (interactionsCommentsImage == null) {
                break missingId;
            }

            id = R.id.interactions_comments_wrapper;
            LinearLayout interactionsCommentsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (interactionsCommentsWrapper == null) {
                break missingId;
            }

            id = R.id.interactions_dislikes_count;
            TextView interactionsDislikesCount = ViewBindings.findChildViewById(rootView, id);
            if (interactionsDislikesCount == null) {
                break missingId;
            }

            id = R.id.interactions_dislikes_image;
            ShapeableImageView interactionsDislikesImage = ViewBindings.findChildViewById(rootView, id);
            if (interactionsDislikesImage == null) {
                break missingId;
            }

            id = R.id.interactions_dislikes_wrapper;
            LinearLayout interactionsDislikesWrapper = ViewBindings.findChildViewById(rootView, id);
            if (interactionsDislikesWrapper == null) {
                break missingId;
            }

            id = R.id.interactions_likes_count;
            TextView interactionsLikesCount = ViewBindings.findChildViewById(rootView, id);
            if (interactionsLikesCount == null) {
                break missingId;
            }

            id = R.id.interactions_likes_image;
            ShapeableImageView interactionsLikesImage = ViewBindings.findChildViewById(rootView, id);
            if (interactionsLikesImage == null) {
                break missingId;
            }

            id = R.id.interactions_likes_wrapper;
            LinearLayout interactionsLikesWrapper = ViewBindings.findChildViewById(rootView, id);
            if (interactionsLikesWrapper == null) {
                break missingId;
            }

            id = R.id.interactions_share_count;
            TextView interactionsShareCount = ViewBindings.findChildViewById(rootView, id);
            if (interactionsShareCount == null) {
                break missingId;
            }

            id = R.id.interactions_share_image;
            ShapeableImageView interactionsShareImage = ViewBindings.findChildViewById(rootView, id);
            if (interactionsShareImage == null) {
                break missingId;
            }

            // The resource id is spelled interactions__share_wrapper, with two underscores, while
            // the field is interactionsShareWrapper. Renaming the id in the layout requires
            // changing this reference too, because nothing derives this name from the field.
            id = R.id.interactions__share_wrapper;
            LinearLayout interactionsShareWrapper = ViewBindings.findChildViewById(rootView, id);
            if (interactionsShareWrapper == null) {
                break missingId;
            }

            id = R.id.interactions_wrapper;
            // interactionsWrapper is looked up separately from the four inner wrappers.
            // findChildViewById does not check that they sit inside it, only that each id exists
            // somewhere below rootView.
            LinearLayout interactionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (interactionsWrapper == null) {
                break missingId;
            }

            id = R.id.layout_post_albumart;
            ImageView layoutPostAlbumart = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostAlbumart == null) {
                break missingId;
            }

            id = R.id.layout_post_audio_data_layout;
            LinearLayout layoutPostAudioDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostAudioDataLayout == null) {
                break missingId;
            }

            id = R.id.layout_post_audio_empty_layout;
            // The audio data layout and the empty-audio layout are both required, so the layout
            // must contain both ids at once; neither lookup is optional.
            LinearLayout layoutPostAudioEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostAudioEmptyLayout == null) {
                break missingId;
            }

            id = R.id.layout_post_audio_wrapper;
            LinearLayout layoutPostAudioWrapper = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostAudioWrapper == null) {
                break missingId;
            }

            id = R.id.more_card;
            CardView moreCard = ViewBindings.findChildViewById(rootView, id);
            if (moreCard == null) {
                break missingId;
            }

            id = R.id.more_image;
            ShapeableImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.post_image;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = R.id.post_image_bg;
            ImageView postImageBg = ViewBindings.findChildViewById(rootView, id);
            if (postImageBg == null) {
                break missingId;
            }

            id = R.id.post_text;
            TextView postText = ViewBindings.findChildViewById(rootView, id);
            if (postText == null) {
                break missingId;
            }

            id = R.id.post_video;
            // VideoView is the platform class; this method only stores the reference and sets up
            // no video source or playback.
            VideoView postVideo = ViewBindings.findChildViewById(rootView, id);
            if (postVideo == null) {
                break missingId;
            }

            id = R.id.promote_close_card;
            ShapeableImageView promoteCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (promoteCloseCard == null) {
                break missingId;
            }

            id = R.id.promote_title;
            TextView promoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoteTitle == null) {
                break missingId;
            }

            id = R.id.promotion_button;
            MaterialButton promotionButton = ViewBindings.findChildViewById(rootView, id);
            if (promotionButton == null) {
                break missingId;
            }

            id = R.id.promotion_card;
            // promotion_card and stats_card are typed MaterialCardView, while the other cards use
            // the androidx CardView. Because MaterialCardView extends CardView, these two views
            // would also pass as CardView, but a plain CardView under either id fails the cast
            // here.
            MaterialCardView promotionCard = ViewBindings.findChildViewById(rootView, id);
            if (promotionCard == null) {
                break missingId;
            }

            id = R.id.publications_loading_progressbar;
            // No lookup in this method is optional, so every id must be present in each layout
            // passed to bind, whatever state the views are meant to start in.
            ProgressBar publicationsLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (publicationsLoadingProgressbar == null) {
                break missingId;
            }

            id = R.id.reactions_amount_text;
            TextView reactionsAmountText = ViewBindings.findChildViewById(rootView, id);
            if (reactionsAmountText == null) {
                break missingId;
            }

            id = R.id.reactions_slider;
            Slider reactionsSlider = ViewBindings.findChildViewById(rootView, id);
            if (reactionsSlider == null) {
                break missingId;
            }

            id = R.id.recycler_view_comments;
            // Both RecyclerViews are stored without an adapter or layout manager; that setup is
            // left to the code that uses this binding.
            RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewComments == null) {
                break missingId;
            }

            id = R.id.recycler_view_shares;
            RecyclerView recyclerViewShares = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewShares == null) {
                break missingId;
            }

            id = R.id.searchView;
            // This lookup uses the camel-case id R.id.searchView, unlike the snake_case ids around
            // it. The view is the androidx.appcompat SearchView, so a platform
            // android.widget.SearchView under this id would fail the cast.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.shares_card;
            CardView sharesCard = ViewBindings.findChildViewById(rootView, id);
            if (sharesCard == null) {
                break missingId;
            }

            id = R.id.shares_wrapper;
            LinearLayout sharesWrapper = ViewBindings.findChildViewById(rootView, id);
            if (sharesWrapper == null) {
                break missingId;
            }

            id = R.id.stats_button;
            MaterialButton statsButton = ViewBindings.findChildViewById(rootView, id);
            if (statsButton == null) {
                break missingId;
            }

            id = R.id.stats_card;
            MaterialCardView statsCard = ViewBindings.findChildViewById(rootView, id);
            if (statsCard == null) {
                break missingId;
            }

            id = R.id.stats_close_card;
            ShapeableImageView statsCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (statsCloseCard == null) {
                break missingId;
            }

            id = R.id.target_country_edit_text;
            TextInputEditText targetCountryEditText = ViewBindings.findChildViewById(rootView, id);
            if (targetCountryEditText == null) {
                break missingId;
            }

            id = R.id.target_country_layout;
            TextInputLayout targetCountryLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetCountryLayout == null) {
                break missingId;
            }

            id = R.id.target_website_url_edit_text;
            // The website field uses three ids, for the edit text, the label and the layout, and
            // each must be present.
            TextInputEditText targetWebsiteUrlEditText = ViewBindings.findChildViewById(rootView, id);
            if (targetWebsiteUrlEditText == null) {
                break missingId;
            }

            id = R.id.target_website_url_label;
            TextView targetWebsiteUrlLabel = ViewBindings.findChildViewById(rootView, id);
            if (targetWebsiteUrlLabel == null) {
                break missingId;
            }

            id = R.id.target_website_url_layout;
            TextInputLayout targetWebsiteUrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetWebsiteUrlLayout == null) {
                break missingId;
            }

            id = R.id.text_card;
            CardView textCard = ViewBindings.findChildViewById(rootView, id);
            if (textCard == null) {
                break missingId;
            }

            id = R.id.video_card;
            CardView videoCard = ViewBindings.findChildViewById(rootView, id);
            if (videoCard == null) {
                break missingId;
            }

            id = R.id.video_play_button;
            // This is the last lookup. Reaching the constructor call below means every id before
            // it was found, since any null would already have broken out of the block.
            ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayButton == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only here, after every lookup has succeeded. A root of
            // another type throws ClassCastException rather than the missing-view
            // NullPointerException. The arguments follow the constructor's parameter order
            // exactly.
            return new ItemUserPublicationsBinding((LinearLayout) rootView, audioArtist, audioCard,
                    audioTitle, budgetSlider, commentsCard, commentsLayoutTyping, confirmClaimButton,
                    confirmPromotionButton, dailyBudgetLabel, dateCard, dateText,
                    doubleTapEffectContainer, durationSizeInputEditText, durationSizeInputLayout,
                    imageCard, interactionsCard, interactionsCommentsCount, interactionsCommentsImage,
                    interactionsCommentsWrapper, interactionsDislikesCount, interactionsDislikesImage,
                    interactionsDislikesWrapper, interactionsLikesCount, interactionsLikesImage,
                    interactionsLikesWrapper, interactionsShareCount, interactionsShareImage,
                    interactionsShareWrapper, interactionsWrapper, layoutPostAlbumart,
                    layoutPostAudioDataLayout, layoutPostAudioEmptyLayout, layoutPostAudioWrapper,
                    moreCard, moreImage, postImage, postImageBg, postText, postVideo, promoteCloseCard,
                    promoteTitle, promotionButton, promotionCard, publicationsLoadingProgressbar,
                    reactionsAmountText, reactionsSlider, recyclerViewComments, recyclerViewShares,
                    searchView, seekBar, sharesCard, sharesWrapper, statsButton, statsCard,
                    statsCloseCard, targetCountryEditText, targetCountryLayout, targetWebsiteUrlEditText,
                    targetWebsiteUrlLabel, targetWebsiteUrlLayout, textCard, videoCard, videoPlayButton);
        }
        // Reached only through a break. getResourceName turns the integer id into its full
        // resource name in package:type/entry form, so the message names the missing view instead
        // of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though no null is dereferenced, so code
        // that wants to catch a layout mismatch must catch that type. Nothing is returned on this
        // path, so inflate also ends with this exception, possibly after attaching the root.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
