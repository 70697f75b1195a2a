/*
 * Keeps app-wide info and per-user settings in a local Room table, serving the stored row at once
 * and refreshing it from Firestore first, then from an HTTP API when Firestore throws, times out
 * or has no document. Reads go through getAppInfo and getUserSettings. On a hit they return the
 * cached row and refresh it in the background on viewModelScope. On a miss they wait for the
 * refresh and read the table again. updateUserSettings stores the row as unverified, then pushes
 * it to both remote stores in parallel. Either success marks it verified, but only if the stored
 * row still matches.
 */
package com.valdera.zero.model

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.time.Duration.Companion.milliseconds

/**
 * Model for managing application settings and user preferences.
 * Implements a "Local-First" strategy caching Firestore and PHP API data.
 */
class SettingsModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every read and write in this class goes through this DAO. Remote data reaches callers only
     * by being inserted here first and read back.
     */
    private val settingsDao = AppDatabase.getDatabase(application).settingsDao()
    /**
     * Client for the fallback API, using Gson. Gson parses untyped JSON numbers as Double, which
     * is why the fallback parsers cast to Double before calling toInt or toLong.
     */
    private val api = Retrofit.Builder()
        .baseUrl(com.valdera.zero.data.ServerConfig.url("https://api.example/zero/zero_android_mobile/production/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SettingsApi::class.java)

    // Uses the "default" named Firestore database of the default Firebase app
    private val firestore by lazy {
        // This is resolved on first use, which happens inside the try blocks below. If the default
        // FirebaseApp cannot be obtained, the exception is caught there and the code moves on to
        // the API fallback.
        val app = FirebaseApp.getInstance()
        FirebaseFirestore.getInstance(app, "default")
    }

    /**
     * Firestore is tried first, and the method returns as soon as its document is stored. Any
     * other outcome falls through to the API, and API failures are only logged, so callers never
     * see an error from here.
     */
    private suspend fun syncAppInfoRemotely() {
        // 1. Try Firestore (Primary)
        try {
            // withTimeout throws TimeoutCancellationException after 5000 ms. It is an Exception,
            // so the catch below takes it and the fallback runs.
            val doc = withTimeout(5000L.milliseconds) {
                firestore.collection("app_info").document("config").get().await()
            }
            // A missing document is not an error. Skipping the return lets the API fallback run.
            if (doc.exists()) {
                // Absent or null fields take defaults: id 1, empty strings and zero numbers. For
                // example, a document holding only appName "X" stores id 1, appName "X" and
                // updatedAt 0.
                val info = AppInfo(
                    id = doc.getLong("id")?.toInt() ?: 1,
                    appName = doc.getString("appName") ?: "",
                    appVersion = doc.getString("appVersion") ?: "",
                    appDescription = doc.getString("appDescription") ?: "",
                    urlTerms = doc.getString("urlTerms") ?: "",
                    urlPrivacy = doc.getString("urlPrivacy") ?: "",
                    urlAudioVideo = doc.getString("urlAudioVideo") ?: "",
                    urlRefunds = doc.getString("urlRefunds") ?: "",
                    urlProducts = doc.getString("urlProducts") ?: "",
                    adChannel1 = doc.getString("adChannel1") ?: "",
                    adChannel2 = doc.getString("adChannel2") ?: "",
                    adChannel3 = doc.getString("adChannel3") ?: "",
                    sponsoredContent1 = doc.getString("sponsoredContent1") ?: "",
                    mediaViewsConversionRate = doc.getDouble("mediaViewsConversionRate") ?: 0.0,
                    mediaViewsThresholdAmount = doc.getLong("mediaViewsThresholdAmount")?.toInt() ?: 0,
                    jobVacancyBasicFee = doc.getDouble("jobVacancyBasicFee") ?: 0.0,
                    zeptoPublicKey = doc.getString("zeptoPublicKey") ?: "",
                    emailGeneral = doc.getString("emailGeneral") ?: "",
                    emailComplaints = doc.getString("emailComplaints") ?: "",
                    emailCapital = doc.getString("emailCapital") ?: "",
                    emailjsApiUrl = doc.getString("emailjsApiUrl") ?: "",
                    emailjsPublicKey = doc.getString("emailjsPublicKey") ?: "",
                    emailjsServiceId = doc.getString("emailjsServiceId") ?: "",
                    emailjsTemplateId = doc.getString("emailjsTemplateId") ?: "",
                    fcmProjectId = doc.getString("fcmProjectId") ?: "",
                    fcmSendUrl = doc.getString("fcmSendUrl") ?: "",
                    paystackPk = doc.getString("paystackPk") ?: "",
                    paystackSkZar = doc.getString("paystackSkZar") ?: "",
                    paystackSkUsd = doc.getString("paystackSkUsd") ?: "",
                    paystackSkNaira = doc.getString("paystackSkNaira") ?: "",
                    paystackSkCedi = doc.getString("paystackSkCedi") ?: "",
                    paystackSkShilling = doc.getString("paystackSkShilling") ?: "",
                    updatedAt = doc.getLong("updatedAt") ?: 0L
                )
                settingsDao.insertAppInfo(info)
                // Returning here keeps the API from being called once Firestore has supplied the
                // row.
                return
            }
        } catch (e: Exception) {
            Log.e("SettingsModel", "Firestore AppInfo fetch failed or timed out: ${e.message}")
        }

        // 2. Fallback to PHP API
        try {
            // Reached when Firestore threw, timed out or had no config document.
            val response = api.fetchAppInfo()
            // The success check already proves body() is non-null on this same response object,
            // which the !! below relies on.
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()!!.app_info
                // as? turns missing or differently typed values into defaults instead of
                // exceptions. For example, JSON "id": 7 arrives as 7.0 and gives 7, while "id":
                // "7" fails the cast and gives 1.
                val info = AppInfo(
                    id = (data["id"] as? Double)?.toInt() ?: 1,
                    appName = data["appName"] as? String ?: "",
                    appVersion = data["appVersion"] as? String ?: "",
                    appDescription = data["appDescription"] as? String ?: "",
                    urlTerms = data["urlTerms"] as? String ?: "",
                    urlPrivacy = data["urlPrivacy"] as? String ?: "",
                    urlAudioVideo = data["urlAudioVideo"] as? String ?: "",
                    urlRefunds = data["urlRefunds"] as? String ?: "",
                    urlProducts = data["urlProducts"] as? String ?: "",
                    adChannel1 = data["adChannel1"] as? String ?: "",
                    adChannel2 = data["adChannel2"] as? String ?: "",
                    adChannel3 = data["adChannel3"] as? String ?: "",
                    sponsoredContent1 = data["sponsoredContent1"] as? String ?: "",
                    mediaViewsConversionRate = data["mediaViewsConversionRate"] as? Double ?: 0.0,
                    mediaViewsThresholdAmount = (data["mediaViewsThresholdAmount"] as? Double)?.toInt() ?: 0,
                    jobVacancyBasicFee = data["jobVacancyBasicFee"] as? Double ?: 0.0,
                    zeptoPublicKey = data["zeptoPublicKey"] as? String ?: "",
                    emailGeneral = data["emailGeneral"] as? String ?: "",
                    emailComplaints = data["emailComplaints"] as? String ?: "",
                    emailCapital = data["emailCapital"] as? String ?: "",
                    emailjsApiUrl = data["emailjsApiUrl"] as? String ?: "",
                    emailjsPublicKey = data["emailjsPublicKey"] as? String ?: "",
                    emailjsServiceId = data["emailjsServiceId"] as? String ?: "",
                    emailjsTemplateId = data["emailjsTemplateId"] as? String ?: "",
                    fcmProjectId = data["fcmProjectId"] as? String ?: "",
                    fcmSendUrl = data["fcmSendUrl"] as? String ?: "",
                    paystackPk = data["paystackPk"] as? String ?: "",
                    paystackSkZar = data["paystackSkZar"] as? String ?: "",
                    paystackSkUsd = data["paystackSkUsd"] as? String ?: "",
                    paystackSkNaira = data["paystackSkNaira"] as? String ?: "",
                    paystackSkCedi = data["paystackSkCedi"] as? String ?: "",
                    paystackSkShilling = data["paystackSkShilling"] as? String ?: "",
                    updatedAt = (data["updatedAt"] as? Double)?.toLong() ?: 0L
                )
                settingsDao.insertAppInfo(info)
            } else {
                // A 200 reply whose success flag is false also lands here, so the logged code can
                // be 200.
                Log.e("SettingsModel", "PHP AppInfo fetch failed: ${response.code()}")
            }
        } catch (e: Exception) {
            Log.e("SettingsModel", "PHP AppInfo network error: ${e.message}")
        }
    }

    /**
     * before may be null. In that case the guarded inserts below write only if no row has appeared
     * in the meantime.
     */
    private suspend fun syncUserSettingsRemotely(userId: String) {
        // A local change saved while the fetch runs is newer than the fetched copy, so it is kept.
        val before = settingsDao.getUserSettings(userId)
        // 1. Primary: Firestore
        try {
            val doc = withTimeout(5000L.milliseconds) {
                firestore.collection("user_settings").document(userId).get().await()
            }
            if (doc.exists()) {
                // Defaults are false for every flag and "light" for theme. The row is marked
                // server-verified because it came from a remote store.
                val settings = UserSettings(
                    userId = userId,
                    notifications = doc.getBoolean("notifications") ?: false,
                    backupSync = doc.getBoolean("backupSync") ?: false,
                    appUpdates = doc.getBoolean("appUpdates") ?: false,
                    dataUsage = doc.getBoolean("dataUsage") ?: false,
                    supportFeedback = doc.getBoolean("supportFeedback") ?: false,
                    theme = doc.getString("theme") ?: "light",
                    isServerVerified = true
                )
                // Suppose the user toggles notifications while the fetch runs. The row then
                // differs from before, the fetched copy is dropped and the local edit survives.
                if (settingsDao.getUserSettings(userId) == before) settingsDao.insertUserSettings(settings)
                return
            }
        } catch (e: Exception) {
            Log.e("SettingsModel", "Firestore UserSettings fetch failed or timed out: ${e.message}")
        }

        // 2. Fallback: PHP API
        try {
            // Reached when Firestore threw, timed out or lacked this user's document.
            val response = api.fetchUserSettings(userId)
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()!!.settings
                // Flags come as numbers under snake_case keys, and only 1 (parsed as 1.0) counts
                // as true. A missing key, 0, or the string "1" all fail the Double cast or the
                // comparison and give false.
                val settings = UserSettings(
                    userId = userId,
                    notifications = (data["notifications"] as? Double)?.toInt() == 1,
                    backupSync = (data["backup_sync"] as? Double)?.toInt() == 1,
                    appUpdates = (data["app_updates"] as? Double)?.toInt() == 1,
                    dataUsage = (data["data_usage"] as? Double)?.toInt() == 1,
                    supportFeedback = (data["support_feedback"] as? Double)?.toInt() == 1,
                    theme = data["theme"] as? String ?: "light",
                    isServerVerified = true
                )
                // Same guard as for the Firestore copy, again compared with the row read before
                // any fetch.
                if (settingsDao.getUserSettings(userId) == before) settingsDao.insertUserSettings(settings)
            }
        } catch (e: Exception) {
            // Failures of the fallback are ignored silently
        }
    }

    /**
     * Runs on the IO dispatcher. A cache hit returns immediately, and the refreshed row is only
     * seen by a later call. A miss waits through the Firestore timeout and the API call. If both
     * fail, it returns default AppInfo() without storing it.
     */
    suspend fun getAppInfo(): AppInfo = withContext(Dispatchers.IO) {
        val cached = settingsDao.getAppInfo()
        if (cached != null) {
            // The refresh is launched in viewModelScope rather than in this withContext block, so
            // the return does not wait for it. It is cancelled when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO) { syncAppInfoRemotely() }
            return@withContext cached
        }
        
        syncAppInfoRemotely()
        // The sync returns nothing, so the table is read again to pick up whatever it stored.
        return@withContext settingsDao.getAppInfo() ?: AppInfo()
    }

    /**
     * Same cache-then-refresh pattern, keyed by userId. With no row anywhere, it returns
     * UserSettings(userId) with that class's defaults, without storing it.
     */
    suspend fun getUserSettings(userId: String): UserSettings = withContext(Dispatchers.IO) {
        val cached = settingsDao.getUserSettings(userId)
        if (cached != null) {
            viewModelScope.launch(Dispatchers.IO) { syncUserSettingsRemotely(userId) }
            return@withContext cached
        }

        syncUserSettingsRemotely(userId)
        return@withContext settingsDao.getUserSettings(userId) ?: UserSettings(userId)
    }

    /**
     * Comparing with the flag cleared on both sides ignores the flag itself. Suppose the user
     * saves "dark" and then "light" before Firestore answers the first write. The "dark"
     * acknowledgement then finds "light" stored, so nothing is marked and "light" stays unverified
     * until its own writes succeed.
     */
    private suspend fun markVerifiedIfCurrent(settings: UserSettings) {
        val current = settingsDao.getUserSettings(settings.userId)
        if (current?.copy(isServerVerified = false) == settings.copy(isServerVerified = false)) {
            settingsDao.insertUserSettings(settings.copy(isServerVerified = true))
        }
    }

    /**
     * Fire-and-forget: the method returns before anything is written. Errors are only logged, and
     * nothing reports back to the caller.
     */
    fun updateUserSettings(settings: UserSettings) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local insert finishes before either child launches. That ordering guarantees
            // markVerifiedIfCurrent finds this row unless a newer save has replaced it.
            try {
                // 1. Update Local Room immediately
                settingsDao.insertUserSettings(settings.copy(isServerVerified = false))

                // 2. Sync to Firestore (Primary)
                launch {
                    // This child and the API child run concurrently, and either may mark the row
                    // verified first. A second mark just rewrites the same row.
                    try {
                        withTimeout(5000L.milliseconds) {
                            // SetOptions.merge() updates only the fields present in the written
                            // object and leaves other fields of the document untouched.
                            firestore.collection("user_settings").document(settings.userId)
                                .set(settings, SetOptions.merge()).await()
                        }
                        markVerifiedIfCurrent(settings)
                    } catch (e: Exception) {
                        Log.e("SettingsModel", "Firestore Error: ${e.message ?: "Unknown Firebase Error"}")
                    }
                }

                // 3. Sync to PHP API (Secondary)
                launch {
                    try {
                        // Flags are sent as the strings "1" and "0" under the same snake_case keys
                        // the fallback fetch reads.
                        val data = mapOf(
                            "user_id" to settings.userId,
                            "notifications" to if (settings.notifications) "1" else "0",
                            "backup_sync" to if (settings.backupSync) "1" else "0",
                            "app_updates" to if (settings.appUpdates) "1" else "0",
                            "data_usage" to if (settings.dataUsage) "1" else "0",
                            "support_feedback" to if (settings.supportFeedback) "1" else "0",
                            "theme" to settings.theme
                        )
                        val response = api.updateUserSettings(data)
                        // Any 2xx response counts as success here, whereas the fetch path also
                        // requires the body's success flag.
                        if (response.isSuccessful) {
                            markVerifiedIfCurrent(settings)
                        } else {
                            // errorBody().string() consumes the error body, so it is read only
                            // once and the result is kept in a local variable.
                            val errorBody = response.errorBody()?.string() ?: "Unknown Server Error"
                            Log.e("SettingsModel", "PHP Error: $errorBody")
                        }
                    } catch (e: Exception) {
                        Log.e("SettingsModel", "PHP Network Error: ${e.message}")
                    }
                }

            } catch (e: Exception) {
                // Outer safety net
                Log.e("SettingsModel", "Settings update error: ${e.message}")
            }
        }
    }
}
