/*
 * Chooses among three jobs for the Feeds screen from the mode byte: 0 checks the installed version
 * against a remote one, 1 fetches user settings for the logged-in id, and any other value loads
 * publications. Work that follows on the UI side is switched onto the main dispatcher, and the
 * publication cache is written in a separate IO coroutine in the screen's lifecycle scope. The
 * feeds branch first adds banned ids to the screen's hidden set, then filters, merges, refreshes
 * and scrolls to the top.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.utils.PublicationDatabase
import com.valdera.zero.view.Feeds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valdera.zero.utils.PublicationRepository

/**
 * Suspend load task — app version check, user settings load, or general feeds load.
 */
class FeedsLoadTask(private val feeds: Feeds, private val mode: Byte) {

    suspend fun run() {
        when (mode.toInt()) {
            0 -> { // app version check
                val settingsModel = feeds.settingsViewModel.value as SettingsModel
                val appInfo = settingsModel.getAppInfo()
                val latestVersion = appInfo.appVersion
                val downloadUrl = appInfo.urlProducts
                val appName = appInfo.appName
                // A blank app name becomes an empty string; any other name passes through
                // unchanged.
                val displayName = if (appName.isBlank()) "" else appName

                val currentVersion: String = try {
                    // API 33 added the PackageInfoFlags overload; older releases only have the
                    // int-flag form.
                    val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                        feeds.packageManager.getPackageInfo(
                            feeds.packageName,
                            PackageManager.PackageInfoFlags.of(0)
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        feeds.packageManager.getPackageInfo(feeds.packageName, 0)
                    }
                    // A null versionName is read as "0.0.0", the same value the catch falls back
                    // to.
                    packageInfo.versionName ?: "0.0.0"
                } catch (e: Exception) {
                    Toast.makeText(feeds, "Couldn't fetch version-name!", Toast.LENGTH_LONG).show()
                    "0.0.0"
                }

                // A blank remote version skips the check entirely, so no update prompt is shown.
                if (!latestVersion.isBlank()) {
                    // Compare version parts numerically; missing or non-numeric parts count as 0
                    val currentParts = currentVersion.split('.')
                    val latestParts = latestVersion.split('.')
                    var needsUpdate = false

                    // The first differing part decides. For current "1.2" and latest "1.10.0": 1
                    // equals 1, then 2 < 10, so an update is needed. For "2.0" against "1.9", 2 >
                    // 1 stops the loop with no update. Equal versions end the loop with
                    // needsUpdate still false.
                    for (i in 0 until maxOf(currentParts.size, latestParts.size)) {
                        val cur = currentParts.getOrNull(i)?.toIntOrNull() ?: 0
                        val lat = latestParts.getOrNull(i)?.toIntOrNull() ?: 0

                        if (cur < lat) {
                            needsUpdate = true
                            break
                        } else if (cur > lat) {
                            break
                        }
                    }

                    if (needsUpdate) {
                        // The update continuation is invoked on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            PublicationActionContinuation(
                                feeds, displayName, currentVersion, latestVersion, downloadUrl, null, 1
                            ).invokeSuspend(Unit)
                        }
                    }
                }
            }
            1 -> { // user settings load
                val settingsModel = feeds.settingsViewModel.value as SettingsModel
                val remoteSettings = settingsModel.getUserSettings(feeds.loginData.id)
                withContext(Dispatchers.Main) {
                    // The fetched settings are handed to ShowDialogCoroutine on the main
                    // dispatcher.
                    ShowDialogCoroutine(remoteSettings, 3).run()
                }
            }
            else -> { // general feeds load
                feeds.loadUserData()
                val banned = feeds.getPublicationsModel().fetchBannedPublicationIds()
                // Banned ids are added before the filter below calls isHidden.
                if (banned.isNotEmpty()) {
                    feeds.hiddenPublicationIds.addAll(banned)
                }
                val results = feeds.getPublicationsModel().fetchFeedsDualRead(
                    feeds.loginData.country, 50, null
                )

                val filtered = results.filter { pub ->
                    !Feeds.isSystemPublication(pub) &&
                            !pub.content.contains("LIVE_RADIO:") &&
                            !feeds.isHidden(pub)
                }

                // The time is read once, so every sponsored item is judged against the same
                // instant.
                val now = System.currentTimeMillis()
                val campaignFiltered = filtered.filter { pub ->
                    if (pub.sponsored) {
                        Feeds.isCampaignActive(pub, now)
                    } else true
                }

                // An empty result leaves the feed as it was and writes nothing to the cache.
                if (campaignFiltered.isNotEmpty()) {
                    feeds.mergePublications(campaignFiltered)
                    feeds.refreshFeed()
                    feeds.publicationsRecyclerView.scrollToPosition(0)
                    val cache = PublicationRepository(PublicationDatabase.getInstance(feeds))
                    feeds.lifecycleScope.launch(Dispatchers.IO) {
                        // The cache gets the list from the first filter, which still includes
                        // sponsored items rejected by the campaign check.
                        FetchFeedsCoroutine(cache, feeds, filtered, 2).run()
                    }
                }
            }
        }
    }
}
