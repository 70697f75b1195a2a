/*
 * Accessibility delegate that builds the usual node info for a view and then marks the EditText of
 * the host's input layout as the label of that node.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabeledByDelegate extends View.AccessibilityDelegate
{
	public final TextFieldHost host;
	
	public LabeledByDelegate(final TextFieldHost host) {
		super();
		this.host = host;
	}
	
	@Override
	public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfo accessibilityNodeInfo) {
		// The default info is filled in first, so setting the label afterwards is not overwritten.
		super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
		final EditText editText = this.host.inputLayout.getEditText();
		// With no EditText in the layout, the node is left without a label.
		if (editText != null) {
			accessibilityNodeInfo.setLabeledBy(editText);
		}
	}
}
