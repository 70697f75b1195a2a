package unnamed

import android.net.Uri
import com.valdera.zero.view.Shop
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the Shop screen's store profile image under the store id; the outcome goes to
 * ShopStoreSaveContinuation mode 1, which keeps the URL and saves the store.
 */
class StoreImageUploadTask(private val target: Any, private val argument: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shop = target as Shop
        val uri = argument as Uri
        val result = try {
            val file = File(shop.cacheDir, "store_profile_" + System.currentTimeMillis() + ".jpg")
            withContext(Dispatchers.IO) {
                shop.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
            }
            shop.shopModel.uploadShopMediaDual(shop.currentStoreId, file, "image")
        } catch (e: Exception) {
            Result.failure(e)
        }
        withContext(Dispatchers.Main, ShopStoreSaveContinuation(shop, result.javaValue(), null, 1) as suspend CoroutineScope.() -> Any?)
    }
}
