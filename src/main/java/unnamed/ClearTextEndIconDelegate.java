/*
 * Shows a clear-text end icon only while the field holds text and either it or baseEditText has
 * focus, and animates the icon in and out. createAnimators must run before animateEndIcon, which
 * initialize and onEndIconChanged call with the wanted state. setEditText sets visibility at once,
 * with no animation, and one focus listener serves both the icon and the edit text.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.valdera.zero.R;

public final class ClearTextEndIconDelegate extends BaseEndIconDelegate {
    public AnimatorSet showAnimatorSet;
    public final ClearClickListener clearClickListener = new ClearClickListener(this, (byte)0);
    public final FocusChangeListener focusChangeListener = new FocusChangeListener(this, (byte)0);
    public EditText editText;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final int hideDuration;
    public final int showDuration;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(EndIconHost endIconHost) {
        super(endIconHost);
        // Both durations read motionDurationShort3; only the fallbacks differ, 100 for hide and
        // 150 for show.
        this.hideDuration = CommonUtils.resolveInt(endIconHost.getContext(), R.attr.motionDurationShort3, 100);
        this.showDuration = CommonUtils.resolveInt(endIconHost.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = ComposeColumn.resolveInterpolator(endIconHost.getContext(), R.attr.motionEasingLinearInterpolator, MotionTokens.LINEAR);
        this.emphasizedInterpolator = ComposeColumn.resolveInterpolator(endIconHost.getContext(), R.attr.motionEasingEmphasizedInterpolator, MotionTokens.EMPHASIZED);
    }

    @Override
    public final void initialize() {
        // Animation here runs only while suffixText is null; onEndIconChanged acts only in the
        // opposite case.
        if (this.host.suffixText != null) {
            return;
        }
        this.animateEndIcon(this.shouldShowClearIcon());
    }

    @Override
    public final int getContentDescriptionId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clearClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        this.endIconView.setEndIconVisible(this.shouldShowClearIcon());
    }

    @Override
    public final void onEndIconChanged(boolean shouldShow) {
        if (this.host.suffixText == null) {
            return;
        }
        this.animateEndIcon(shouldShow);
    }

    @Override
    public final void createAnimators() {
        // Show plays scale 0.8 to 1.0 on the emphasized curve over showDuration, together with
        // alpha 0 to 1 on the linear curve over hideDuration; hide fades alpha 1 to 0 over
        // hideDuration.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration((long)this.showDuration);
        scaleAnimator.addUpdateListener(new EndIconUpdateListener(this, (byte) 1));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        alphaAnimator.setInterpolator(this.linearInterpolator);
        alphaAnimator.setDuration((long)this.hideDuration);
        alphaAnimator.addUpdateListener(new EndIconUpdateListener(this, (byte) 0));
        this.showAnimatorSet = new AnimatorSet();
        this.showAnimatorSet.playTogether(scaleAnimator, alphaAnimator);
        this.showAnimatorSet.addListener(new AnimationStateListener(this, (byte) 0));
        this.hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        this.hideAnimator.setInterpolator(this.linearInterpolator);
        this.hideAnimator.setDuration((long)this.hideDuration);
        this.hideAnimator.addUpdateListener(new EndIconUpdateListener(this, (byte) 0));
        this.hideAnimator.addListener(new AnimationStateListener(this, (byte) 1));
    }

    @Override
    public final void onPostAttach() {
        if (this.editText != null) {
            // The task runs later on the edit text's message queue, and only once an edit text has
            // been set.
            this.editText.post(new TaskRunner4(this, (byte) 15));
        }

    }

    public final void animateEndIcon(boolean isEndIconChecked) {
        // True when the host is already in the requested state; the animator is then started and
        // ended at once. For example, a checked host plus a show request snaps straight to full
        // size and alpha.
        boolean shouldAnimateVisibilityChange = this.host.isEndIconChecked() == isEndIconChecked;
        // A show request while the show set is running does nothing. Both animators must exist
        // from createAnimators, or this throws NullPointerException.
        if (isEndIconChecked && !this.showAnimatorSet.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimatorSet.start();
            if (shouldAnimateVisibilityChange) {
                this.showAnimatorSet.end();
            }
        } else if (!isEndIconChecked) {
            this.showAnimatorSet.cancel();
            this.hideAnimator.start();
            if (shouldAnimateVisibilityChange) {
                this.hideAnimator.end();
            }
        }

    }

    public final boolean shouldShowClearIcon() {
        // Example: a focused field with empty text gives false, as does any call before
        // setEditText.
        return this.editText != null && (this.editText.hasFocus() || this.baseEditText.hasFocus()) && this.editText.getText().length() > 0;
    }

}
