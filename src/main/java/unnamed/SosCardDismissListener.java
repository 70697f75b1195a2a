package unnamed;

import android.view.View;

/**
 * The SOS card's decline button on Feeds (kind 2): the alert card hides again (GONE); nothing
 * is sent, unlike the help button.
 */
public final class SosCardDismissListener implements View.OnClickListener {
    public final View sosCard;
    public final byte kind;

    public SosCardDismissListener(View sosCard, byte kind) {
        this.sosCard = sosCard;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        sosCard.setVisibility(View.GONE);
    }
}
