/*
 * Declares the app's HTTP contract with its server: each suspend method maps to one script path,
 * and Retrofit generates the implementation that sends the request and parses the reply. Most
 * writes send a flat string map as the body and return Response<Void>, so their outcome shows only
 * in the status code. Reads take query parameters and return typed response wrappers. Two paths
 * are shared by two methods each: fetch_aisle_items.php, by owner id or store id, and
 * fetch_videos.php, for a list or for one publication.
 */
package com.valdera.zero.data

import com.valdera.zero.domain.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every method returns Response rather than the bare body. A non-2xx reply therefore comes back as
 * an unsuccessful Response instead of an exception, so callers must check isSuccessful and handle
 * a null body. Network failures still throw from the suspend call.
 */
interface ZeroApi {
    // Check duplicate subdomain
    @POST("check_subdomain.php")
    suspend fun checkSubDomain(@Body payload: Map<String, String>): Response<DuplicateCheckResponse>

    @POST("upload_image.php")
    @Multipart
    suspend fun uploadProfileImage(
        @Part("user_id") userId: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<ImageUploadResponse>

    /**
     * Uses the same two-part layout as uploadProfileImage, keyed by document_id, and the reply is
     * parsed into ImageUploadResponse too; uploadMedia repeats this pattern with media_id.
     */
    @POST("upload_document.php")
    @Multipart
    suspend fun uploadDocument(
        @Part("document_id") documentId: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<ImageUploadResponse>

    // Check duplicate email
    @POST("check_email.php")
    suspend fun checkEmail(@Body payload: Map<String, String>): Response<DuplicateCheckResponse>

    // Request OTP
    @POST("request_otp.php")
    suspend fun requestOtp(@Body payload: Map<String, String>): Response<OtpRequestResponse>

    // Verify OTP
    @POST("verify_otp.php")
    suspend fun verifyOtp(@Body payload: Map<String, String>): Response<Void>

    // Reset password
    @POST("reset_password.php")
    suspend fun resetPassword(@Body payload: Map<String, String>): Response<Void>

    // Register new user
    @POST("signup.php")
    suspend fun signup(@Body user: User): Response<Void>

    // Fetch user by email
    @POST("login_fetch.php")
    suspend fun getUserByEmail(@Body payload: Map<String, String>): Response<UserFetchResponse>

    // Update user profile
    @POST("update_user.php")
    suspend fun updateUser(@Body payload: Map<String, String>): Response<Void>

    // Fetch relationships of a user
    @GET("fetch_relationships.php")
    suspend fun fetchRelationships(@Query("user_id") userId: String): Response<RelationshipsFetchResponse>

    // Sync follower change
    @POST("sync_follower.php")
    suspend fun syncFollower(@Body payload: Map<String, String>): Response<Void>

    // Sync conversation
    @POST("sync_conversation.php")
    suspend fun syncConversation(@Body payload: Map<String, String>): Response<Void>

    // Upload media
    @POST("upload_media.php")
    @Multipart
    suspend fun uploadMedia(
        @Part("media_id") mediaId: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<ImageUploadResponse>

    // Fetch conversations
    @GET("fetch_conversations.php")
    suspend fun fetchConversations(
        @Query("user_id") userId: String,
        @Query("recipient_id") recipientId: String,
        @Query("is_channel") isChannel: Boolean
    ): Response<ConversationsFetchResponse>

    // Sync published post
    @POST("sync_publication.php")
    suspend fun syncPublication(@Body payload: Map<String, String>): Response<Void>

    // Sync comment
    @POST("sync_comment.php")
    suspend fun syncComment(@Body payload: Map<String, String>): Response<Void>

    // Fetch user by ids
    @POST("fetch_users_by_ids.php")
    suspend fun fetchUsersByIds(@Body request: FetchUsersByIdsRequest): Response<FetchUsersResponse>

    // Fetch publications for the feed of a country
    @GET("fetch_feeds.php")
    suspend fun fetchFeeds(
        @Query("country") country: String,
        @Query("limit") limit: Int,
        @Query("last_timestamp") lastTimestamp: Long
    ): Response<PublicationsFetchResponse>

    // Fetch publications of a specific author
    @GET("fetch_publications.php")
    suspend fun fetchPublications(@Query("author_id") authorId: String): Response<PublicationsFetchResponse>

    // Sync channel
    @POST("sync_channel.php")
    suspend fun syncChannel(@Body payload: Map<String, String>): Response<Void>

    // Search users
    @GET("search_users.php")
    suspend fun searchUsers(@Query("query") query: String): Response<SearchUsersResponse>

    // Sync account upgrade
    @POST("sync_account_upgrade.php")
    suspend fun syncAccountUpgrade(@Body payload: Map<String, String>): Response<Void>

    // Sync store information
    @POST("sync_store.php")
    suspend fun syncStore(@Body payload: Map<String, String>): Response<Void>

    // Sync aisle item
    @POST("sync_aisle_item.php")
    suspend fun syncAisleItem(@Body payload: Map<String, String>): Response<Void>

    // Fetch store aisles and items
    @GET("fetch_aisle_items.php")
    suspend fun fetchAisleItems(@Query("store_owner_id") storeOwnerId: String): Response<AisleItemsFetchResponse>

    // Fetch store by owner ID
    @GET("fetch_store.php")
    suspend fun fetchStore(@Query("store_owner_id") storeOwnerId: String): Response<StoreFetchResponse>

    // Fetch aisle items by store ID
    @GET("fetch_aisle_items.php")
    suspend fun fetchAisleItemsByStore(@Query("store_id") storeId: String): Response<AisleItemsFetchResponse>

    // Fetch all stores
    @GET("fetch_all_stores.php")
    suspend fun fetchAllStores(): Response<StoresListFetchResponse>

    // Process customer checkout
    @POST("process_checkout.php")
    suspend fun processCheckout(@Body payload: Map<String, String>): Response<Void>

    // Fetch orders of a store
    @GET("fetch_orders.php")
    suspend fun fetchOrders(@Query("store_id") storeId: String): Response<OrdersFetchResponse>

    // Post a rating for a store
    @POST("rate_store.php")
    suspend fun rateStore(@Body payload: Map<String, String>): Response<Void>

    /**
     * Unlike the other sync calls, this one parses a WithdrawalSyncResponse body, so the caller
     * can read the server's reply and not only the status.
     */
    @POST("sync_withdrawal.php")
    suspend fun syncWithdrawal(@Body payload: Map<String, String>): Response<WithdrawalSyncResponse>

    // Sync order
    @POST("sync_order.php")
    suspend fun syncOrder(@Body payload: Map<String, String>): Response<Void>

    // Sync job vacancy post
    @POST("sync_job_vacancies.php")
    suspend fun syncJobVacancy(@Body payload: Map<String, String>): Response<Void>

    // Fetch job vacancies
    @GET("fetch_job_vacancies.php")
    suspend fun fetchJobVacancies(): Response<JobVacanciesFetchResponse>

    // Sync reaction to a video publication
    @POST("react_video_publication.php")
    suspend fun reactVideoPublication(@Body payload: Map<String, String>): Response<Void>

    // Record a song play
    @POST("log_song_play.php")
    suspend fun logSongPlay(@Body payload: Map<String, String>): Response<Void>

    // Record a video play
    @POST("log_video_play.php")
    suspend fun logVideoPlay(@Body payload: Map<String, String>): Response<Void>

    /**
     * No body is read here, so whether the deletion succeeded can only be judged from the HTTP
     * status.
     */
    @POST("delete_account.php")
    suspend fun deleteAccount(@Body payload: Map<String, String>): Response<Void>

    /**
     * Posts the favorite change as a string map; fetchMusicFavorites reads the stored list back by
     * user_id.
     */
    @POST("sync_music_favorite.php")
    suspend fun syncMusicFavorite(@Body payload: Map<String, String>): Response<Void>

    /**
     * The user id is sent as a query string, so it appears in the request URL rather than in a
     * body.
     */
    @GET("fetch_music_favorites.php")
    suspend fun fetchMusicFavorites(@Query("user_id") userId: String): Response<MusicFavoritesFetchResponse>

    /**
     * Kotlin defaults let callers omit every argument, but Retrofit still sends each one, because
     * it drops only null values. With no arguments the URL carries category=, limit=50,
     * last_timestamp=0 and query=. The same path also serves fetchSingleVideoPublication, which
     * sends only publication_id and parses a different response type.
     */
    @GET("fetch_videos.php")
    suspend fun fetchVideos(
        @Query("category") category: String = "",
        @Query("limit") limit: Int = 50,
        @Query("last_timestamp") lastTimestamp: Long = 0,
        @Query("query") query: String = ""
    ): Response<VideosFetchResponse>

    // Fetch a single video publication by publication ID
    @GET("fetch_videos.php")
    suspend fun fetchSingleVideoPublication(
        @Query("publication_id") publicationId: String
    ): Response<SinglePublicationFetchResponse>

    /**
     * Paging follows fetchFeeds: the caller must pass both a page size and the last_timestamp
     * cursor, while query defaults to an empty string that is still sent.
     */
    @GET("fetch_music_songs.php")
    suspend fun fetchMusicSongs(
        @Query("limit") limit: Int,
        @Query("last_timestamp") lastTimestamp: Long,
        @Query("query") query: String = ""
    ): Response<MusicSongsFetchResponse>
}
