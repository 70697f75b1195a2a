package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.LoginModel
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import com.valdera.zero.view.Shop

import java.io.File
import java.io.InputStream
import java.util.function.Consumer

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Suspend block shared by several callers: [kind] selects the work and the four
 * argument slots hold its inputs.
 */
class SuspendActionLambda(
    val kind: Byte,
    var resumed: Boolean,
    var firstArg: Any?,
    var secondArg: Any?,
    var thirdArg: Any?,
    var fourthArg: Any?
) : suspend (Any?) -> Any? {

    /**
     * Slot order for kind 11: new orders go in firstArg, the shop in secondArg, recent orders in
     * thirdArg and the store id in fourthArg.
     */
    constructor(newOrders: List<*>, shop: Shop, recentOrders: List<*>, resumed: Boolean, storeId: String) :
        this(11, resumed, newOrders, shop, recentOrders, storeId)

    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(kind, false, null, secondArg, thirdArg, fourthArg)

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(kind, false, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * firstArg and secondArg stay null, so this constructor only suits kinds that read just
     * thirdArg and fourthArg.
     */
    constructor(thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(kind, false, null, null, thirdArg, fourthArg)

    /** Java callers pass a null continuation before the kind. */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, continuation: Continuation<*>?, kind: Byte) :
        this(kind, false, firstArg, secondArg, thirdArg, fourthArg)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                /*
                val scope = receiver as rf
                qr2.o(ze(scope, secondArg as g82, thirdArg as bf, fourthArg as s53, null, 0.toByte()))
                d61.e()
                */
                throw UnsupportedOperationException() // Compose runtime internals, not on the class path; nothing constructs kind 0
            }
            1 -> {
                /*
                val animatable = secondArg as ji
                // When the target already equals the current value, the animation is not run and
                // onFinished is never called.
                if (firstArg == animatable.e.value) {
                    return Unit
                }
                val spec = (thirdArg as rx3).value as wj
                ji.a(animatable, firstArg, spec, null, 12)
                val onFinished = (fourthArg as rx3).value as g82?
                onFinished?.invoke(animatable.d())
                Unit
                */
                throw UnsupportedOperationException() // Compose animation (Animatable) internals, not on the class path; nothing constructs kind 1
            }
            2 -> {
                /*
                val callback = firstArg as ap0
                val session = secondArg as ScrollCaptureSession
                val rect = thirdArg as Rect
                val captured = callback.a(session, ls2(rect.left, rect.top, rect.right, rect.bottom)) as ls2
                (fourthArg as Consumer<Any?>).accept(ou2.R(captured))
                Unit
                */
                throw UnsupportedOperationException() // Compose ui (scroll capture) internals, not on the class path; nothing constructs kind 2
            }
            3 -> {
                /*
                val handler = fourthArg as sy0?
                val channel = secondArg as t60
                val scope = receiver as bz0
                val job = scope.a().get(sx5.z)!!
                channel.c(job as yv2)
                val writerScope = pe0(scope, channel)
                try {
                    (thirdArg as suspend (pe0) -> Any?).invoke(writerScope)
                } catch (e: Throwable) {
                    // A failure goes to the channel through channel.h only when handler is null or
                    // equals be1.b; with any other handler it is rethrown.
                    if (handler != be1.b && handler != null) {
                        throw e
                    }
                    channel.h(e)
                }
                Unit
                */
                throw UnsupportedOperationException() // byte-channel library (writer coroutine) internals, not on the class path; nothing constructs kind 3
            }
            4 -> {
                /*
                val eventRef = thirdArg as qx4
                val onEvent = receiver as g82
                // Pass each event on until an end or cancel event arrives
                while (true) {
                    val event = eventRef.a
                    if (event is ug1 || event is rg1) {
                        break
                    }
                    val moveEvent = event as? sg1
                    if (moveEvent != null) {
                        onEvent.invoke(moveEvent)
                    }
                    val channel = (fourthArg as x85).F
                    eventRef.a = if (channel != null) channel.f() as vg1 else null
                }
                Unit
                */
                throw UnsupportedOperationException() // Compose foundation (pointer input) internals, not on the class path; nothing constructs kind 4
            }
            5 -> {
                val items = (firstArg as FeedItemSource).loadItems()
                withContext(
                    Dispatchers.Main,
                    BackgroundSyncCoroutine(
                        secondArg as Feeds,
                        thirdArg as RecyclerView,
                        items,
                        fourthArg as ProgressBar,
                        null,
                        1.toByte()
                    ) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            6 -> {
                val repository = (firstArg as MediaUploader).repository
                val destination = (secondArg as Ref.ObjectRef<*>).element as String
                val file = thirdArg as File
                val contentType = (fourthArg as Ref.ObjectRef<*>).element as String
                repository.uploadMedia(destination, file, contentType)
            }
            7 -> {
                /*
                val state = thirdArg as yo5
                val command = receiver as vf5
                when (command.ordinal) {
                    0 -> (secondArg as c02).collect(state)
                    1 -> {}
                    2 -> {
                        val initial = fourthArg as Float?
                        if ((initial as Any?) === nu2.f) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        state.i(null, initial)
                    }
                    else -> {
                        ti1.g()
                        // This branch returns null, while every other command returns Unit.
                        return null
                    }
                }
                Unit
                */
                throw UnsupportedOperationException() // kotlinx.coroutines (StateFlow sharing) internals, not on the class path; nothing constructs kind 7
            }
            8 -> {
                val login = firstArg as Login
                val model: LoginModel = login.loginModel
                val verified = model.verifyOtp(secondArg as String, thirdArg as String)
                (fourthArg as LambdaWrapper).invoke(verified)
                Unit
            }
            9 -> {
                /*
                val input = fourthArg as InputStream
                val pool = thirdArg as x34
                val writer = receiver as pe0
                // The buffer comes from the pool and goes back in the finally block, so it is
                // released even when reading or writing fails.
                val buffer = pool.k() as ByteArray
                try {
                    while (true) {
                        val read = input.read(buffer, 0, buffer.size)
                        // A negative count means end of stream; a zero count writes nothing and
                        // reads again.
                        if (read < 0) {
                            break
                        }
                        if (read != 0) {
                            writer.a.R(buffer, read)
                        }
                    }
                } catch (e: Throwable) {
                    // Read and write failures go to the writer's channel and are not rethrown, so
                    // the block still returns Unit.
                    writer.a.h(e)
                } finally {
                    pool.G(buffer)
                    input.close()
                }
                Unit
                */
                throw UnsupportedOperationException() // byte-channel library (InputStream copy) internals, not on the class path; nothing constructs kind 9
            }
            10 -> {
                /*
                val interceptor = (receiver as bz0).a().get(wk1.F)!! as sy0
                val database = secondArg as t25
                val context = is0.E(interceptor as n0, u76(interceptor))
                // The transaction context is added on top of the interceptor-based context, so the
                // block runs with the database's suspending transaction.
                val transactionContext = context.plus(x36(context, database.suspendingTransactionContext))
                val continuation = thirdArg as la0
                val result = w31.w0(transactionContext, fourthArg as kd3)
                // The result goes to the stored continuation; invoke itself returns Unit.
                continuation.resumeWith(Result.success(result))
                Unit
                */
                throw UnsupportedOperationException() // Room (withTransaction) internals, not on the class path; nothing constructs kind 10
            }
            11 -> {
                val shop = secondArg as Shop
                val orders = shop.orderItemsList
                val newOrders = firstArg as List<*>
                // A non-empty batch replaces the whole list and moves back to the first order. An
                // empty batch with non-empty recent orders leaves the list as it is.
                if (newOrders.isNotEmpty()) {
                    orders.clear()
                    (orders as MutableList<Any?>).addAll(newOrders)
                    shop.currentOrderIndex = 0
                    val card: View = shop.shopOrdersInformationCard
                    // Visibility 0 is View.VISIBLE, so the order is shown only while the card is
                    // on screen.
                    if (card.visibility == 0) {
                        shop.showOrder(shop.currentOrderIndex)
                    }
                } else if ((thirdArg as List<*>).isEmpty()) {
                    val card: View = shop.shopOrdersInformationCard
                    if (card.visibility == 0) {
                        val counter: TextView = shop.shopOrderOrdersCounter
                        counter.text = "0 of 0"
                        val builder = MaterialAlertDialogBuilder(shop).setTitle("Confirmation")
                        builder.setMessage("No recent orders found for this store!")
                        builder.setPositiveButton("Ok", null)
                        builder.show()
                    }
                }
                // The store is observed again whenever resumed is set, whichever branch ran above.
                if (resumed) {
                    val storeId = fourthArg as String
                    Shop.isVisible
                    shop.observeNewOrders(storeId)
                }
                Unit
            }
            12 -> {
                val repository = firstArg as SqlUserRepository
                repository.uploadMedia(secondArg as String, thirdArg as File, fourthArg as String)
            }
            13 -> {
                val repository = (firstArg as PublicationEditor).repository
                // A delete is sent as a sync with action "delete" and the fixed "__DELETED__"
                // content, not as a separate call.
                val fields = arrayOf(
                    Pair("action", "delete"),
                    Pair("publicationID", secondArg as String),
                    Pair("authorID", thirdArg as String),
                    Pair("publicationType", fourthArg as String),
                    Pair("content", "__DELETED__")
                )
                repository.syncPublication(mapOf(*fields))
            }
            14 -> {
                val repository = (firstArg as PublicationEditor).repository
                val destination = (secondArg as Ref.ObjectRef<*>).element as String
                val file = thirdArg as File
                val contentType = (fourthArg as Ref.ObjectRef<*>).element as String
                repository.uploadMedia(destination, file, contentType)
            }
            else -> {
                /*
                val observer = fourthArg as wu6
                val owner = thirdArg as s63
                val recomposer = secondArg as zv4
                val clock = (firstArg as qx4).a as ms3?
                if (clock != null) {
                    clock.b = qr2.b(recomposer.x)
                }
                try {
                    val block = yv4(recomposer, null)
                    val contextElement = he0.A(coroutineContext)
                    w31.w0(recomposer.a, ze(recomposer, block, contextElement, null, 9.toByte()))
                } finally {
                    owner.lifecycle.c(observer)
                }
                Unit
                */
                throw UnsupportedOperationException() // Compose runtime (Recomposer) internals, not on the class path; nothing constructs kind 15
            }
        }
    }
}
