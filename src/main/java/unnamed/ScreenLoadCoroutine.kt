package unnamed

import com.valdera.zero.view.Markets
import com.valdera.zero.view.Settings
import com.valdera.zero.view.Shop
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.Continuation
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one screen-loading job chosen by kind; target must be the type that kind casts to, or a
 * ClassCastException is thrown.
 */
class ScreenLoadCoroutine(
    val target: Any,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    // The form Java callers launch it in; the continuation slot is not read.
    constructor(target: Any, completion: Continuation<Any?>?, kind: Byte) : this(target, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
/*
                val viewModel = target as FrameDrivenNode
                // Waits for each request, then applies the pending update on the next frame.
                while (true) {
                    viewModel.frameRequests?.awaitRequest()
                    if (viewModel.frameUpdate != null) {
                        FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameCallback(FrameAction(24), 1))
                        (viewModel.frameUpdate as FrameUpdateHandle?)?.onFrame()
                    }
                }
*/
throw UnsupportedOperationException() // Compose frame-clock internals, not on the class path; nothing constructs kind 0
            }

            1 -> {
                val fragment = target as Markets
                // App info is read on the caller's context; only the view update moves to Main.
                val appInfo = fragment.settingsModel.getAppInfo()
/*
                val sponsoredContent1 = appInfo.sponsoredContent1
                withContext(Dispatchers.Main) {
                    SponsoredContentUpdate(sponsoredContent1, fragment, 0)(this)
                }
*/
throw UnsupportedOperationException() // another version's step: Markets has no sponsored-content view and SponsoredContentUpdate stands nowhere in this program
            }

            2 -> {
                val fragment = target as Settings
                // Any failure is logged and the remaining view assignments are skipped, leaving
                // those views as they were.
                try {
                    val appInfo = fragment.settingsModel.getAppInfo()
                    // Turns literal backslash-n pairs from the description into real line breaks.
                    fragment.aboutZer0TextView.text = appInfo.appDescription.replace("\\n", "\n")
                    fragment.termsUrl = appInfo.urlTerms
                    fragment.policyUrl = appInfo.urlPrivacy
                    fragment.aboutZer0Terms.setOnClickListener(ActionClickListener2(fragment.termsUrl, fragment, "Terms link not available."))
                    fragment.aboutZer0Privacy.setOnClickListener(ActionClickListener2(fragment.policyUrl, fragment, "Privacy policy link not available."))
                    // Per-user switches are loaded only for a logged-in user with a non-empty id.
                    if (fragment.loginData.isLoggedIn && fragment.loginData.id.isNotEmpty()) {
                        val settings = fragment.settingsModel.getUserSettings(fragment.loginData.id)
                        fragment.userSettings = settings
                        fragment.notificationsSwitch.isChecked = settings.notifications
                        fragment.backupSyncSwitch.isChecked = settings.backupSync
                        fragment.appUpdatesSwitch.isChecked = settings.appUpdates
                        fragment.dataUsageSwitch.isChecked = settings.dataUsage
                        fragment.supportFeedbackSwitch.isChecked = settings.supportFeedback
                        // Any theme other than "dark" selects light; the two switches are always
                        // set opposite.
                        if (settings.theme == "dark") {
                            fragment.darkThemeSwitch.isChecked = true
                            fragment.lightThemeSwitch.isChecked = false
                        } else {
                            fragment.lightThemeSwitch.isChecked = true
                            fragment.darkThemeSwitch.isChecked = false
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Settings", "Failed to load initial settings: " + e.message)
                }
            }

            3 -> {
                val fragment = target as Shop
                // The seller's stock is the aisle items of the shop model; the list shows them.
                val repository = fragment.shopModel
                val userId = fragment.loginData.id
                val stocks = withContext(Dispatchers.IO) {
                    repository.fetchAisleItemsDualRead(userId)
                }
                // Clear then add, so isleItems holds exactly the fetched list.
                fragment.isleItems.clear()
                fragment.isleItems.addAll(stocks)
                withContext(Dispatchers.Main) {
                    @Suppress("UNCHECKED_CAST")
                    (fragment.shopNewItemAdapter.items as ArrayList<Any?>).run { clear(); addAll(stocks) }
                    fragment.shopNewItemAdapter.notifyDataChanged()
                }
            }

            else -> {
/*
                val viewModel = target as PointerInputNode
                with(viewModel.pointerInputEventHandler) { viewModel.invoke() }
*/
throw UnsupportedOperationException() // Compose pointer-input internals, not on the class path; nothing constructs kind 4
            }
        }
    }
}
