package unnamed

import android.app.Dialog
import androidx.appcompat.app.AppCompatDelegate
import com.valdera.zero.model.UserSettings
import java.io.File
import com.valdera.zero.view.Settings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * The small jobs the feed, profile and account screens hand over as ShowDialogCoroutine:
 * - with a directory (kind 0): empties it, leaving the directory itself, on the caller's
 *   dispatcher (PublicationsRefreshJob runs it on IO when the cache passes 1500 MB);
 * - with a dialog (kind 0): shows it (the caller is on the main thread);
 * - with a friends list (kind 0, FriendshipCheckCoroutine): the owner's channel still has members,
 *   so its deletion is refused with the reason, as the Channel screen refuses it;
 * - kind 8, with the Settings screen: waits for a login, then rebuilds the screen;
 * - kind 3, with the user's settings: applies the stored theme, "dark" for the dark theme and
 *   anything else for the light one, as the settings switches do.
 */
class ShowDialogCoroutine(private val target: Any?, private val kind: Int) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(target: Any?) : this(target, 0)

    /** The form the Java screens launch: (target, completion, kind). */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) : this(target, kind.toInt())

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run(); Unit }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun invoke(): Any? = run()

    suspend fun run(): Any? {
        when (kind) {
            3 -> {
                val settings = target as UserSettings
                AppCompatDelegate.setDefaultNightMode(
                    if (settings.theme == "dark") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            // Kind 5, with a report map (the feed row's "report publication", PublicationMenuListener2):
            // stored in publicationsViolations, as the other publication menu's report is.
            5 -> com.google.firebase.firestore.FirebaseFirestore.getInstance(com.google.firebase.FirebaseApp.getInstance(), "default")
                .collection("publicationsViolations").add(target as Map<String, Any?>).await()
            // Kind 8, with the Settings screen (its onResume while logged out, on the IO dispatcher):
            // checks the login log every second and, once a logged-in record is there, takes it and
            // rebuilds the screen, as Markets' LoginRefreshTask does. onPause cancels it.
            8 -> {
                val settings = target as Settings
                while (true) {
                    val latest = TypedHolder3(settings, 2.toByte()).getLatestLogin()
                    if (latest != null && latest.isLoggedIn) {
                        withContext(Dispatchers.Main) {
                            settings.loginData = latest
                            settings.recreate()
                        }
                        break
                    }
                    delay(1000L)
                }
            }
            else -> when (target) {
                is File -> target.listFiles()?.forEach { it.deleteRecursively() }
                is Dialog -> target.show()
                is FriendsAdapter -> android.app.AlertDialog.Builder(target.context).setTitle("Confirmation!")
                    .setMessage("Please manually remove all channel members before deleting the channel.").setPositiveButton("OK", null).show()
            }
        }
        return kotlin.Unit
    }
}
