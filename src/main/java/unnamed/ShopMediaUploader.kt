/*
 * Uploads an item's images, then an optional GIF, one at a time, and hands the collected URLs to a
 * callback on the main thread. The caller's uploadedUrls list and progress counter are mutated in
 * place, and the GIF URL is stored on the shop.
 */
package unnamed

import android.net.Uri
import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref

internal object ShopMediaUploader {
    suspend fun uploadMediaFiles(
        imageUris: ArrayList<Uri>,
        itemName: String,
        shop: Shop,
        uploadedUrls: ArrayList<String>,
        progress: Ref.IntRef,
        hasGif: Boolean,
        itemId: Int,
        callback: (ArrayList<String>) -> Unit,
    ) {
        // index is zero-based and imageNumber one-based; with 3 URIs the messages read 1 of 3, 2
        // of 3 and 3 of 3.
        var index = 0
        for (uri in imageUris) {
            val imageNumber = index + 1
            val message = "Uploading image $imageNumber of ${imageUris.size} for \"$itemName\"..."
            // Progress is shown with the count from before this image, so it reflects finished
            // attempts only (ShopItemCoroutine kind 0: the status card, and the bar at 5 to 90).
            withContext(Dispatchers.Main, ShopItemCoroutine(shop, message, progress, itemId, null, 0) as suspend CoroutineScope.() -> Unit)
            // a failed image is skipped; the progress counter still advances
            try {
                // The same random id names the cache file and is passed to the upload.
                val mediaId = UUID.randomUUID().toString()
                val imageFile = File(shop.cacheDir, "item_img_$mediaId.jpg")
                withContext(Dispatchers.IO) {
                    shop.copyImageToFile(uri, imageFile)
                }
                val result = shop.shopModel.uploadShopMediaDual(mediaId, imageFile, "image")
                if (result.isSuccess) {
                    // With 3 images where the second fails, the list gains 2 URLs while progress
                    // still rises by 3.
                    uploadedUrls.add(result.getOrNull() ?: "")
                }
            } catch (e: Exception) {
            }
            progress.element++
            index = imageNumber
        }

        if (hasGif) {
            val message = "Uploading GIF animation for \"$itemName\"..."
            // ShopItemCoroutine kind 1: the bar at 10 to 95.
            withContext(Dispatchers.Main, ShopItemCoroutine(shop, message, progress, itemId, null, 1) as suspend CoroutineScope.() -> Unit)
            try {
                val mediaId = UUID.randomUUID().toString()
                val gifFile = File(shop.cacheDir, "item_gif_$mediaId.gif")
                withContext(Dispatchers.IO) {
                    shop.writeGifToFile(gifFile)
                }
                val result = shop.shopModel.uploadShopMediaDual(mediaId, gifFile, "gif")
                if (result.isSuccess) {
                    shop.uploadedGifUrl = result.getOrNull() ?: ""
                }
            } catch (e: Exception) {
            }
            progress.element++
        }

        // The callback runs even when every upload failed, and then gets the list unchanged.
        withContext(Dispatchers.Main) {
            callback(uploadedUrls)
        }
    }
}
