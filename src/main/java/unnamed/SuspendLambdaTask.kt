package unnamed

import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.work.CoroutineWorker

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Markets
import com.valdera.zero.view.Shop
import com.valdera.zero.view.Signup

import java.io.Closeable

import okhttp3.OkHttpClient

/**
 * Coroutine bodies of several owners; [type] selects the body, [obj] is the captured owner
 * and [label] the captured checked/pinned state.
 */
class SuspendLambdaTask(private val type: Byte, private val obj: Any, private var label: Boolean = false) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // The form Java callers launch it in; the continuation slot is not read.
    constructor(obj: Any, completion: kotlin.coroutines.Continuation<Any?>?, type: Byte) : this(type, obj)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) { invoke(p1 as Any?) }

    suspend fun invoke(input: Any?): Any? {
        return when (type.toInt()) {
            0 -> {
/*
                val runner = obj as DataBlockRunner
                // Waiting 5000 ms first means observers that return within five seconds keep the
                // running block alive. Only a count still at zero after the wait stops it.
                Delays.delayMillis(5000L)
                // Stop the running block once nobody observes the data any more.
                if ((runner.liveData as ObservedData).activeCount <= 0) {
                    val job: CancellableJob? = runner.runningJob as LaunchedJob?
                    if (job != null) {
                        job.cancel(null)
                    }
                    // The reference is cleared even when no job was set, so a later activation
                    // sees no running block and can start a new one.
                    runner.runningJob = null
                }
                Unit
*/
throw UnsupportedOperationException() // androidx.lifecycle LiveData internals, not on the class path; nothing constructs kind 0
            }
            1 -> {
/*
                val channel = obj as Channel
                val repo = FirestoreUserRepository()
                val result = repo.fetchRelationships(channel.user.id)
                // A failed fetch yields null instead of throwing.
                result.getOrNull()
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 1
            }
            2 -> {
/*
                val sheet = obj as ToggleSheet
                sheet.toggle.setChecked(label)
                // A true label hides the toggle after checking it. A false label only unchecks it
                // and leaves visibility as it was, unlike the dialog body.
                if (label) {
                    sheet.toggle.setVisibility(8)
                }
                Unit
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 2
            }
            3 -> {
/*
                val menu = obj as CommentMenu
                Toast.makeText(menu.context, if (label) "📌 Comment pinned to top!" else "Comment unpinned.", 0).show()
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 3
            }
            4 -> {
/*
                val worker = obj as CoroutineWorker
                try {
                    // Every outcome reaches the same target: a value through set, and any
                    // throwable, cancellation included, through setException.
                    val d = worker.f()
                    worker.f.set(d)
                } catch (e: Throwable) {
                    worker.f.setException(e)
                }
                Unit
*/
throw UnsupportedOperationException() // androidx.work CoroutineWorker internals, not on the class path; nothing constructs kind 4
            }
            5 -> {
/*
                val drainer = obj as QueueDrainer
                drainer.drain()
                Unit
*/
throw UnsupportedOperationException() // library (unidentified) internals, not on the class path; nothing constructs kind 5
            }
            6 -> {
/*
                val frame = obj as FlowWatcher
                val source = frame.source as StateSource
                val flow = source.flow
                val collector = WatchCollector(ValueRef(), ValueRef(), ValueRef(), frame, 2.toByte())
                ObservableFlow.collectFrom(flow, collector)
                Unit
*/
throw UnsupportedOperationException() // Compose snapshot flow internals, not on the class path; nothing constructs kind 6
            }
            7 -> {
                val card = obj as CardView
                // The card appears only after a full minute.
                kotlinx.coroutines.delay(60000L)
                card.setVisibility(0)
            }
            8 -> {
/*
                val dialog = obj as ToggleDialog
                dialog.toggle.setChecked(label)
                // Both branches set visibility, so a false label shows the toggle again.
                if (label) {
                    dialog.toggle.setVisibility(8)
                } else {
                    dialog.toggle.setVisibility(0)
                }
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 8
            }
            9 -> {
/*
                val work = obj as PendingWork
                Awaiting.awaitFor(work, null)
                Unit
*/
throw UnsupportedOperationException() // library (unidentified) internals, not on the class path; nothing constructs kind 9
            }
            10 -> {
/*
                val action = obj as AsyncAction
                action.run()
                Unit
*/
throw UnsupportedOperationException() // Compose font loader internals, not on the class path; nothing constructs kind 10
            }
            11 -> {
/*
                val panelState = obj as SlidePanelState
                val animatable = panelState.offset as AnimatableValue
                // This animates the panel offset back to zero with a spring.
                Animations.animateTo(animatable, 0.0f, UiHelpers.springOf(0.0f, 400.0f, 0.5f, 1), AnimationEndAction(1.toByte()))
                Unit
*/
throw UnsupportedOperationException() // Compose animation internals, not on the class path; nothing constructs kind 11
            }
            12 -> {
/*
                val markets = obj as Markets
                val settingsModel = markets.settingsModel()
                val appInfo = settingsModel.getAppInfo()
                markets.refundsUrl = appInfo.urlRefunds
                // An empty key skips payment configuration. The refunds URL is still taken.
                if (appInfo.paystackPk.length > 0) {
                    markets.paymentManager.configurePaystack(appInfo.paystackPk)
                }
                Unit
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 12
            }
            13 -> {
/*
                val reader = obj as StreamReader
                Scopes.runScoped(ReadBlock(reader.buffer, null, 8.toByte()))
*/
throw UnsupportedOperationException() // library stream reader internals, not on the class path; nothing constructs kind 13
            }
            14 -> {
/*
                val job = obj as JoinableJob
                job.join()
                Unit
*/
throw UnsupportedOperationException() // kotlinx.coroutines internals, not on the class path; nothing constructs kind 14
            }
            15 -> {
/*
                val engine = obj as PooledHttpEngine
                val dispatcher = engine.dispatcher
                val clients = engine.clientCache
                try {
                    // The finally block runs whether the parent job ends normally or the join is
                    // cancelled or fails, so the clients are released on every path.
                    val job = engine.parentContext.get(JobContextKey.key) as JoinableJob
                    job.join()
                } finally {
                    // Release every cached client and the engine's dispatcher once the parent job ends.
                    val it = clients.entries.iterator()
                    while (it.hasNext()) {
                        val client = it.next().value as OkHttpClient
                        // Idle connections are evicted before each client's executor is shut down.
                        // The shared dispatcher is closed only after every cached client has been
                        // handled.
                        client.connectionPool.evictAll()
                        val executorService = client.dispatcher.executorService
                        executorService.shutdown()
                    }
                    val executor = dispatcher.value as Closeable
                    executor.close()
                }
                Unit
*/
throw UnsupportedOperationException() // Ktor OkHttp engine internals, not on the class path; nothing constructs kind 15
            }
            16 -> {
                val userId = obj as String
                val repo = FirestoreUserRepository()
                repo.fetchRelationships(userId).getOrNull()
            }
            17 -> {
/*
                val pending = obj as PendingResult
                pending.awaitResult()
*/
throw UnsupportedOperationException() // library (unidentified) internals, not on the class path; nothing constructs kind 17
            }
            18 -> {
                val shop = obj as Shop
                kotlinx.coroutines.delay(1000L)
                // Amount and currency are read after the one-second delay, so the message shows
                // their values at that moment.
                shop.secondaryNotification.show("@drawable/baseline_thumb_up_24", "Withdrawal Request Submitted", "You have sent a withdrawal request of ${shop.withdrawalAmount} ${shop.storeCurrency} to your bank account.", Feeds::class.java)
                Unit
            }
            19 -> {
/*
                val signup = obj as Signup
                val value = signup.settingsModelLazy.value as SettingsModel
                val appInfo = value.getAppInfo()
                signup.privacyUrl = appInfo.urlPrivacy
                Unit
*/
throw UnsupportedOperationException() // another version's branch; nothing constructs kind 19
            }
            20 -> {
/*
                val worker = obj as ScopedWorker
                Scopes.runScoped(WorkerBlock(worker, null, 5.toByte()))
                Unit
*/
throw UnsupportedOperationException() // androidx.work internals, not on the class path; nothing constructs kind 20
            }
            21 -> {
/*
                val manager = obj as SelectionManager
                var text: StyledText? = null
                // Cut: remove the selected text from the field and put it on the clipboard.
                if (!RangeOps.isCollapsed(manager.currentValue().selection) && manager.isEditable() && manager.visualTransformation !is MaskedTransformation) {
                    text = SelectionText.selectedText(manager.currentValue())
                    val textBefore = SelectionText.textBefore(manager.currentValue(), manager.currentValue().annotated.text.length)
                    val textAfter = SelectionText.textAfter(manager.currentValue(), manager.currentValue().annotated.text.length)
                    val annotatedString = StyledTextBuilder(textBefore).apply {
                        append(textAfter)
                    }.build()
                    val selectionStart = RangeOps.lowerBound(manager.currentValue().selection)
                    // The caret collapses to the lower end of the old selection, so a selection
                    // from 7 back to 3 leaves the caret at 3.
                    val textFieldValue = SelectionManager.createValue(annotatedString, Ranges.of(selectionStart, selectionStart))
                    manager.onValueChange.invoke(textFieldValue)
                    manager.setHandleState(HandleState.None)
                    manager.undoState.forceSnapshot = true
                }
                if (text != null) {
                    val clipboard = manager.clipboard
                    // With no clipboard the text is still removed from the field but is not copied
                    // anywhere.
                    if (clipboard != null) {
                        (clipboard as AndroidClipboardAccess).setEntry(UiHelpers.clipEntryOf(text))
                    }
                }
                Unit
*/
throw UnsupportedOperationException() // Compose text selection internals, not on the class path; nothing constructs kind 21
            }
            22 -> {
/*
                val action = obj as SuspendAction
                action.invoke()
                Unit
*/
throw UnsupportedOperationException() // library (unidentified) internals, not on the class path; nothing constructs kind 22
            }
            23 -> {
/*
                val follower = obj as StateFollower
                val flag = FlagRef()
                ObservableFlow.collectFrom((follower.source as StateSource).flow, FollowCollector(flag, follower, 2.toByte()))
                Unit
*/
throw UnsupportedOperationException() // Compose snapshot flow internals, not on the class path; nothing constructs kind 23
            }
            else -> {
/*
                val task = obj as ScheduledTask
                task.run()
                Unit
*/
throw UnsupportedOperationException() // library scheduled task internals, not on the class path; nothing constructs kind 24 and above
            }
        }
    }
}
