package com.valdera.zero.model

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// Retrofit interface per sincronizzare le impostazioni con il server
interface SettingsApi {
    @GET("fetch_app_info.php")
    suspend fun fetchAppInfo(): Response<AppInfoFetchResponse>

    /**
     * The same sync_settings.php path serves reads, as a GET with a user_id query, and writes, as
     * a POST with a body map. Only the HTTP method differs.
     */
    @GET("sync_settings.php")
    suspend fun fetchUserSettings(@Query("user_id") userId: String): Response<UserSettingsFetchResponse>

    @POST("sync_settings.php")
    suspend fun updateUserSettings(@Body body: Map<String, String>): Response<Void>
}
