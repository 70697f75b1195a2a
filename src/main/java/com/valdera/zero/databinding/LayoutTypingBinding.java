/*
 * Holds typed references to the views of the layout_typing layout, so callers reach each view
 * through a field instead of looking it up by id themselves. An instance comes from either inflate
 * overload, which inflates the layout and passes the new root to bind, or from calling bind
 * directly on a view already inflated from that layout. bind looks up 55 descendant views by id in
 * a fixed order and builds the object only when every lookup returns a view. If any lookup fails,
 * it throws a NullPointerException naming the first missing id. After construction the object is
 * read-only: the root and every view field are final and point into the single hierarchy that
 * getRoot returns.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Only bind creates instances, through the private constructor. As a result, no instance exists
 * unless all 55 lookups succeeded and the root was a ConstraintLayout.
 */
public final class LayoutTypingBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot. Its type is ConstraintLayout
     * because bind casts the bound root to that class before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and every public field after it is final and marked non-null. The guarantee comes
     * from bind, which returns early to the error path on the first null lookup, so no field can
     * ever hold null.
     */
    @NonNull
    public final ShapeableImageView attachLyricsTextFileButton;

    @NonNull
    public final ShapeableImageView attachVideoTextFileButton;

    @NonNull
    public final CardView audioCard;

    @NonNull
    public final ShapeableImageView audioImage;

    @NonNull
    public final TextView audioName;

    @NonNull
    public final TextView audioTermsConditionsAnchor;

    @NonNull
    public final CheckBox audioTermsConditionsCheckbox;

    @NonNull
    public final TextView audioTermsConditionsLabel;

    @NonNull
    public final ImageButton layoutAttachFileButton;

    @NonNull
    public final ShapeableImageView layoutCloseMediaImageView;

    @NonNull
    public final LinearLayout layoutMediaAudioView;

    @NonNull
    public final ImageView layoutMediaImageBg;

    @NonNull
    public final ImageView layoutMediaImageView;

    @NonNull
    public final LinearLayout layoutMediaPdfView;

    @NonNull
    public final NestedScrollView layoutMediaScrollView;

    @NonNull
    public final LinearLayout layoutMediaSongView;

    @NonNull
    public final LinearLayout layoutMediaTextView;

    @NonNull
    public final LinearLayout layoutMediaVideo;

    @NonNull
    public final LinearLayout layoutMediaVideoClipView;

    /**
     * Bound as a VideoView, so callers can use that widget's playback methods directly without a
     * cast. This view is separate from the FrameLayout in layoutVideoContainer, and neither is
     * derived from the other here.
     */
    @NonNull
    public final VideoView layoutMediaVideoView;

    @NonNull
    public final LinearLayout layoutMediaWrapper;

    /**
     * Typed as a plain EditText, unlike the Material text fields further down. It exposes only the
     * framework EditText API.
     */
    @NonNull
    public final EditText layoutTypingEditText;

    @NonNull
    public final CardView layoutTypingMediaViews;

    @NonNull
    public final TextView layoutTypingMessageId;

    @NonNull
    public final ImageButton layoutTypingSendMessageButton;

    @NonNull
    public final CardView layoutTypingSendMessageCard;

    @NonNull
    public final LinearLayout layoutTypingSendMessageCardLayout;

    @NonNull
    public final LinearLayout layoutTypingWrapper;

    @NonNull
    public final FrameLayout layoutVideoContainer;

    @NonNull
    public final CardView pdfCard;

    @NonNull
    public final ShapeableImageView pdfImage;

    @NonNull
    public final TextView pdfName;

    @NonNull
    public final ShapeableImageView songAlbumArt;

    @NonNull
    public final TextView songLyricsTextFileName;

    @NonNull
    public final TextView textDirection;

    @NonNull
    public final CheckBox textDirectionCheckbox;

    @NonNull
    public final TextInputEditText textInputEditTextArtists;

    /**
     * Despite the EditText-style name, this field is typed as MaterialAutoCompleteTextView. The
     * view found under text_input_edit_text_genre must therefore be that class or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final MaterialAutoCompleteTextView textInputEditTextGenre;

    @NonNull
    public final TextInputEditText textInputEditTextTitle;

    /**
     * Each TextInputLayout is bound by its own id, independent of its matching TextInputEditText.
     * A layout that renames one of the two ids breaks only that lookup.
     */
    @NonNull
    public final TextInputLayout textInputLayoutArtists;

    @NonNull
    public final TextInputLayout textInputLayoutGenre;

    @NonNull
    public final TextInputLayout textInputLayoutTitle;

    @NonNull
    public final TextView textPosition;

    @NonNull
    public final CheckBox textPositionCheckbox;

    @NonNull
    public final TextView textSize;

    @NonNull
    public final CheckBox textSizeCheckbox;

    @NonNull
    public final CardView videoClipCard;

    @NonNull
    public final ShapeableImageView videoClipImage;

    @NonNull
    public final TextView videoClipName;

    @NonNull
    public final TextView videoTextFileName;

    @NonNull
    public final TextInputEditText videoTextInputEditTextDescription;

    @NonNull
    public final TextInputEditText videoTextInputEditTextTitle;

    @NonNull
    public final TextInputLayout videoTextInputLayoutDescription;

    @NonNull
    public final TextInputLayout videoTextInputLayoutTitle;

    @NonNull
    public final ShapeableImageView videoThumbnail;

    /**
     * The constructor takes the root plus 55 views strictly by position, and the call in bind must
     * list them in the same order. Many parameters share a type, such as the ShapeableImageView,
     * TextView and LinearLayout groups. Swapping two of the same type still compiles but wires the
     * wrong view to a field, so reorder both places together.
     */
    private LayoutTypingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView attachLyricsTextFileButton,
            @NonNull ShapeableImageView attachVideoTextFileButton, @NonNull CardView audioCard,
            @NonNull ShapeableImageView audioImage, @NonNull TextView audioName,
            @NonNull TextView audioTermsConditionsAnchor,
            @NonNull CheckBox audioTermsConditionsCheckbox,
            @NonNull TextView audioTermsConditionsLabel,
            @NonNull ImageButton layoutAttachFileButton,
            @NonNull ShapeableImageView layoutCloseMediaImageView,
            @NonNull LinearLayout layoutMediaAudioView, @NonNull ImageView layoutMediaImageBg,
            @NonNull ImageView layoutMediaImageView, @NonNull LinearLayout layoutMediaPdfView,
            @NonNull NestedScrollView layoutMediaScrollView,
            @NonNull LinearLayout layoutMediaSongView,
            @NonNull LinearLayout layoutMediaTextView, @NonNull LinearLayout layoutMediaVideo,
            @NonNull LinearLayout layoutMediaVideoClipView,
            @NonNull VideoView layoutMediaVideoView,
            @NonNull LinearLayout layoutMediaWrapper,
            @NonNull EditText layoutTypingEditText,
            @NonNull CardView layoutTypingMediaViews,
            @NonNull TextView layoutTypingMessageId,
            @NonNull ImageButton layoutTypingSendMessageButton,
            @NonNull CardView layoutTypingSendMessageCard,
            @NonNull LinearLayout layoutTypingSendMessageCardLayout,
            @NonNull LinearLayout layoutTypingWrapper,
            @NonNull FrameLayout layoutVideoContainer,
            @NonNull CardView pdfCard,
            @NonNull ShapeableImageView pdfImage,
            @NonNull TextView pdfName,
            @NonNull ShapeableImageView songAlbumArt,
            @NonNull TextView songLyricsTextFileName,
            @NonNull TextView textDirection,
            @NonNull CheckBox textDirectionCheckbox,
            @NonNull TextInputEditText textInputEditTextArtists,
            @NonNull MaterialAutoCompleteTextView textInputEditTextGenre,
            @NonNull TextInputEditText textInputEditTextTitle,
            @NonNull TextInputLayout textInputLayoutArtists,
            @NonNull TextInputLayout textInputLayoutGenre,
            @NonNull TextInputLayout textInputLayoutTitle,
            @NonNull TextView textPosition,
            @NonNull CheckBox textPositionCheckbox,
            @NonNull TextView textSize,
            @NonNull CheckBox textSizeCheckbox,
            @NonNull CardView videoClipCard,
            @NonNull ShapeableImageView videoClipImage,
            @NonNull TextView videoClipName,
            @NonNull TextView videoTextFileName,
            @NonNull TextInputEditText videoTextInputEditTextDescription,
            @NonNull TextInputEditText videoTextInputEditTextTitle,
            @NonNull TextInputLayout videoTextInputLayoutDescription,
            @NonNull TextInputLayout videoTextInputLayoutTitle,
            @NonNull ShapeableImageView videoThumbnail) {
        // Each argument is stored unchanged with no null check of its own. The method relies on
        // bind having already rejected any missing view.
        this.rootView = rootView;
        this.attachLyricsTextFileButton = attachLyricsTextFileButton;
        this.attachVideoTextFileButton = attachVideoTextFileButton;
        this.audioCard = audioCard;
        this.audioImage = audioImage;
        this.audioName = audioName;
        this.audioTermsConditionsAnchor = audioTermsConditionsAnchor;
        this.audioTermsConditionsCheckbox = audioTermsConditionsCheckbox;
        this.audioTermsConditionsLabel = audioTermsConditionsLabel;
        this.layoutAttachFileButton = layoutAttachFileButton;
        this.layoutCloseMediaImageView = layoutCloseMediaImageView;
        this.layoutMediaAudioView = layoutMediaAudioView;
        this.layoutMediaImageBg = layoutMediaImageBg;
        this.layoutMediaImageView = layoutMediaImageView;
        this.layoutMediaPdfView = layoutMediaPdfView;
        this.layoutMediaScrollView = layoutMediaScrollView;
        this.layoutMediaSongView = layoutMediaSongView;
        this.layoutMediaTextView = layoutMediaTextView;
        this.layoutMediaVideo = layoutMediaVideo;
        this.layoutMediaVideoClipView = layoutMediaVideoClipView;
        this.layoutMediaVideoView = layoutMediaVideoView;
        this.layoutMediaWrapper = layoutMediaWrapper;
        this.layoutTypingEditText = layoutTypingEditText;
        this.layoutTypingMediaViews = layoutTypingMediaViews;
        this.layoutTypingMessageId = layoutTypingMessageId;
        this.layoutTypingSendMessageButton = layoutTypingSendMessageButton;
        this.layoutTypingSendMessageCard = layoutTypingSendMessageCard;
        this.layoutTypingSendMessageCardLayout = layoutTypingSendMessageCardLayout;
        this.layoutTypingWrapper = layoutTypingWrapper;
        this.layoutVideoContainer = layoutVideoContainer;
        this.pdfCard = pdfCard;
        this.pdfImage = pdfImage;
        this.pdfName = pdfName;
        this.songAlbumArt = songAlbumArt;
        this.songLyricsTextFileName = songLyricsTextFileName;
        this.textDirection = textDirection;
        this.textDirectionCheckbox = textDirectionCheckbox;
        this.textInputEditTextArtists = textInputEditTextArtists;
        this.textInputEditTextGenre = textInputEditTextGenre;
        this.textInputEditTextTitle = textInputEditTextTitle;
        this.textInputLayoutArtists = textInputLayoutArtists;
        this.textInputLayoutGenre = textInputLayoutGenre;
        this.textInputLayoutTitle = textInputLayoutTitle;
        this.textPosition = textPosition;
        this.textPositionCheckbox = textPositionCheckbox;
        this.textSize = textSize;
        this.textSizeCheckbox = textSizeCheckbox;
        this.videoClipCard = videoClipCard;
        this.videoClipImage = videoClipImage;
        this.videoClipName = videoClipName;
        this.videoTextFileName = videoTextFileName;
        this.videoTextInputEditTextDescription = videoTextInputEditTextDescription;
        this.videoTextInputEditTextTitle = videoTextInputEditTextTitle;
        this.videoTextInputLayoutDescription = videoTextInputLayoutDescription;
        this.videoTextInputLayoutTitle = videoTextInputLayoutTitle;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * This narrows ViewBinding's View-returning getRoot to ConstraintLayout, which is valid
     * because Java allows covariant return types. The result is the top of the inflated hierarchy
     * that all the public fields live under, and it is what a caller adds to a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent, so LayoutInflater has no parent to build layout
     * params from. As a result, the root's own layout_ attributes are not turned into LayoutParams
     * until the caller attaches the root somewhere.
     */
    @NonNull
    public static LayoutTypingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls addView on it
     * directly. When attachToParent is false, parent may be null and is used only during
     * inflation.
     */
    @NonNull
    public static LayoutTypingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new layout root rather
        // than the parent. That root is the view bind needs. Passing the parent still lets the
        // inflater build LayoutParams suited to that parent type.
        View root = inflater.inflate(com.valdera.zero.R.layout.layout_typing, parent, false);
        // Attachment is done by hand after inflation, so the returned root stays the layout's own
        // root. With attachToParent true, the root ends up as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure or cast failure inside bind propagates from here, after the view has
        // already been added to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Binds an existing hierarchy whose root must be a ConstraintLayout containing all 55 required
     * ids. The views are found below rootView, not in rootView itself. The method either returns a
     * fully populated binding or throws; it never returns a partial one.
     */
    @NonNull
    public static LayoutTypingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break. It always
        // holds the id of the lookup in progress, which is the id the error message reports.
        int id;
        // The labeled block acts as a single exit for every missing view. Each break skips the
        // return and the rest of the lookups and lands on the error path below. Only reaching the
        // end of the block builds the binding.
        missingId: {
            // Lookups run top to bottom, so the message names the first missing id in this order.
            // For example, if audio_card and pdf_card are both absent, the third lookup fails
            // first and the error reports audio_card, not pdf_card.
            id = R.id.attach_lyrics_text_file_button;
            // findChildViewById searches the children of rootView and returns null when rootView
            // is not a ViewGroup, so a non-group root fails on this first lookup. The generic
            // return is cast to the variable's type on assignment, so a view of another class
            // under this id throws ClassCastException here, not the NullPointerException below.
            ShapeableImageView attachLyricsTextFileButton = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id. The break leaves id set to
            // attach_lyrics_text_file_button for the message.
            if (attachLyricsTextFileButton == null) {
                break missingId;
            }

            id = R.id.attach_video_text_file_button;
            ShapeableImageView attachVideoTextFileButton = ViewBindings.findChildViewById(rootView, id);
            if (attachVideoTextFileButton == null) {
                break missingId;
            }

            id = R.id.audio_card;
            CardView audioCard = ViewBindings.findChildViewById(rootView, id);
            if (audioCard == null) {
                break missingId;
            }

            id = R.id.audio_image;
            ShapeableImageView audioImage = ViewBindings.findChildViewById(rootView, id);
            if (audioImage == null) {
                break missingId;
            }

            id = R.id.audio_name;
            TextView audioName = ViewBindings.findChildViewById(rootView, id);
            if (audioName == null) {
                break missingId;
            }

            id = R.id.audio_terms_conditions_anchor;
            TextView audioTermsConditionsAnchor = ViewBindings.findChildViewById(rootView, id);
            if (audioTermsConditionsAnchor == null) {
                break missingId;
            }

            id = R.id.audio_terms_conditions_checkbox;
            CheckBox audioTermsConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (audioTermsConditionsCheckbox == null) {
                break missingId;
            }

            id = R.id.audio_terms_conditions_label;
            TextView audioTermsConditionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (audioTermsConditionsLabel == null) {
                break missingId;
            }

            // The pattern is the same for every view: set id, look it up, and break on null.
            // Adding a view to the binding means adding a step like this in the block, plus a
            // field, a constructor parameter and an argument in the final call.
            id = R.id.layout_attach_file_button;
            ImageButton layoutAttachFileButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachFileButton == null) {
                break missingId;
            }

            id = R.id.layout_close_media_image_view;
            ShapeableImageView layoutCloseMediaImageView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCloseMediaImageView == null) {
                break missingId;
            }

            id = R.id.layout_media_audio_view;
            LinearLayout layoutMediaAudioView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaAudioView == null) {
                break missingId;
            }

            id = R.id.layout_media_image_bg;
            ImageView layoutMediaImageBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaImageBg == null) {
                break missingId;
            }

            id = R.id.layout_media_image_view;
            ImageView layoutMediaImageView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaImageView == null) {
                break missingId;
            }

            id = R.id.layout_media_pdf_view;
            LinearLayout layoutMediaPdfView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaPdfView == null) {
                break missingId;
            }

            // Bound as NestedScrollView, so the view under layout_media_scroll_view must be that
            // class. A plain ScrollView would fail the cast on assignment.
            id = R.id.layout_media_scroll_view;
            NestedScrollView layoutMediaScrollView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaScrollView == null) {
                break missingId;
            }

            id = R.id.layout_media_song_view;
            LinearLayout layoutMediaSongView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaSongView == null) {
                break missingId;
            }

            id = R.id.layout_media_text_view;
            LinearLayout layoutMediaTextView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaTextView == null) {
                break missingId;
            }

            id = R.id.layout_media_video;
            LinearLayout layoutMediaVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaVideo == null) {
                break missingId;
            }

            id = R.id.layout_media_video_clip_view;
            LinearLayout layoutMediaVideoClipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaVideoClipView == null) {
                break missingId;
            }

            // If two views in the hierarchy share an id, the lookup returns the first one found in
            // traversal order, and only that one is bound.
            id = R.id.layout_media_video_view;
            VideoView layoutMediaVideoView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaVideoView == null) {
                break missingId;
            }

            id = R.id.layout_media_wrapper;
            LinearLayout layoutMediaWrapper = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaWrapper == null) {
                break missingId;
            }

            // The id here is written layout_typing_editText, in mixed case unlike the other ids. A
            // rename in the layout must keep this exact spelling or this lookup fails.
            id = R.id.layout_typing_editText;
            EditText layoutTypingEditText = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingEditText == null) {
                break missingId;
            }

            id = R.id.layout_typing_media_views;
            CardView layoutTypingMediaViews = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingMediaViews == null) {
                break missingId;
            }

            id = R.id.layout_typing_message_id;
            TextView layoutTypingMessageId = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingMessageId == null) {
                break missingId;
            }

            id = R.id.layout_typing_send_message_button;
            ImageButton layoutTypingSendMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingSendMessageButton == null) {
                break missingId;
            }

            id = R.id.layout_typing_send_message_card;
            CardView layoutTypingSendMessageCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingSendMessageCard == null) {
                break missingId;
            }

            id = R.id.layout_typing_send_message_card_layout;
            LinearLayout layoutTypingSendMessageCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingSendMessageCardLayout == null) {
                break missingId;
            }

            id = R.id.layout_typing_wrapper;
            LinearLayout layoutTypingWrapper = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypingWrapper == null) {
                break missingId;
            }

            id = R.id.layout_video_container;
            FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoContainer == null) {
                break missingId;
            }

            id = R.id.pdf_card;
            CardView pdfCard = ViewBindings.findChildViewById(rootView, id);
            if (pdfCard == null) {
                break missingId;
            }

            id = R.id.pdf_image;
            ShapeableImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
            if (pdfImage == null) {
                break missingId;
            }

            id = R.id.pdf_name;
            TextView pdfName = ViewBindings.findChildViewById(rootView, id);
            if (pdfName == null) {
                break missingId;
            }

            id = R.id.song_album_art;
            ShapeableImageView songAlbumArt = ViewBindings.findChildViewById(rootView, id);
            if (songAlbumArt == null) {
                break missingId;
            }

            id = R.id.song_lyrics_text_file_name;
            TextView songLyricsTextFileName = ViewBindings.findChildViewById(rootView, id);
            if (songLyricsTextFileName == null) {
                break missingId;
            }

            id = R.id.text_direction;
            TextView textDirection = ViewBindings.findChildViewById(rootView, id);
            if (textDirection == null) {
                break missingId;
            }

            id = R.id.text_direction_checkbox;
            CheckBox textDirectionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (textDirectionCheckbox == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text_artists;
            TextInputEditText textInputEditTextArtists = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextArtists == null) {
                break missingId;
            }

            // Because the variable is typed MaterialAutoCompleteTextView, the view under this id
            // must be that widget. An ordinary TextInputEditText here would throw
            // ClassCastException at assignment, before the null check runs.
            id = R.id.text_input_edit_text_genre;
            MaterialAutoCompleteTextView textInputEditTextGenre = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextGenre == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text_title;
            TextInputEditText textInputEditTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextTitle == null) {
                break missingId;
            }

            id = R.id.text_input_layout_artists;
            TextInputLayout textInputLayoutArtists = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutArtists == null) {
                break missingId;
            }

            id = R.id.text_input_layout_genre;
            TextInputLayout textInputLayoutGenre = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutGenre == null) {
                break missingId;
            }

            id = R.id.text_input_layout_title;
            TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutTitle == null) {
                break missingId;
            }

            id = R.id.text_position;
            TextView textPosition = ViewBindings.findChildViewById(rootView, id);
            if (textPosition == null) {
                break missingId;
            }

            id = R.id.text_position_checkbox;
            CheckBox textPositionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (textPositionCheckbox == null) {
                break missingId;
            }

            id = R.id.text_size;
            TextView textSize = ViewBindings.findChildViewById(rootView, id);
            if (textSize == null) {
                break missingId;
            }

            id = R.id.text_size_checkbox;
            CheckBox textSizeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (textSizeCheckbox == null) {
                break missingId;
            }

            // Each lookup walks the children of rootView again from the start, so bind searches
            // the tree once per required view rather than in a single pass.
            id = R.id.video_clip_card;
            CardView videoClipCard = ViewBindings.findChildViewById(rootView, id);
            if (videoClipCard == null) {
                break missingId;
            }

            id = R.id.video_clip_image;
            ShapeableImageView videoClipImage = ViewBindings.findChildViewById(rootView, id);
            if (videoClipImage == null) {
                break missingId;
            }

            id = R.id.video_clip_name;
            TextView videoClipName = ViewBindings.findChildViewById(rootView, id);
            if (videoClipName == null) {
                break missingId;
            }

            id = R.id.video_text_file_name;
            TextView videoTextFileName = ViewBindings.findChildViewById(rootView, id);
            if (videoTextFileName == null) {
                break missingId;
            }

            id = R.id.video_text_input_edit_text_description;
            TextInputEditText videoTextInputEditTextDescription = ViewBindings.findChildViewById(rootView, id);
            if (videoTextInputEditTextDescription == null) {
                break missingId;
            }

            id = R.id.video_text_input_edit_text_title;
            TextInputEditText videoTextInputEditTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTextInputEditTextTitle == null) {
                break missingId;
            }

            id = R.id.video_text_input_layout_description;
            TextInputLayout videoTextInputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (videoTextInputLayoutDescription == null) {
                break missingId;
            }

            id = R.id.video_text_input_layout_title;
            TextInputLayout videoTextInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTextInputLayoutTitle == null) {
                break missingId;
            }

            // This is the last required view. Passing its null check means all 55 locals are
            // non-null, and control falls through to construction.
            id = R.id.video_thumbnail;
            ShapeableImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbnail == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every lookup has passed. A root of
            // another class throws ClassCastException here rather than the missing-view error, and
            // no binding is returned.
            return new LayoutTypingBinding((ConstraintLayout) rootView, attachLyricsTextFileButton,
                    attachVideoTextFileButton, audioCard, audioImage, audioName,
                    audioTermsConditionsAnchor, audioTermsConditionsCheckbox, audioTermsConditionsLabel,
                    layoutAttachFileButton, layoutCloseMediaImageView, layoutMediaAudioView,
                    layoutMediaImageBg, layoutMediaImageView, layoutMediaPdfView, layoutMediaScrollView,
                    layoutMediaSongView, layoutMediaTextView, layoutMediaVideo,
                    layoutMediaVideoClipView, layoutMediaVideoView, layoutMediaWrapper,
                    layoutTypingEditText, layoutTypingMediaViews, layoutTypingMessageId,
                    layoutTypingSendMessageButton, layoutTypingSendMessageCard,
                    layoutTypingSendMessageCardLayout, layoutTypingWrapper, layoutVideoContainer,
                    pdfCard, pdfImage, pdfName, songAlbumArt, songLyricsTextFileName, textDirection,
                    textDirectionCheckbox, textInputEditTextArtists, textInputEditTextGenre,
                    textInputEditTextTitle, textInputLayoutArtists, textInputLayoutGenre,
                    textInputLayoutTitle, textPosition, textPositionCheckbox, textSize,
                    textSizeCheckbox, videoClipCard, videoClipImage, videoClipName, videoTextFileName,
                    videoTextInputEditTextDescription, videoTextInputEditTextTitle,
                    videoTextInputLayoutDescription, videoTextInputLayoutTitle, videoThumbnail);
        }
        // getResourceName turns the numeric id into package:type/entry form. For example, a failed
        // pdf_card lookup gives com.valdera.zero:id/pdf_card, which names the layout entry to
        // check.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the fixed prefix joined with the resource name. It is raised as
        // a NullPointerException, so callers catching other exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
