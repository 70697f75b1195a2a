/*
 * Maps each public method onto one ZeroApi endpoint and routes it through send, for endpoints
 * whose body is ignored, or fetch, which hands the body to a read lambda. Read lambdas call
 * requireSuccess or ImageUploadResponse.url, and fetch catches what they throw and turns it into a
 * failure. Payload maps go through asStrings and model objects through flatten, which share one
 * Gson. The api is built once per instance from ServerConfig.baseUrl(), so the server property
 * must be set before construction, and all instances share the companion's OkHttpClient.
 */
package com.valdera.zero.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valdera.zero.domain.User
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.FirebaseWithdrawal
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's own SQL server (the PHP scripts behind [ZeroApi]). Every call returns a Result: a
 * network error, an HTTP error or a body whose success flag is false all come back as a failure,
 * never as a thrown exception. Values sent in a payload map travel as strings; maps and lists are
 * sent as JSON text.
 */
class SqlUserRepository {

    /**
     * Shared by asStrings, flatten and the checkout payload, so all JSON text in requests comes
     * from the same default Gson settings.
     */
    private val gson = Gson()

    // The base URL is read from the setting when the repository is built.
    private val api: ZeroApi = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ZeroApi::class.java)

    // ---------- helpers ----------

    private fun Map<String, Any?>.asStrings(): Map<String, String> = mapValues { (_, value) ->
        when (value) {
            // A null value keeps its key with an empty value rather than being dropped, so
            // mapOf("a" to null, "b" to 3, "c" to listOf("x")) becomes a = "", b = "3" and c = the
            // JSON text ["x"].
            null -> ""
            is String -> value
            is Map<*, *>, is Collection<*>, is Array<*> -> gson.toJson(value)
            else -> value.toString()
        }
    }

    /** A model object as the flat string map the PHP side takes (nested values become JSON text). */
    private fun flatten(model: Any): Map<String, String> {
        // The keys are the names Gson serializes the model's fields under.
        val tree: JsonElement = gson.toJsonTree(model)
        // Anything that does not serialize to a JSON object, such as a plain string or number,
        // yields an empty map.
        if (!tree.isJsonObject) return emptyMap()
        // Primitives become plain text (2.5 becomes "2.5", true becomes "true"), JSON null becomes
        // an empty string, and nested objects or arrays become their JSON text.
        return tree.asJsonObject.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else if (value.isJsonNull) "" else value.toString()
        }
    }

    /**
     * Builds a message such as "HTTP 404: <error body>" and falls back to the HTTP status message
     * when there is no error body; reading the error body consumes it.
     */
    private fun failure(response: Response<*>): Exception =
        Exception("HTTP ${response.code()}: ${response.errorBody()?.string() ?: response.message()}")

    /**
     * Any 2xx status is a success and the body is never read; exceptions from the call, including
     * network errors, come back as failures.
     */
    private suspend fun send(call: suspend ZeroApi.() -> Response<Void>): Result<Unit> = try {
        val response = api.call()
        if (response.isSuccessful) Result.success(Unit) else Result.failure(failure(response))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * A 2xx answer with a null body still fails, with the status message in its text; read runs
     * inside the try, so anything it throws becomes the failure.
     */
    private suspend fun <T, R> fetch(call: suspend ZeroApi.() -> Response<T>, read: (T) -> R): Result<R> = try {
        val response = api.call()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(read(body)) else Result.failure(failure(response))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Throws rather than returning, so it yields a failed Result only when called inside a fetch
     * read lambda; the server's error or message text is preferred over the generic one.
     */
    private fun requireSuccess(success: Boolean, error: String? = null) {
        if (!success) throw Exception(error ?: "Server answered success=false")
    }

    /**
     * The form field is always named "file"; the file name sent defaults to the local file's name.
     */
    private fun filePart(file: File, mediaType: String, name: String = file.name): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", name, file.asRequestBody(mediaType.toMediaType()))

    /**
     * Plain-text multipart part that carries the id beside an upload.
     */
    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    /**
     * Both the success flag and a non-null downloadUrl are required; if either is missing this
     * throws, and fetch turns that into a failure with the server's error text when there is one.
     */
    private fun ImageUploadResponse.url(): String {
        requireSuccess(success, error)
        return downloadUrl ?: throw Exception(error ?: "No download URL")
    }

    // ---------- accounts ----------

    suspend fun checkSubDomainExists(subDomain: String): Result<Boolean> =
        fetch({ checkSubDomain(mapOf("subDomain" to subDomain)) }) { it.exists }

    /**
     * Reads only the exists flag; no success flag is checked, so any 2xx body gives a value.
     */
    suspend fun checkEmailExists(email: String): Result<Boolean> =
        fetch({ checkEmail(mapOf("email" to email)) }) { it.exists }

    /**
     * Returns the whole response once its success flag holds; a false flag fails with the server's
     * message.
     */
    suspend fun requestOtp(email: String): Result<OtpRequestResponse> =
        fetch({ requestOtp(mapOf("email" to email)) }) { requireSuccess(it.success, it.message); it }

    /** True when the server accepts the code, false when it refuses it. */
    suspend fun verifyOtp(email: String, code: String): Result<Boolean> = try {
        // The body is never read: a non-2xx status answers false rather than a failure, and only
        // an exception such as a network error yields a failure.
        Result.success(api.verifyOtp(mapOf("email" to email, "code" to code)).isSuccessful)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The new password is sent exactly as passed, under the key "passwordHash"; nothing here
     * transforms it.
     */
    suspend fun resetPassword(email: String, newPassword: String): Result<Unit> =
        send { resetPassword(mapOf("email" to email, "passwordHash" to newPassword)) }

    /**
     * The User object itself is the request body, serialized by the Gson converter.
     */
    suspend fun createUser(user: User): Result<Unit> = send { signup(user) }

    /**
     * A success may still carry a null user when the body has none.
     */
    suspend fun getUserByEmail(email: String): Result<User?> =
        fetch({ getUserByEmail(mapOf("email" to email)) }) { requireSuccess(it.success, it.error); it.user }

    suspend fun updateUser(data: Map<String, Any?>): Result<Unit> = send { updateUser(data.asStrings()) }

    suspend fun syncAccountUpgrade(data: Map<String, Any?>): Result<Unit> = send { syncAccountUpgrade(data.asStrings()) }

    /**
     * Both shorter overloads forward to the map-first form, and this one passes an empty map when
     * there is no sign-up data.
     */
    suspend fun deleteAccount(userId: String): Result<Unit> = deleteAccount(emptyMap(), userId)

    suspend fun deleteAccount(userId: String, signupData: Map<String, Any?>): Result<Unit> = deleteAccount(signupData, userId)

    /**
     * The id and user_id entries are added last, so they replace any keys of the same name in
     * signupData.
     */
    suspend fun deleteAccount(signupData: Map<String, Any?>, userId: String): Result<Unit> =
        send { deleteAccount(signupData.asStrings() + mapOf("id" to userId, "user_id" to userId)) }

    /**
     * The ids travel wrapped in a request object rather than as a flat map; a missing users list
     * becomes empty.
     */
    suspend fun fetchUsersByIds(ids: List<String>): Result<List<FirebaseFriends>> =
        fetch({ fetchUsersByIds(FetchUsersByIdsRequest(ids)) }) { requireSuccess(it.success); it.users ?: emptyList() }

    suspend fun searchUsers(query: String): Result<List<FirebaseFriends>> =
        fetch({ searchUsers(query) }) { requireSuccess(it.success); it.users ?: emptyList() }

    suspend fun syncChannel(data: Map<String, Any?>): Result<Unit> = send { syncChannel(data.asStrings()) }

    // ---------- relationships and conversations ----------

    suspend fun fetchRelationships(userId: String): Result<RelationshipsFetchResponse> =
        fetch({ fetchRelationships(userId) }) { requireSuccess(it.success); it }

    /** True when [userId] follows [targetId], that is, is among the target's friends or requests. */
    suspend fun isFollowing(userId: String, targetId: String): Boolean {
        // Looks up the target's relationships, not the user's, and any failure of that lookup
        // answers false rather than an error.
        val relations = fetchRelationships(targetId).getOrNull() ?: return false
        // Pending requests count as following, so an unanswered request already returns true.
        return (relations.friends.orEmpty() + relations.pending.orEmpty()).contains(userId)
    }

    suspend fun syncFollower(data: Map<String, Any?>): Result<Unit> = send { syncFollower(data.asStrings()) }

    suspend fun syncConversation(data: Map<String, Any?>): Result<Unit> = send { syncConversation(data.asStrings()) }

    suspend fun fetchConversations(userId: String, recipientId: String, isChannel: Boolean): Result<List<FirebaseUserConversation>> =
        fetch({ fetchConversations(userId, recipientId, isChannel) }) { requireSuccess(it.success); it.conversations ?: emptyList() }

    // ---------- publications and comments ----------

    suspend fun syncPublication(data: Map<String, Any?>): Result<Unit> = send { syncPublication(data.asStrings()) }

    /**
     * Same endpoint and conversion as syncPublication.
     */
    suspend fun savePublication(data: Map<String, Any?>): Result<Unit> = syncPublication(data)

    suspend fun syncComment(data: Map<String, Any?>): Result<Unit> = send { syncComment(data.asStrings()) }

    /**
     * limit and lastTimestamp go to the server unchanged, and a missing publications list becomes
     * an empty page.
     */
    suspend fun fetchFeeds(country: String, limit: Int, lastTimestamp: Long): Result<List<FirebaseBasePublication>> =
        fetch({ fetchFeeds(country, limit, lastTimestamp) }) { requireSuccess(it.success); it.publications ?: emptyList() }

    suspend fun fetchPublications(authorId: String): Result<List<FirebaseBasePublication>> =
        fetch({ fetchPublications(authorId) }) { requireSuccess(it.success); it.publications ?: emptyList() }

    /**
     * A success can carry a null publication when the body holds none.
     */
    suspend fun fetchSingleVideoPublication(publicationId: String): Result<FirebaseBasePublication?> =
        fetch({ fetchSingleVideoPublication(publicationId) }) { requireSuccess(it.success); it.publication }

    suspend fun reactVideoPublication(data: Map<String, Any?>): Result<Unit> =
        send { reactVideoPublication(data.asStrings()) }

    // ---------- media ----------

    suspend fun uploadProfileImage(userId: String, file: File): Result<String> =
        fetch({ uploadProfileImage(text(userId), filePart(file, "image/jpeg")) }) { it.url() }

    /**
     * Always labelled application/pdf, whatever the file holds.
     */
    suspend fun uploadDocument(documentId: String, file: File): Result<String> =
        fetch({ uploadDocument(text(documentId), filePart(file, "application/pdf")) }) { it.url() }

    /** [mediaType] is "image", "gif", "video", "audio" or a file extension. */
    suspend fun uploadMedia(mediaId: String, file: File, mediaType: String): Result<String> {
        // Matching ignores case, so "MP4" gives video/mp4; an unknown value such as "webp" falls
        // back to application/octet-stream.
        val contentType = when (mediaType.lowercase()) {
            "image", "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "video", "mp4" -> "video/mp4"
            "audio", "mp3" -> "audio/mpeg"
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
        // On success the value is the download URL the server returns.
        return fetch({ uploadMedia(text(mediaId), filePart(file, contentType)) }) { it.url() }
    }

    /**
     * Uses uploadMedia's type mapping with fileExt and drops the URL, keeping only success or
     * failure.
     */
    suspend fun uploadShopMedia(ownerId: String, file: File, fileExt: String): Result<Unit> =
        uploadMedia(ownerId, file, fileExt).map { }

    // ---------- videos and music ----------

    suspend fun fetchVideos(category: String, limit: Int, lastTimestamp: Long, query: String): Result<Pair<List<FirebaseVideoClip>, String?>> =
        fetch({ fetchVideos(category, limit, lastTimestamp, query) }) { requireSuccess(it.success); Pair(it.videos ?: emptyList(), it.oldestTimestamp) }

    /**
     * The second value is the response's oldestTimestamp, passed on unchanged and possibly null.
     */
    suspend fun fetchMusicSongs(limit: Int, lastTimestamp: Long, query: String): Result<Pair<List<FirebaseMusicSong>, String?>> =
        fetch({ fetchMusicSongs(limit, lastTimestamp, query) }) { requireSuccess(it.success); Pair(it.songs ?: emptyList(), it.oldestTimestamp) }

    suspend fun fetchMusicFavorites(userId: String): Result<List<FirebaseMusicSong>> =
        fetch({ fetchMusicFavorites(userId) }) { requireSuccess(it.success); it.favorites ?: emptyList() }

    suspend fun syncMusicFavorite(data: Map<String, Any?>): Result<Unit> = send { syncMusicFavorite(data.asStrings()) }

    suspend fun logSongPlay(data: Map<String, Any?>): Result<Unit> = send { logSongPlay(data.asStrings()) }

    suspend fun logVideoPlay(data: Map<String, Any?>): Result<Unit> = send { logVideoPlay(data.asStrings()) }

    // ---------- stores, aisles and orders ----------

    suspend fun syncStore(data: Map<String, Any?>): Result<Boolean> = send { syncStore(data.asStrings()) }.map { true }

    suspend fun fetchStore(ownerId: String): Result<FirebaseStores?> =
        fetch({ fetchStore(ownerId) }) { requireSuccess(it.success); it.store }

    suspend fun fetchAllStores(): Result<List<FirebaseStores>> =
        fetch({ fetchAllStores() }) { requireSuccess(it.success); it.stores ?: emptyList() }

    suspend fun syncAisleItem(data: Map<String, Any?>): Result<Unit> = send { syncAisleItem(data.asStrings()) }

    /**
     * The keys come from flatten, so the payload uses the item's Gson field names, with itemImages
     * sent as JSON text.
     */
    suspend fun syncAisleItem(item: FirebaseAisleItem): Result<Unit> = syncAisleItem(flatten(item))

    /**
     * Deletion uses the same sync endpoint and differs only by action = "delete".
     */
    suspend fun deleteAisleItem(itemId: String): Result<Unit> = syncAisleItem(mapOf("action" to "delete", "itemID" to itemId))

    suspend fun fetchAisleItems(ownerId: String): Result<List<FirebaseAisleItem>> =
        fetch({ fetchAisleItems(ownerId) }) { requireSuccess(it.success); it.items ?: emptyList() }

    suspend fun fetchAisleItemsByStore(storeId: String): Result<List<FirebaseAisleItem>> =
        fetch({ fetchAisleItemsByStore(storeId) }) { requireSuccess(it.success); it.items ?: emptyList() }

    /**
     * The payload is already made of strings, so it is sent without conversion.
     */
    suspend fun processCheckout(payload: Map<String, String>): Result<Unit> = send { processCheckout(payload) }

    /** The same payload as the model's SQL checkout track, built from the order map. */
    suspend fun processCheckout(
        orderKey: String,
        storeId: String,
        orderData: Map<String, Any?>,
        netRevenue: Double,
        purchasedItems: List<FirebaseAisleItem>
    ): Result<Unit> = processCheckout(
        mapOf(
            "orderKey" to orderKey,
            "storeID" to storeId,
            "customerID" to (orderData["customerID"]?.toString() ?: ""),
            "customerName" to (orderData["customerName"]?.toString() ?: ""),
            "customerSurname" to (orderData["customerSurname"]?.toString() ?: ""),
            "orderNumber" to (orderData["orderNumber"]?.toString() ?: ""),
            "purchaseDate" to (orderData["purchaseDate"]?.toString() ?: System.currentTimeMillis().toString()),
            "netRevenue" to netRevenue.toString(),
            "orderedItems" to gson.toJson(orderData["orderedItems"] ?: purchasedItems)
        )
    )

    /**
     * A missing orders list becomes empty.
     */
    suspend fun fetchOrders(storeId: String): Result<List<StoreOrderDto>> =
        fetch({ fetchOrders(storeId) }) { requireSuccess(it.success); it.orders ?: emptyList() }

    /**
     * The Boolean is always true on success; failures keep their exception.
     */
    suspend fun syncOrder(data: Map<String, Any?>): Result<Boolean> = send { syncOrder(data.asStrings()) }.map { true }

    /**
     * position and isChecked travel as text, so position 2 checked is sent as "2" and "true".
     */
    suspend fun updateOrderChecked(orderKey: String, position: Int, isChecked: Boolean): Result<Boolean> = syncOrder(
        mapOf(
            "action" to "update_checked",
            "orderKey" to orderKey,
            "position" to position.toString(),
            "isChecked" to isChecked.toString()
        )
    )

    suspend fun rateStore(data: Map<String, Any?>): Result<Unit> = send { rateStore(data.asStrings()) }

    suspend fun syncStoreRating(data: Map<String, Any?>): Result<Unit> = rateStore(data)

    /**
     * rating goes through Double.toString, so 4.5 travels as "4.5" and 4 as "4.0".
     */
    suspend fun submitStoreRating(storeId: String, userId: String, rating: Double, comment: String): Result<Unit> =
        rateStore(mapOf("storeID" to storeId, "userID" to userId, "rating" to rating.toString(), "comment" to comment))

    /** The store's revenue after the withdrawal. */
    suspend fun syncWithdrawal(data: Map<String, Any?>): Result<Double> =
        fetch({ syncWithdrawal(data.asStrings()) }) { requireSuccess(it.success, it.error); it.newRevenue ?: 0.0 }

    /**
     * flatten(withdrawal) comes first, so the three explicit entries override any fields of the
     * same name; an amount of 2500.0 is sent as "2500.0", and the result is the new revenue, or
     * 0.0 when the response lacks it.
     */
    suspend fun processWithdrawal(ownerId: String, amount: Double, withdrawal: FirebaseWithdrawal, transactionKey: String): Result<Double> =
        syncWithdrawal(
            flatten(withdrawal) + mapOf(
                "storeOwnerID" to ownerId,
                "withdrawalAmount" to amount.toString(),
                "transactionKey" to transactionKey
            )
        )

    // ---------- job vacancies ----------

    suspend fun syncJobVacancy(data: Map<String, Any?>): Result<Unit> = send { syncJobVacancy(data.asStrings()) }

    /**
     * A missing jobVacancies list becomes empty.
     */
    suspend fun fetchJobVacancies(): Result<List<FirebaseJobVacanciesData>> =
        fetch({ fetchJobVacancies() }) { requireSuccess(it.success); it.jobVacancies ?: emptyList() }

    /**
     * The api initializer reads client, which is ready because the companion is initialized before
     * any instance is built.
     */
    private companion object {
        // One connection pool for every repository instance.
        val client = OkHttpClient()
    }
}
