package unnamed

import android.net.Uri
import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Uploads each local source of Markets.uploadEntry through the shop media upload (server, then
 * Firebase Storage) and hands the download URLs that came back to [completion].
 */
class UploadTask(
    val markets: Markets,
    val sources: List<String>,
    val completion: (List<String>) -> Unit,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val urls = ArrayList<String>()
        for (source in sources) {
            val file = File(Uri.parse(source).path ?: source)
            markets.shopModel.uploadShopMediaDual(markets.loginData.id, file, file.extension).onSuccess { urls.add(it) }
        }
        completion(urls)
    }
}
