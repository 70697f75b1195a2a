package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valdera.zero.R;

import kotlin.random.Random;

/**
 * The like / dislike burst posted on a row's double-tap container (kinds 0 and 1 are the feed
 * adapters' two callers): three thumbs appear around the centre, rise (like) or fall turned over
 * (dislike) while fading for 900 ms, and the container hides once the last one is gone. The same
 * burst as FeedsAdapter.showThumbsBurst.
 */
public final class RevealRunnable implements Runnable {
    public final boolean isDislike;
    public final FrameLayout container;
    public final byte kind;

    public RevealRunnable(boolean isDislike, FrameLayout container, byte kind) {
        this.isDislike = isDislike;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int[] thumbs = isDislike
                ? new int[]{R.drawable.thumb_black, R.drawable.thumb_red, R.drawable.thumb_orange}
                : new int[]{R.drawable.thumb_blue, R.drawable.thumb_green, R.drawable.thumb_yellow};
        int centerX = container.getWidth() / 2;
        int centerY = container.getHeight() / 2;
        for (int index = 0; index < 3; index++) {
            int startX = Random.Default.nextInt(-150, 151);
            int startY = Random.Default.nextInt(-150, 151);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120);
            params.leftMargin = centerX + startX - 60;
            params.topMargin = centerY + startY - 60;
            ImageView thumb = new ImageView(container.getContext());
            thumb.setImageResource(thumbs[index]);
            thumb.setLayoutParams(params);
            if (isDislike) {
                thumb.setRotation(180f);
            }
            container.addView(thumb);
            float endY = isDislike ? Random.Default.nextInt(150, 301) : Random.Default.nextInt(-300, -149);
            thumb.setScaleX(0.5f);
            thumb.setScaleY(0.5f);
            thumb.animate()
                    .translationYBy(endY)
                    .alpha(0f)
                    .rotationBy(Random.Default.nextInt(-30, 31))
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(900)
                    .withEndAction(() -> {
                        container.removeView(thumb);
                        if (container.getChildCount() == 0) {
                            container.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }
}
