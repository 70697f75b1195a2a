/*
 * Reacts to a click on a post's stats or promotion controls, with the action byte fixed at
 * construction choosing the branch. Action 0 toggles the stats card, but only while the promotion
 * card is hidden. Action 1 resets the promotion form and closes the promotion card. Any other
 * value closes the stats card. Each path that changes visibility reports the new open state to the
 * adapter's onCommentClick callback, passing TRUE only when the stats card has just opened, and
 * skips the call when the callback is null.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.text.Editable;
import android.view.View;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

/**
 * One instance is made per button role; the holder and the adapter are read again on every click,
 * so the callback set on the adapter at click time is the one invoked.
 */
public final class BudgetPanelClickListener implements View.OnClickListener {
	public BudgetPanelClickListener(final PostViewHolder postViewHolder, final PublicationsAdapter publicationsAdapter, final byte action) {
		this.action = action;
		this.postViewHolder = postViewHolder;
		viewModel = publicationsAdapter;
	}

	/**
	 * When action is 0 and the promotion card is visible, nothing changes and the callback is not
	 * called.
	 */
	@Override
	public final void onClick(final View viewa) {
		final byte action = this.action;
		final PublicationsAdapter viewModel = this.viewModel;
		final PostViewHolder postViewHolder = this.postViewHolder;

		View somethiNgElse;
		View something;

		switch (action) {
			case 0:
				somethiNgElse = postViewHolder.statsCard;
				something = postViewHolder.promotionCard;

				// The stats card only toggles while the promotion card is hidden
				if (something.getVisibility() != View.VISIBLE) {
					// Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
					somethiNgElse.setVisibility(somethiNgElse.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
					postViewHolder.statsButton.setVisibility(View.GONE);
					// The callback gets the state that results from the toggle: TRUE when the card
					// has just opened, FALSE when it has just closed.
					if (somethiNgElse.getVisibility() == View.VISIBLE) {
						final UserCallback YeS = viewModel.onCommentClick;
						if (YeS != null) {
							YeS.invoke(Boolean.TRUE);
						}
					} else {
						final UserCallback somethinGs = viewModel.onCommentClick;
						if (somethinGs != null) {
							somethinGs.invoke(Boolean.FALSE);
						}
					}
				}
				return;
			case 1:
				somethiNgElse = postViewHolder.budgetSlider;
				something = postViewHolder.targetCountryInput;

				((Slider) somethiNgElse).setValue(10.0f);
				// The label is set to fixed text here and is not computed from the slider's reset
				// value.
				postViewHolder.dailyBudgetLabel.setText((CharSequence) "Daily Budget: 0.00");

				// getText can return null, so the clear is guarded; the error and focus are also
				// cleared so the form reopens empty.
				final Editable durationText = ((TextInputEditText) postViewHolder.durationInput).getText();
				if (durationText != null) {
					durationText.clear();
				}
				((TextInputEditText) postViewHolder.durationInput).setError((CharSequence) null);

				((TextInputEditText) postViewHolder.durationInput).clearFocus();

				final Editable targetCountryText = ((TextInputEditText) something).getText();
				if (targetCountryText != null) {
					targetCountryText.clear();
				}
				((TextInputEditText) something).setError((CharSequence) null);
				((TextInputEditText) something).clearFocus();

				// Closing the promotion card also hides its button and reports FALSE.
				postViewHolder.promotionCard.setVisibility(View.GONE);
				postViewHolder.promotionButton.setVisibility(View.GONE);
				final UserCallback YeS = viewModel.onCommentClick;

				if (YeS != null) {
					YeS.invoke(Boolean.FALSE);
				}
				return;
			// Any action other than 0 or 1 ends here and closes the stats card whatever its
			// current state.
			default:
				postViewHolder.statsCard.setVisibility(View.GONE);

				postViewHolder.statsButton.setVisibility(View.GONE);

				final UserCallback somethinGs = viewModel.onCommentClick;

				if (somethinGs != null) {
					somethinGs.invoke(Boolean.FALSE);
				}
		}
	}

	/**
	 * Chooses the onClick branch: 0, 1, or any other value.
	 */
	public final byte action;
	public final PostViewHolder postViewHolder;
	public final PublicationsAdapter viewModel;
}
