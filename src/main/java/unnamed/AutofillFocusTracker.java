/*
 * Reports autofill focus moves for virtual nodes inside one view. The constructor resolves the
 * view's autofill id up front and fails if there is none. On each focus change, the platform
 * AutofillManager is first told that the old node was exited. For the new node, its semantics id
 * and an AutofillEnteredCallback are passed to the rect registry. Only nodes whose semantics
 * properties hold the autofill type key or data key are reported; all other nodes are ignored on
 * both sides.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

public final class AutofillFocusTracker extends AutofillController implements FocusChangeListener {
    public final AppDataAccessor autofillHolder;
    public final AutofillNotifier parentContext;
    public final ViewOwner view;
    public final RectRegistry eventsHub;
    public final String tag;
    public final Rect bounds;
    public final AutofillId autofillId;
    public final IntIdSet tracker;
    public boolean dirty;

    public AutofillFocusTracker(AppDataAccessor autofillHolder, AutofillNotifier parentContext, ViewOwner view, RectRegistry eventsHub, String tag) {
        this.autofillHolder = autofillHolder;
        this.parentContext = parentContext;
        this.view = view;
        this.eventsHub = eventsHub;
        this.tag = tag;

        this.bounds = new Rect();
        // The view is prepared before its autofill id is read, and that id must be present;
        // otherwise construction throws the error built from "Required value was null.".
        AutofillSetup.prepareView(view);
        PlatformEventBus autofillInfo = AutofillIds.idOf(view);
        AutofillId autofillId = null;
        if (autofillInfo != null) {
            autofillId = (AutofillId) autofillInfo.value;
        }
        if (autofillId == null) {
            throw CodecUtils.illegalStateError("Required value was null.");
        }

        this.autofillId = autofillId;
        this.tracker = new IntIdSet();
    }

    @Override // unnamed.FocusChangeListener
    public final void onFocusChanged(FocusNode oldNode, FocusNode newNode) {
        // Exit is reported before the new node is handled, and the node's semantics id serves as
        // the virtual child id.
        if (oldNode != null) {
            NodeSemanticsInfo oldAndroidNode = NodeOwner.semanticsInfoOf(oldNode);
            if (oldAndroidNode != null) {
                SemanticsConfig root = oldAndroidNode.configuration();
                if (root != null) {
                    PropertyMap semantics = root.properties;
                    if (semantics.containsKey(AutofillKeys.TYPE_KEY) || semantics.containsKey(AutofillKeys.DATA_KEY)) {
                        int virtualId = oldAndroidNode.semanticsId;
                        ((AutofillManager) this.autofillHolder.platformManager).notifyViewExited(this.view, virtualId);
                    }
                }
            }
        }

        if (newNode != null) {
            NodeSemanticsInfo newAndroidNode = NodeOwner.semanticsInfoOf(newNode);
            if (newAndroidNode != null) {
                SemanticsConfig root = newAndroidNode.configuration();
                if (root != null) {
                    PropertyMap semantics = root.properties;
                    if (!semantics.containsKey(AutofillKeys.TYPE_KEY) && !semantics.containsKey(AutofillKeys.DATA_KEY)) {
                        // A newly focused node without either autofill key triggers nothing
                        // further.
                        return;
                    }
                    int virtualId = newAndroidNode.semanticsId;
                    // No enter notice is sent here directly; the registry gets the virtual id and
                    // a callback to run with that node's rect.
                    this.eventsHub.rects.withRect(virtualId, new AutofillEnteredCallback(this, virtualId));
                }
            }
        }
    }
}
