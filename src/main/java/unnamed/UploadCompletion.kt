package unnamed

import android.widget.Toast
import com.valdera.zero.view.Markets

/**
 * Called by UploadTask with the URLs an entry's upload returned; an empty list means the upload
 * failed and is reported, otherwise the entry [label] is confirmed.
 */
class UploadCompletion(
    val markets: Markets,
    val source: String,
    val entryId: String,
    val label: String,
    val kind: Byte,
) : (List<String>) -> Unit {
    override fun invoke(urls: List<String>) {
        markets.runOnUiThread {
            val text = if (urls.isEmpty()) "Upload failed: $label" else "Uploaded: $label"
            Toast.makeText(markets, text, Toast.LENGTH_SHORT).show()
        }
    }
}
