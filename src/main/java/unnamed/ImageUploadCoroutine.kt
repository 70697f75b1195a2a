package unnamed

import android.net.Uri
import com.valdera.zero.view.Shop
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the item images picked on the Shop screen (and the item GIF when asked), then hands the
 * hosted URLs, after the ones already hosted, to onComplete on the main thread.
 */
class ImageUploadCoroutine(
    private val localUris: List<Uri>,
    private val storeId: String,
    private val shop: Shop,
    private val imageUrls: ArrayList<String>,
    private val uploadGif: Boolean,
    private val totalToUpload: Int,
    private val onComplete: (List<String>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShopMediaUploader.uploadMediaFiles(ArrayList(localUris), storeId, shop, imageUrls, Ref.IntRef(), uploadGif, totalToUpload, onComplete)
    }
}
