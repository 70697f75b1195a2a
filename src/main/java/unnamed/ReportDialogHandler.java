/*
 * Function1 that shows an acknowledgement AlertDialog in the adapter's user context. Kind 0 shows
 * a report-submitted message, and any other kind shows a complaint-submitted message. Each dialog
 * has an OK button with its own DialogClickListener2 code. The argument is not used, and Unit is
 * returned.
 */
package unnamed;

import android.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportDialogHandler implements Function1 {
    public final byte kind;
    public final ConversationAdapter owner;

    public ReportDialogHandler(ConversationAdapter owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object execute) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConversationAdapter adapter = owner;
        // The cast throws ClassCastException for a non-null argument that is not a Void; null
        // passes.
        Void ignored = (Void) execute;
        switch (kind) {
            case 0:
                // The OK button gets listener code 7, while the other branch uses code 9.
                new AlertDialog.Builder(adapter.user).setTitle("Report Submitted").setMessage("Thank you for reporting this conversation.\n\nOur team has securely logged your report and will carefully review the conversation to help maintain a safe environment for everyone.").setPositiveButton("OK", new DialogClickListener2((byte) 7)).show();
                return unit;
            default:
                new AlertDialog.Builder(adapter.user).setTitle("Complaint Submitted").setMessage("Thank you for submitting your complaint regarding this conversation.\n\nYour report has been securely recorded and forwarded to our review team for further assessment.\n\nIf your complaint relates to a payment, refund, or cancellation dispute, please refer to our official Refunds, Cancellations, and Dispute Resolution Policy for detailed guidance on how such matters are handled.").setPositiveButton("OK", new DialogClickListener2((byte) 9)).show();
                return unit;
        }
    }
}
