/*
 * Sends form-encoded POST requests to the send URL from the user's settings, one per recipient,
 * telling users that a publication changed. The first pass targets recipientIds. The second pass
 * targets commenterIds that the first pass did not reach, so no one gets both messages. Both
 * passes drop blank ids and the current user's own id. Requests are enqueued asynchronously on one
 * shared OkHttpClient, so run returns before any of them complete.
 */
package unnamed

import com.valdera.zero.view.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

// Sends push notifications about a modified publication to two groups of users.
class PublicationModifiedNotifier(
    val currentUser: User,
    val content: String,
    val recipientIds: List<String>,
    val authorName: String,
    val type: String,
    val resourceId: String,
    val commenterIds: List<String>,
) {
    suspend fun run() {
        val settings = this.currentUser.getSettings()
        val sendUrl = settings.getAppInfo().fcmSendUrl
        var preview: String = content
        run {
            // With a blank URL, run ends without sending anything and without reporting an error.
            if (sendUrl.isBlank()) {
                return@run
            }
            // The preview is only used for text-style bodies; a 75-character content becomes its
            // first 60 characters plus "..." (63 in total), while 60 or fewer stays unchanged.
            if (preview.length > 60) {
                preview = "${preview.take(60)}..."
            }
            val client = OkHttpClient()
            val mediaSet = recipientIds.map { it.trim() }
            // Ids are trimmed before filtering, and toSet removes duplicates while keeping
            // first-seen order.
            val dropNulls = buildList {
                for (value in mediaSet) {
                    if (!value.isBlank() && value != this@PublicationModifiedNotifier.currentUser.loginData.id) {
                        add(value)
                    }
                }
            }.toSet()
            val unique = dropNulls.toList()
            val mediaTitle: String = authorName + " modified a publication \u270f\ufe0f"
            // The type is matched case-insensitively, so "IMAGE" and "image" give the same body;
            // any other type falls back to the preview text.
            val mediaBody: String = when (type.lowercase()) {
                "image" -> "A photo you commented on was modified (previous comments were cleared) 📸"
                "video" -> "A video you commented on was modified (previous comments were cleared) 🎬"
                "audio" -> "A song you commented on was modified (previous comments were cleared) 🎧"
                else -> "A publication you commented on was modified (previous comments were cleared): $preview"
            }
            for (id in unique) {
                val form = FormBody.Builder().add("user_id", id)
                form.add("title", mediaTitle)
                form.add("body", mediaBody)
                form.add("activity", "Feeds")
                form.add("type", "new_publication")
                form.add("resource_id", resourceId)
                val body = form.build()
                val request = Request.Builder().url(sendUrl).method("POST", body).build()
                with(client) {
                    // The only difference between the two passes' callbacks is the number given to
                    // ProviderAdapter.
                    newCall(request).enqueue(ProviderAdapter(2))
                }
            }
            val recipientCheck = commenterIds.map { it.trim() }
            val throttled = recipientCheck
                .filter { !it.isBlank() }
                .filter { it != this@PublicationModifiedNotifier.currentUser.loginData.id && it !in unique }
                .toSet()
                .toList()
            // Only image, video, audio and text get a title naming the author; other types get a
            // generic title.
            val throttleTitle: String = when (type.lowercase()) {
                "image" -> authorName + " updated a photo"
                "video" -> authorName + " updated a video"
                "audio" -> authorName + " updated a song"
                "text" -> authorName + " modified a publication"
                else -> "Modified publication"
            }
            val throttleBody: String = when (type.lowercase()) {
                "image" -> "Modified an image publication 📸"
                "video" -> "Modified a video publication 🎬"
                "audio" -> "Modified a song publication 🎧"
                else -> "$authorName: $preview (modified)"
            }
            for (id in throttled) {
                val form = FormBody.Builder().add("user_id", id)
                form.add("title", throttleTitle)
                form.add("body", throttleBody)
                form.add("activity", "Feeds")
                form.add("type", "new_publication")
                form.add("resource_id", resourceId)
                val body = form.build()
                val request = Request.Builder().url(sendUrl).method("POST", body).build()
                with(client) {
                    newCall(request).enqueue(ProviderAdapter(3))
                }
            }
            // This return leaves run itself, not only the labelled block, so nothing runs after
            // the second pass.
            return
        }
    }
}
