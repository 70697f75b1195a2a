/*
 * Holds the views of one comment row for a RecyclerView. The constructor looks up the header views
 * by id and makes the body layout vertical. It then either adopts the pinned badge and media views
 * from the inflated layout, or builds an equivalent set in code. The built set is a hidden badge
 * placed first in the body and a hidden card at its end. The card holds a frame that stacks an
 * image, a video area with a centered play button, and an audio row with a play button, progress
 * bar and label.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.view.Feeds;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created for each holder from the Feeds class and the label "Feeds".
     */
    public final ActivityData feedsDestination;
    public final ShapeableImageView avatarImage;
    public final LinearLayout wrapperLayout;
    public final MaterialTextView nameText;
    public final MaterialTextView handleText;
    public final MaterialTextView timeText;
    public final MaterialSwitch followSwitch;
    public final MaterialTextView bodyText;
    public final MaterialButton moreButton;

    /**
     * Whichever constructor branch runs, every field from here down is non-null once construction
     * finishes.
     */
    public final MaterialTextView pinnedBadge;
    public final MaterialCardView mediaCard;
    public final ShapeableImageView mediaImage;
    public final FrameLayout videoContainer;
    public final VideoView videoView;
    public final ShapeableImageView videoPlayButton;
    public final LinearLayout audioContainer;
    public final ShapeableImageView audioPlayButton;
    public final ProgressBar audioProgress;
    public final MaterialTextView audioLabel;

    public CommentViewHolder(View itemView) {
        super(itemView);
        this.avatarImage = (ShapeableImageView) itemView.findViewById(R.id.commentator_profile_image);
        this.wrapperLayout = (LinearLayout) itemView.findViewById(R.id.layout_commentator_wrapper);
        this.nameText = (MaterialTextView) itemView.findViewById(R.id.commentator_name);
        this.handleText = (MaterialTextView) itemView.findViewById(R.id.commentator_account_handler);
        this.timeText = (MaterialTextView) itemView.findViewById(R.id.comment_time);
        this.followSwitch = (MaterialSwitch) itemView.findViewById(R.id.commentator_follow_switch);
        this.moreButton = (MaterialButton) itemView.findViewById(R.id.commentator_more_options);
        // Kept in a local because it is the parent that receives the built badge and card.
        LinearLayout bodyLayout = (LinearLayout) itemView.findViewById(R.id.layout_commentator_body);
        this.bodyText = (MaterialTextView) itemView.findViewById(R.id.comment_text);
        this.feedsDestination = new ActivityData(Feeds.class, "Feeds");

        // Used to turn dp sizes into pixels by multiplying and truncating to int. At density 2.75,
        // 4 dp becomes 11 px and 6 dp becomes 16 px (16.5 truncated).
        float density = itemView.getResources().getDisplayMetrics().density;

        // Set in both branches, so the badge, the comment text and the media card stack top to
        // bottom.
        bodyLayout.setOrientation(LinearLayout.VERTICAL);

        MaterialTextView existingPinnedBadge = itemView.findViewById(R.id.comment_pinned_badge);
        MaterialCardView existingMediaCard = itemView.findViewById(R.id.comment_media_card);
        ShapeableImageView existingMediaImage = itemView.findViewById(R.id.comment_media_image);
        FrameLayout existingVideoContainer = itemView.findViewById(R.id.comment_media_video_container);
        VideoView existingVideoView = itemView.findViewById(R.id.comment_media_video_view);
        ShapeableImageView existingVideoPlayButton = itemView.findViewById(R.id.comment_media_video_play_button);
        LinearLayout existingAudioContainer = itemView.findViewById(R.id.comment_media_audio_container);
        ShapeableImageView existingAudioPlayButton = itemView.findViewById(R.id.comment_media_audio_play_button);
        ProgressBar existingAudioProgress = itemView.findViewById(R.id.comment_media_audio_progress);
        MaterialTextView existingAudioLabel = itemView.findViewById(R.id.comment_media_audio_label);

        // All ten views must be found. If even one is missing, the whole set is built in code and
        // the found ones are ignored, so the fields never mix layout views with built views.
        if (existingPinnedBadge != null
                && existingMediaCard != null
                && existingMediaImage != null
                && existingVideoContainer != null
                && existingVideoView != null
                && existingVideoPlayButton != null
                && existingAudioContainer != null
                && existingAudioPlayButton != null
                && existingAudioProgress != null
                && existingAudioLabel != null) {
            this.pinnedBadge = existingPinnedBadge;
            this.mediaCard = existingMediaCard;
            this.mediaImage = existingMediaImage;
            // Crop the media image to fill its bounds
            this.mediaImage.setAdjustViewBounds(false);
            this.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.videoContainer = existingVideoContainer;
            this.videoView = existingVideoView;
            this.videoPlayButton = existingVideoPlayButton;
            this.audioContainer = existingAudioContainer;
            this.audioPlayButton = existingAudioPlayButton;
            this.audioProgress = existingAudioProgress;
            this.audioLabel = existingAudioLabel;
            return;
        }

        // Fallback: build the pinned badge and media views in code when the layout lacks them.
        MaterialTextView pinnedBadgeView = new MaterialTextView(itemView.getContext());
        LinearLayout.LayoutParams pinnedParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // A 4 dp gap separates the badge from the text below it.
        pinnedParams.bottomMargin = (int) (4 * density);
        pinnedBadgeView.setLayoutParams(pinnedParams);
        pinnedBadgeView.setTextSize(12f);
        pinnedBadgeView.setTypeface(pinnedBadgeView.getTypeface(), android.graphics.Typeface.BOLD);
        pinnedBadgeView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green));
        pinnedBadgeView.setVisibility(View.GONE);
        this.pinnedBadge = pinnedBadgeView;
        // Index 0 puts the badge above every existing child of the body, including the comment
        // text.
        bodyLayout.addView(pinnedBadgeView, 0);

        // Besides the card radius, this value is reused as the audio row's vertical padding and
        // the progress bar's side margins.
        float cornerRadiusPx = 10 * density;
        MaterialCardView fallbackMediaCard = new MaterialCardView(itemView.getContext());
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.topMargin = (int) (6 * density);
        fallbackMediaCard.setLayoutParams(cardParams);
        fallbackMediaCard.setRadius(cornerRadiusPx);
        fallbackMediaCard.setCardElevation(0f);
        // The stroke is truncated to int, so at a density below 1, such as 0.75, it becomes 0 px
        // and no outline shows.
        fallbackMediaCard.setStrokeWidth((int) (1 * density));
        fallbackMediaCard.setStrokeColor(Color.parseColor("#22888888"));
        fallbackMediaCard.setCardBackgroundColor(Color.TRANSPARENT);
        fallbackMediaCard.setVisibility(View.GONE);
        this.mediaCard = fallbackMediaCard;

        // A FrameLayout, so the image, the video area and the audio row share one slot inside the
        // card and overlap.
        FrameLayout mediaStack = new FrameLayout(itemView.getContext());
        mediaStack.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        ShapeableImageView fallbackMediaImage = new ShapeableImageView(itemView.getContext());
        // The image and the video container both use this 220 dp height. The minimum height keeps
        // the image at that height even without content.
        int mediaHeightPx = (int) (220 * density);
        fallbackMediaImage.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                mediaHeightPx
        ));
        fallbackMediaImage.setMinimumHeight(mediaHeightPx);
        fallbackMediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fallbackMediaImage.setAdjustViewBounds(false);
        /*
        // Shape with all four corners rounded by the card radius
        ImageLoaders topEdge = new ImageLoaders((byte) 0);
        ImageLoaders rightEdge = new ImageLoaders((byte) 0);
        ImageLoaders bottomEdge = new ImageLoaders((byte) 0);
        ImageLoaders leftEdge = new ImageLoaders((byte) 0);
        CornerShape corner = CornerShapes.create(0);
        // Each corner uses the card radius, so the image's rounded corners line up with the card
        // outline.
        FixedCornerSize topLeftSize = new FixedCornerSize(cornerRadiusPx);
        FixedCornerSize topRightSize = new FixedCornerSize(cornerRadiusPx);
        FixedCornerSize bottomRightSize = new FixedCornerSize(cornerRadiusPx);
        FixedCornerSize bottomLeftSize = new FixedCornerSize(cornerRadiusPx);
        ShapeModel shapeModel = new ShapeModel(0);
        shapeModel.topLeftCorner = corner;
        shapeModel.topRightCorner = corner;
        shapeModel.bottomRightCorner = corner;
        shapeModel.bottomLeftCorner = corner;
        shapeModel.topLeftCornerSize = topLeftSize;
        shapeModel.topRightCornerSize = topRightSize;
        shapeModel.bottomRightCornerSize = bottomRightSize;
        shapeModel.bottomLeftCornerSize = bottomLeftSize;
        shapeModel.topEdge = topEdge;
        shapeModel.rightEdge = rightEdge;
        shapeModel.bottomEdge = bottomEdge;
        shapeModel.leftEdge = leftEdge;
        */
        // The lines above set ShapeAppearanceModel's package-private fields; the public builder gives the same model.
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, cornerRadiusPx).build();
        fallbackMediaImage.setShapeAppearanceModel(shapeModel);
        fallbackMediaImage.setVisibility(View.GONE);
        mediaStack.addView(fallbackMediaImage);
        this.mediaImage = fallbackMediaImage;

        FrameLayout fallbackVideoContainer = new FrameLayout(itemView.getContext());
        fallbackVideoContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                mediaHeightPx
        ));
        // Shows black behind the video view wherever the video does not cover the area.
        fallbackVideoContainer.setBackgroundColor(Color.BLACK);
        fallbackVideoContainer.setVisibility(View.GONE);
        this.videoContainer = fallbackVideoContainer;

        // The video view fills its container and is centered in it.
        VideoView fallbackVideoView = new VideoView(itemView.getContext());
        fallbackVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER
        ));
        this.videoView = fallbackVideoView;

        ShapeableImageView fallbackVideoPlayButton = new ShapeableImageView(itemView.getContext());
        // The 52 dp play button is centered over the video.
        int playSize = (int) (52 * density);
        FrameLayout.LayoutParams playButtonParams = new FrameLayout.LayoutParams(
                playSize,
                playSize,
                android.view.Gravity.CENTER
        );
        fallbackVideoPlayButton.setLayoutParams(playButtonParams);
        fallbackVideoPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
        fallbackVideoPlayButton.setColorFilter(Color.WHITE);
        this.videoPlayButton = fallbackVideoPlayButton;

        // The view is added before the button, so the button draws on top of the video.
        fallbackVideoContainer.addView(fallbackVideoView);
        fallbackVideoContainer.addView(fallbackVideoPlayButton);
        mediaStack.addView(fallbackVideoContainer);

        LinearLayout fallbackAudioContainer = new LinearLayout(itemView.getContext());
        // FrameLayout params are used because this row's parent is the media frame, not the body
        // layout.
        fallbackAudioContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        fallbackAudioContainer.setOrientation(LinearLayout.HORIZONTAL);
        fallbackAudioContainer.setGravity(android.view.Gravity.CENTER_VERTICAL);
        int audioPadH = (int) (12 * density);
        int audioPadV = (int) cornerRadiusPx;
        fallbackAudioContainer.setPadding(audioPadH, audioPadV, audioPadH, audioPadV);
        fallbackAudioContainer.setBackgroundColor(Color.parseColor("#14000000"));
        fallbackAudioContainer.setVisibility(View.GONE);
        this.audioContainer = fallbackAudioContainer;

        ShapeableImageView fallbackAudioPlayButton = new ShapeableImageView(itemView.getContext());
        int audioBtnSize = (int) (38 * density);
        LinearLayout.LayoutParams audioButtonParams = new LinearLayout.LayoutParams(audioBtnSize, audioBtnSize);
        fallbackAudioPlayButton.setLayoutParams(audioButtonParams);
        fallbackAudioPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
        fallbackAudioPlayButton.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.green));
        this.audioPlayButton = fallbackAudioPlayButton;

        ProgressBar fallbackAudioProgress = new ProgressBar(
            itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal
        );
        // A width of 0 with weight 1 lets the bar take all the horizontal space left between the
        // play button and the label.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        );
        progressParams.setMarginStart(audioPadV);
        progressParams.setMarginEnd(audioPadV);
        fallbackAudioProgress.setLayoutParams(progressParams);
        // With a max of 100, progress values set later are read on a 0 to 100 scale.
        fallbackAudioProgress.setMax(100);
        fallbackAudioProgress.setProgress(0);
        this.audioProgress = fallbackAudioProgress;

        MaterialTextView fallbackAudioLabel = new MaterialTextView(itemView.getContext());
        fallbackAudioLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        fallbackAudioLabel.setTextSize(12f);
        fallbackAudioLabel.setText("\uD83C\uDFB5 Audio");
        this.audioLabel = fallbackAudioLabel;

        fallbackAudioContainer.addView(fallbackAudioPlayButton);
        fallbackAudioContainer.addView(fallbackAudioProgress);
        fallbackAudioContainer.addView(fallbackAudioLabel);
        mediaStack.addView(fallbackAudioContainer);

        // The card is appended last, so it sits after the comment text in the body.
        fallbackMediaCard.addView(mediaStack);
        bodyLayout.addView(fallbackMediaCard);
    }

}
