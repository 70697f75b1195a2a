package unnamed

import android.app.AlertDialog
import com.valdera.zero.controller.PublicationsAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread after a publication report was written (CoroutineTask4 kind 24):
 * kind 0 thanks the reporter, any other kind says the report failed. The dialog is shown on the
 * screen the adapter belongs to ([PublicationsAdapter.user], as PublicationMenuHandler reads it).
 */
class ViolationDialogBlock(
    private val adapter: PublicationsAdapter,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = when (kind.toInt()) {
            0 -> "Thank you for reporting this publication.\n\nOur team has securely received your report and will carefully review the publication to help maintain a safe environment for everyone."
            else -> "Failed to submit your report for this publication. Please check your connection and try again."
        }
        AlertDialog.Builder(adapter.user)
            .setTitle("Confirmation")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
