/*
 * Accessibility delegate for a TextInputLayout. Node setup lets the original delegate fill the
 * node first. It then rebuilds text, hint, error, max length, labelling and traversal order from
 * the layout's current state. Last, it hands the node to layout.c.activeDelegate(). Events follow
 * the same order: base handling first, then the active delegate.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    public final void populateEvent(View view, AccessibilityEvent event) {
        super.populateEvent(view, event);
        this.layout.c.activeDelegate().populateEvent(event);
    }

    public final void initializeNodeInfo(View view, NodeInfoWrapper wrapper) {
        AccessibilityNodeInfo info = wrapper.info;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
        EditText editText = this.layout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = this.layout.getHint();
        CharSequence error = this.layout.getError();
        CharSequence placeholderText = this.layout.getPlaceholderText();
        int counterMaxLength = this.layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = this.layout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintFlag = this.layout.F0;
        boolean errorEmpty = TextUtils.isEmpty(error);
        boolean showError = !errorEmpty || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText;
        if (!hintEmpty) {
            hintText = (hint.toString());
        } else {
            hintText = "";
        }

        // Visibility 0 is View.VISIBLE: a shown label view labels the node and is read before it;
        // otherwise traversal follows layout.b.startView.
        View labelView = this.layout.b.labelView;
        if (labelView.getVisibility() == 0) {
            info.setLabelFor(labelView);
            info.setTraversalAfter(labelView);
        } else {
            info.setTraversalAfter(this.layout.b.startView);
        }

        // Node text priority is the typed text, then the hint, then the placeholder alone. When F0
        // is false and a placeholder exists, the hint is joined with it, so "Age" and "e.g. 30"
        // become "Age, e.g. 30".
        if (!textEmpty) {
            wrapper.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            wrapper.setText(hintText);
            if (!hintFlag && placeholderText != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(hintText);
                builder.append(", ");
                builder.append(placeholderText);
                wrapper.setText(builder.toString());
            }
        } else if (placeholderText != null) {
            wrapper.setText(placeholderText);
        }

        // From SDK 26 the hint goes into the node's hint field. Below that it is folded into the
        // node text instead, so text "42" and hint "Age" become "42, Age", and an empty field
        // reads just the hint.
        if (!TextUtils.isEmpty(hintText)) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (Build.VERSION.SDK_INT >= 26) {
                    info.setHintText(hintText);
                } else {
                    Bundle extras = info.getExtras();
                    extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", hintText);
                }
            } else {
                CharSequence description;
                if (textEmpty) {
                    description = hintText;
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(text);
                    builder.append(", ");
                    builder.append(hintText);
                    description = builder.toString();
                }

                wrapper.setText(description);
            }

            // Marks the hint as showing only while the field is empty; below SDK 26 the same state
            // goes through wrapper.setFlag.
            if (Build.VERSION.SDK_INT >= 26) {
                info.setShowingHintText(textEmpty);
            } else {
                wrapper.setFlag(4, textEmpty);
            }
        }

        // A max length is reported only when the text is exactly at the counter limit, otherwise
        // -1 is passed. With a limit of 10, ten characters report 10 and nine report -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }

        info.setMaxTextLength(counterMaxLength);
        // An error is set when either the error or the counter overflow description is non-empty.
        // The error text wins, and the overflow description is used only when the error is empty.
        if (showError) {
            CharSequence errorText;
            if (errorEmpty) {
                errorText = counterOverflowDescription;
            } else {
                errorText = error;
            }

            info.setError(errorText);
        }

        // This runs after the label-view step, so an existing layout.u.labelTextView replaces the
        // labelFor set there.
        AppCompatTextView labelTextView = this.layout.u.labelTextView;
        if (labelTextView != null) {
            info.setLabelFor(labelTextView);
        }

        // Runs last, so whatever the active delegate sets on the node is applied after every value
        // above.
        this.layout.c.activeDelegate().initializeNodeInfo(wrapper);
    }
}
