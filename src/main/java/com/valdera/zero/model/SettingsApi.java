package com.valdera.zero.model;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

// Retrofit interface per sincronizzare le impostazioni con il server
public interface SettingsApi {
    @GET("fetch_app_info.php")
    Object fetchAppInfo(Continuation<? super Response<AppInfoFetchResponse>> continuation);

    /**
     * The same sync_settings.php path serves reads, as a GET with a user_id query, and writes, as
     * a POST with a body map. Only the HTTP method differs.
     */
    @GET("sync_settings.php")
    Object fetchUserSettings(@Query("user_id") String userId, Continuation<? super Response<UserSettingsFetchResponse>> continuation);

    @POST("sync_settings.php")
    Object updateUserSettings(@Body Map<String, String> body, Continuation<? super Response<Void>> continuation);
}
