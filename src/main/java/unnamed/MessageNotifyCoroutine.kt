/*
 * Packs several suspend lambda bodies into one SuspendLambda subclass, and caseIndex picks which
 * body runs. A caller invokes it as a Function2 with a scope value and a completion. invoke calls
 * create, which builds a fresh instance holding the captured arguments, and then runs
 * invokeSuspend on that copy. Suspending bodies use resumed as a one-step state flag: it is false
 * on first entry and set true just before the suspending call, so re-entry after resumption takes
 * the other branch. The arg fields hold the captured inputs, and cases 9, 10 and 12 also reuse
 * them to keep locals across a suspension. Cases 1, 4, 6 and 13 react to a new message on
 * different screens.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import android.widget.Toast

import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.view.BaseActivity
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Signup
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several suspend lambda bodies sharing one class; [caseIndex] selects the body that runs.
 */
class MessageNotifyCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed for the life of an instance and copied into every instance create builds, so create,
     * invoke and invokeSuspend all branch on the same body.
     */
    val caseIndex: Byte
    /**
     * In cases 1, 4, 6 and 13 this is an input flag taken from the first constructor. When true,
     * isMuted becomes true and isOnline false whatever the lists hold. In every other case it
     * starts false and records that a suspension has happened.
     */
    var resumed: Boolean = false
    /**
     * Holds the scope value given to invoke in cases 0, 9, 11 and 12. Cases 9, 10 and 12 overwrite
     * it with a local that must survive a suspension.
     */
    var argList: Any? = null
    /**
     * Mutable because cases 9 and 12 store a local here before suspending and read it back on
     * resume.
     */
    var argValue: Any? = null
    /**
     * argExtra, argTarget and argConversation are read-only captured inputs, and each case casts
     * them to its own types.
     */
    val argExtra: Any?
    val argTarget: Any?
    val argConversation: Any?

    constructor(
        resumed: Boolean,
        argList: List<*>?,
        argValue: String?,
        argExtra: List<*>?,
        argTarget: BaseActivity?,
        argConversation: FirebaseUserConversation?,
        continuation: Continuation<Any?>?,
        caseIndex: Byte
    ) : super(2, continuation) {
        // Used only for cases 1, 4, 6 and 13. Unlike the other constructors, it copies the resumed
        // flag in rather than leaving it false.
        this.caseIndex = caseIndex
        this.resumed = resumed
        this.argList = argList
        this.argValue = argValue
        this.argExtra = argExtra
        this.argTarget = argTarget
        this.argConversation = argConversation
    }

    /**
     * Leaves argList null and resumed false. create fills argList with the scope value for cases 0
     * and 11, while case 10 leaves it null until its body stores the callback there.
     */
    constructor(
        argValue: Any?,
        argExtra: Any?,
        argTarget: Any?,
        argConversation: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Byte
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.argValue = argValue
        this.argExtra = argExtra
        this.argTarget = argTarget
        this.argConversation = argConversation
    }

    /**
     * The general form used by create's fallback branch. It copies all five captured values, so
     * the body can read argList as captured data instead of the scope value.
     */
    constructor(
        argList: Any?,
        argValue: Any?,
        argExtra: Any?,
        argTarget: Any?,
        argConversation: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Byte
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.argList = argList
        this.argValue = argValue
        this.argExtra = argExtra
        this.argTarget = argTarget
        this.argConversation = argConversation
    }

    /**
     * Used for cases 9 and 12. argValue stays null until the body saves its own local into it
     * before suspending.
     */
    constructor(
        argExtra: Any?,
        argTarget: Any?,
        argConversation: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Byte
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.argExtra = argExtra
        this.argTarget = argTarget
        this.argConversation = argConversation
    }

    /**
     * Each invocation gets its own copy, so the resumed flag and the saved locals of one run don't
     * leak into the captured instance or into another run.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For example, caseIndex 9 with value v reaches the four-value constructor, giving a copy
        // with argList = v, argValue null and resumed false.
        return when (caseIndex.toInt()) {
            // Bodies 0 and 11 read argList as their scope (bz0), so the incoming value is stored
            // there and any captured argList is dropped.
            0, 11 -> MessageNotifyCoroutine(argValue, argExtra, argTarget, argConversation, continuation, caseIndex)
                .also { it.argList = value }
            // The casts to the declared types mean a wrongly typed capture fails here in create,
            // before the body runs. Null values pass because every target type is nullable.
            1, 4, 6, 13 -> MessageNotifyCoroutine(
                resumed,
                argList as List<*>?,
                argValue as String?,
                argExtra as List<*>?,
                argTarget as BaseActivity?,
                argConversation as FirebaseUserConversation?,
                continuation,
                caseIndex
            )
            // Case 9 later reads argList as bz0 and case 12 reads it as d95.
            9, 12 -> MessageNotifyCoroutine(argExtra, argTarget, argConversation, continuation, caseIndex)
                .also { it.argList = value }
            // Case 10 ignores the value. Every other index not listed above falls to the
            // five-value copy with the value unused.
            10 -> MessageNotifyCoroutine(argValue, argExtra, argTarget, argConversation, continuation, caseIndex)
            else -> MessageNotifyCoroutine(argList, argValue, argExtra, argTarget, argConversation, continuation, caseIndex)
        }
    }

    /**
     * Always builds a new copy through create before running, so calling invoke twice starts two
     * independent runs.
     */
    public override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        val lambda = create(scope, completion as Continuation<*>) as MessageNotifyCoroutine
        return when (caseIndex.toInt()) {
            // Body 0 can only return COROUTINE_SUSPENDED or throw, so returning the marker here
            // matches what it produces.
            0 -> {
                lambda.invokeSuspend(Result.success(unit))
                COROUTINE_SUSPENDED
            }
            // These bodies never suspend and return Unit, so invoke reports Unit itself.
            1, 4, 6, 13 -> {
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            else -> lambda.invokeSuspend(Result.success(unit))
        }
    }

    /**
     * Each body calls result.throwOnFailure first, so a failed resumption surfaces as an exception
     * before any other work.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex.toInt()) {

            // Publishes textInput in node.c, then hands it to session.b and suspends. The body
            // can't finish normally: after any resumption it throws, and it clears node.c first.
            // So node.c is non-null only while this run is suspended.
            0 -> {
                val node = argTarget as bf
                val session = argValue as rf
                val suspended = COROUTINE_SUSPENDED
                // On resume, a successful result still ends in a thrown bn0. The catch turns that,
                // or the resume failure, into the value rethrown below.
                val failure: Throwable = if (resumed) {
                    try {
                        result.throwOnFailure()
                        throw bn0()
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    result.throwOnFailure()
                    val scope = argList as bz0
                    val inputManager = wq2(session.a)
                    val textInput = z53(session.a, ye(argConversation as s53), inputManager)
                    // Only when vs5.a is true is the extra xe block passed to w31.T on the
                    // captured scope.
                    if (vs5.a) {
                        w31.T(scope, null, xe(node, inputManager, null, 0), 3)
                    }
                    // The optional callback sees textInput before it is stored in node.c and
                    // passed to session.b.
                    val onCreated = argExtra as g82<Any?, Any?>?
                    onCreated?.invoke(textInput)
                    node.c = textInput
                    try {
                        // Set before session.b so that whenever the continuation resumes, the
                        // first branch runs and cleans up.
                        resumed = true
                        session.b(textInput, this)
                        return suspended
                    } catch (t: Throwable) {
                        t
                    }
                }
                // Reached from both the resume path and a throwing session.b.
                node.c = null
                throw failure
            }

            // Channel screen. The members adapter is refreshed first, for any sender, and the
            // toast plus user lookup happen only when the sender is muted and not online.
            1 -> {
                val unit = Unit
                val senderPhone = argValue as String
                val channelActivity = argTarget as Channel
                result.throwOnFailure()
                // Example with resumed false, argList ["a"], argExtra [] and sender "a": isMuted
                // is true and isOnline is false, so the toast shows. With argExtra ["a"] nothing
                // is shown.
                val isMuted = resumed || (argList as List<*>).contains(senderPhone)
                val isOnline = !resumed && (argExtra as List<*>).contains(senderPhone)
                channelActivity.membersAdapter?.c()
                if (!isOnline && isMuted) {
                    Toast.makeText(channelActivity, "New message!", Toast.LENGTH_SHORT).show()
                    val ids = wj0.H(senderPhone)
                    val notification = argConversation as FirebaseUserConversation
                    val callback = UsersLoadedCallback(channelActivity, notification, 8)
                    // When wj0.H yields no ids, the callback gets sm1.a at once and no loading
                    // coroutine is started.
                    if (ids.isEmpty()) {
                        callback.invoke(sm1.a)
                    } else {
                        // Otherwise a LoadUsersCoroutine for these ids is passed to w31.T on ld5.q
                        // of the activity, and the same callback receives the loaded users.
                        w31.T(ld5.q(channelActivity), null, LoadUsersCoroutine(channelActivity, ids, callback, null, 1), 3)
                    }
                }
                return unit
            }

            // Collects a flow built from argValue into a collector made from the captured values.
            // gd.A(holder) runs once collection ends, whether by success, failure or a failed
            // resumption, and the failure is rethrown after it.
            2 -> {
                val holder = argList as y53
                val suspended = COROUTINE_SUSPENDED
                val failure: Throwable? = if (resumed) {
                    try {
                        result.throwOnFailure()
                        null
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        val source = argValue as rx3
                        val flow = y11(ld0(dh(source, 3), null), 2)
                        val collector = ae0(holder, argExtra as j26, argTarget as r16, argConversation as nn2, 1)
                        // Set before collect so that a resumption goes straight to the cleanup and
                        // rethrow.
                        resumed = true
                        // If collect finishes without suspending, control falls through with a
                        // null failure and still runs the cleanup.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (t: Throwable) {
                        t
                    }
                }
                gd.A(holder)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Works out a cursor rectangle from the field's selection and layout, then awaits
            // requester.a with it. On resume it only checks the result.
            3 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (resumed) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val requester = argList as w30
                    val fieldState = argValue as z16
                    val layoutInput = (argExtra as y53).a
                    val layoutResult = (argTarget as t26).a
                    val offsetMapping = argConversation as t44
                    resumed = true
                    // The selection value from fieldState.b goes through c36.e and then
                    // originalToTransformed, so the offset indexes the displayed text rather than
                    // the raw text.
                    var offset = offsetMapping.originalToTransformed(c36.e(fieldState.b))
                    val cursorRect: ew4
                    // An offset inside the text uses that character's box.
                    if (offset < layoutResult.a.a.b.length) {
                        cursorRect = layoutResult.b(offset)
                    } else if (offset != 0) {
                        offset--
                        cursorRect = layoutResult.b(offset)
                    } else {
                        // Only empty text with offset 0 gets here. The rectangle height comes from
                        // the low 32 bits of the packed size x06.b returns.
                        val size = x06.b(layoutInput.c as l36, layoutInput.d as gb1, layoutInput.e as b32)
                        // Empty text: a 1px wide rectangle as tall as one line
                        cursorRect = ew4(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    // resumed is already true, so if this suspends, the resumed branch only checks
                    // the result before returning Unit.
                    if (requester.a(cursorRect, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            // Feeds screen. The lists may be null, and a null list counts as not containing the
            // sender. An online sender returns early, and there is no adapter refresh.
            4 -> {
                val unit = Unit
                val feedsActivity = argTarget as Feeds
                val senderPhone = argValue as String
                result.throwOnFailure()
                val isMuted = resumed || (argList as List<*>?)?.contains(senderPhone) == true
                val isOnline = !resumed && (argExtra as List<*>?)?.contains(senderPhone) == true
                if (isOnline) {
                    return unit
                }
                if (isMuted) {
                    Toast.makeText(feedsActivity, "New message!", Toast.LENGTH_SHORT).show()
                    val ids = wj0.H(senderPhone)
                    val notification = argConversation as FirebaseUserConversation
                    val callback = UsersLoadedCallback(feedsActivity, notification, 12)
                    // Same as the Channel case: an empty id list skips loading and invokes the
                    // callback directly with sm1.a.
                    if (ids.isEmpty()) {
                        callback.invoke(sm1.a)
                    } else {
                        w31.T(ld5.q(feedsActivity), null, LoadUsersCoroutine(feedsActivity, ids, callback, null, 7), 3)
                    }
                }
                return unit
            }

            // Awaits syncConversationDualWrite_0E7RQCE on the user model with the captured key and
            // map. Then, on both the direct and resumed paths, it passes a SendUpdateCoroutine to
            // w31.T with u61.c.
            5 -> {
                val publicationsActivity = argList as Publications
                val suspended = COROUTINE_SUSPENDED
                if (resumed) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val userModel = publicationsActivity.userModel
                    // Set before the suspending call so that resumption skips the write and goes
                    // straight to sending the update.
                    resumed = true
                    if (userModel.syncConversationDualWrite_0E7RQCE(
                            argValue as String,
                            argExtra as Map<String, Any?>,
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                // The email, the target and the id built below are read only after the write has
                // completed.
                val email = publicationsActivity.loginData.email
                val target = argTarget as String
                val uid = argConversation as String
                // The id is the literal prefix followed by br5.h0 applied to uid with 6.
                val phoneId = "FREE_UPDATE_" + br5.h0(6, uid)
                w31.T(
                    ld5.q(publicationsActivity),
                    u61.c,
                    SendUpdateCoroutine(publicationsActivity, phoneId, target, email, null),
                    2
                )
                return Unit
            }

            // Publications screen. It behaves like the Channel case, except that it hands every id
            // list to loadUsers, including an empty one.
            6 -> {
                val unit = Unit
                val senderPhone = argValue as String
                val publicationsActivity = argTarget as Publications
                result.throwOnFailure()
                val isMuted = resumed || (argList as List<*>).contains(senderPhone)
                val isOnline = !resumed && (argExtra as List<*>).contains(senderPhone)
                publicationsActivity.membersAdapter?.c()
                if (!isOnline && isMuted) {
                    Toast.makeText(publicationsActivity, "New message!", Toast.LENGTH_SHORT).show()
                    val ids = wj0.H(senderPhone)
                    val notification = argConversation as FirebaseUserConversation
                    publicationsActivity.loadUsers(ids, UsersResultCallback(publicationsActivity, notification, 6))
                }
                return unit
            }

            // Builds a dv4 from the captured values and returns runner.b's result. On resume it
            // returns the resumed value unchanged. argConversation only matters as a null check,
            // passed as a Boolean.
            7 -> {
                if (resumed) {
                    result.throwOnFailure()
                    return result.getOrThrow()
                }
                result.throwOnFailure()
                val scope = argList as vm2
                val runner = dv4(
                    scope,
                    (argValue as zu4).e.a,
                    0,
                    scope,
                    argExtra as gj5,
                    argTarget as sx5,
                    argConversation != null
                )
                // Set before calling runner.b, so that when it suspends, the resume returns its
                // value instead of building a second runner.
                resumed = true
                return runner.b(this)
            }

            // Mirrors case 7 with other types. The runner takes argValue's f and is run through c
            // with the scope.
            8 -> {
                if (resumed) {
                    result.throwOnFailure()
                    return result.getOrThrow()
                }
                result.throwOnFailure()
                val scope = argList as wm2
                val runner = dv4(
                    scope,
                    (argValue as av4).f,
                    0,
                    scope,
                    argExtra as fj5,
                    argTarget as lp1,
                    argConversation != null
                )
                resumed = true
                return runner.c(scope, this)
            }

            // Runs a recomposer under a parent job. It checks and claims the recomposer, registers
            // it in shared sets, and suspends in qr2.o on the body. On completion or failure it
            // unregisters and releases the claim, then rethrows any failure.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val parentJob: yv2
                val unregister: ol3
                var failure: Throwable? = null
                if (!resumed) {
                    result.throwOnFailure()
                    parentJob = w31.B((argList as bz0).a())
                    val recomposer = argExtra as zv4
                    // All three checks and the claim of recomposer.d happen under one lock, so two
                    // runs can't both pass the "already running" check.
                    synchronized(recomposer.c) {
                        val error = recomposer.e
                        if (error != null) {
                            throw error
                        }
                        // A state that compares at or below ShuttingDown is refused.
                        if ((recomposer.u.value as wv4).compareTo(wv4.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.d != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.d = parentJob
                        if (recomposer.y() != null) {
                            rp0.a("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // The registration is added to uk5.h under uk5.c's lock. unregister wraps the
                    // same registration so that cleanup can undo it.
                    val registration = ef(argExtra as zv4, 18)
                    uk5.b(uk5.a)
                    synchronized(uk5.c) {
                        uk5.h = vj0.B0(uk5.h, registration)
                    }
                    unregister = ol3(registration, 6)
                    val info = (argExtra as zv4).y
                    var holder: yo5
                    var current: ef4
                    var updated: ef4
                    // Atomically append this recomposer's info to the shared running set
                    do {
                        holder = zv4.z
                        current = holder.value as ef4
                        val empty = wk1.M
                        val entries = current.c
                        // An already present info leaves the set as it is, which also ends the
                        // loop.
                        if (entries.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            updated = ef4(info, info, entries.a(info, c83(empty, empty)))
                        } else {
                            // Appends at the tail. For example, with only A present, adding B
                            // gives A the next link B and gives B the previous link A, and B
                            // becomes the tail.
                            val last = current.b
                            val lastEntry = entries.get(last) as c83
                            val linked = entries.a(last, c83(lastEntry.a, info)).a(info, c83(last, empty))
                            updated = ef4(current.a, info, linked)
                        }
                    } while (current !== updated && !holder.g(current, updated))
                    try {
                        val target = argExtra as zv4
                        // The composer list is snapshotted under the lock and walked outside it.
                        val composers = synchronized(target.c) {
                            target.D()
                        }
                        val size = composers.size
                        for (index in 0 until size) {
                            // Only changes that are tv4 instances with a non-null owner are passed
                            // back to their owner's s.
                            for (change in (composers[index] as pq0).f.c) {
                                val scope = change as? tv4
                                if (scope != null) {
                                    val owner = scope.a
                                    owner?.s(scope, null)
                                }
                            }
                        }
                        val body = v(argTarget as yv4, argConversation as lh, null, 26)
                        // parentJob and unregister are saved into the mutable fields before
                        // suspending, because the resume path reads them back for cleanup.
                        argList = parentJob
                        argValue = unregister
                        resumed = true
                        if (qr2.o(body, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        // The failure is kept rather than thrown so that the cleanup below still
                        // runs.
                        failure = t
                    }
                } else {
                    unregister = argValue as ol3
                    parentJob = argList as yv2
                    try {
                        result.throwOnFailure()
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // The cleanup runs on every exit that reaches here: unregister, release the claim,
                // call qr2.H with info, then rethrow.
                unregister.a()
                val recomposer = argExtra as zv4
                synchronized(recomposer.c) {
                    // Cleared only if this run's job still holds the claim, so another job stored
                    // there is left alone.
                    if (recomposer.d === parentJob) {
                        recomposer.d = null
                    }
                    if (recomposer.y() != null) {
                        rp0.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                qr2.H((argExtra as zv4).y)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Calls verifyOtp with the normalised email and code and passes whatever it returns to
            // the callback.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val callback: g82<Any?, Any?>
                val otpResult: Any?
                if (resumed) {
                    callback = argList as g82<Any?, Any?>
                    result.throwOnFailure()
                    otpResult = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    callback = argValue as g82<Any?, Any?>
                    val signupModel = (argExtra as Signup).signupModel
                    // Lowercasing with Locale.ROOT keeps the result the same whatever the device
                    // locale is.
                    val email = br5.i0(argTarget as String).toString().lowercase(Locale.ROOT)
                    val code = argConversation as String
                    // The callback is stored in argList before suspending, and the resume branch
                    // reads it back from there.
                    argList = callback
                    resumed = true
                    otpResult = signupModel.verifyOtp(email, code, this)
                    if (otpResult === suspended) {
                        return suspended
                    }
                }
                callback.invoke(otpResult)
                return Unit
            }

            // Builds an ah1 block from the scope and the captured values and awaits wb6.b with the
            // detector. A resume only checks the result.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                if (resumed) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = argList as bz0
                    val detector = argValue as gk4
                    val block = ah1(scope, argExtra as d16, argTarget as bh, argConversation as xm4, null)
                    resumed = true
                    if (wb6.b(detector, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // A loop that moves an axis by each event's delta. It ends when the latest event's c
            // flag is set, and otherwise awaits the next event from state.f through qr2.o.
            12 -> {
                val orientation = argTarget as f95
                val latest = argConversation as qx4
                val state = argExtra as r76
                val suspended = COROUTINE_SUSPENDED
                var next: Any?
                var target: qx4
                val scope: d95
                if (resumed) {
                    target = argValue as qx4
                    scope = argList as d95
                    result.throwOnFailure()
                    next = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    scope = argList as d95
                    // The first delta is applied before any waiting, so the event already held in
                    // latest moves the axis once.
                    val delta = orientation.i(orientation.e((latest.a as p76).a))
                    val axis = state.b as f95
                    axis.g(axis.e(scope.a(1, axis.h(axis.d(delta)))))
                    if ((latest.a as p76).c) {
                        return Unit
                    }
                    val events = state.f
                    // scope and latest are saved before suspending because the resume branch reads
                    // them from argList and argValue.
                    argList = scope
                    argValue = latest
                    resumed = true
                    next = qr2.o(kd3(events, null, 8), this)
                    if (next === suspended) {
                        return suspended
                    }
                    target = latest
                }
                while (true) {
                    // target is always latest, so the awaited event replaces the held one.
                    target.a = next
                    val current = latest.a as p76
                    val tracker = state.e as ob1
                    val time = current.b
                    // The position packs two floats: the high 32 bits go to tracker.b and the low
                    // 32 bits to tracker.c, each with the same time. For example,
                    // 0x3F800000_40000000 gives 1.0 and 2.0.
                    val position = current.a
                    (tracker.b as gl6).a(Float.fromBits((position shr 32).toInt()), time)
                    (tracker.c as gl6).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
                    // A further event r76.l may return is fed to the tracker too and merged into
                    // latest, so the delta below covers both.
                    val pending = r76.l(state.f)
                    if (pending != null) {
                        val pendingTracker = state.e as ob1
                        val pendingTime = pending.b
                        val pendingPosition = pending.a
                        (pendingTracker.b as gl6).a(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
                        (pendingTracker.c as gl6).a(Float.fromBits((pendingPosition and 0xffffffffL).toInt()), pendingTime)
                        latest.a = (latest.a as p76).a(pending)
                    }
                    val delta = orientation.i(orientation.e((latest.a as p76).a))
                    val axis = state.b as f95
                    axis.g(axis.e(scope.a(1, axis.h(axis.d(delta)))))
                    // Same end check as the first pass; it is tested after every applied delta.
                    if ((latest.a as p76).c) {
                        return Unit
                    }
                    val events = state.f
                    argList = scope
                    argValue = latest
                    resumed = true
                    next = qr2.o(kd3(events, null, 8), this)
                    if (next === suspended) {
                        return suspended
                    }
                    target = latest
                }
            }

            // User screen. It returns early when the sender is online or not muted; otherwise it
            // shows a toast, refreshes an open chat with this sender, and loads the sender's
            // users.
            13 -> {
                val unit = Unit
                val userActivity = argTarget as User
                val senderPhone = argValue as String
                result.throwOnFailure()
                val isMuted = resumed || (argList as List<*>).contains(senderPhone)
                val isOnline = !resumed && (argExtra as List<*>).contains(senderPhone)
                if (isOnline || !isMuted) {
                    return unit
                }
                // The sender counts as the current chat if it matches chatUserId, profileUserId or
                // friendsData.id.
                var isCurrentChat = true
                if (senderPhone != userActivity.chatUserId && senderPhone != userActivity.profileUserId) {
                    if (senderPhone != userActivity.friendsData.id) {
                        isCurrentChat = false
                    }
                }
                Toast.makeText(userActivity, "New message!", Toast.LENGTH_SHORT).show()
                // The refresh happens only when the chat is visible as well as being the sender's.
                if (userActivity.isChatVisible && isCurrentChat) {
                    userActivity.refreshChat(null)
                }
                val ids = wj0.H(senderPhone)
                val notification = argConversation as FirebaseUserConversation
                // senderPhone is passed into the LambdaWrapper together with the notification.
                userActivity.loadUsers(ids, LambdaWrapper(userActivity, notification, senderPhone, 25))
                return unit
            }

            else -> {
                // Default body. After syncConversationDualWrite_0E7RQCE completes, it counts a
                // share and may notify the author, unless the result is an h05.
                val videosActivity = argList as Videos
                val publication = argTarget as BasePublication
                val suspended = COROUTINE_SUSPENDED
                val syncResult: Any?
                if (resumed) {
                    result.throwOnFailure()
                    // On resume, the value is taken from the result through its a field.
                    syncResult = (result as i05).a
                } else {
                    result.throwOnFailure()
                    val userModel = videosActivity.userModel
                    resumed = true
                    syncResult = userModel.syncConversationDualWrite_0E7RQCE(
                        argValue as String,
                        argExtra as Map<String, Any?>,
                        this
                    )
                    if (syncResult === suspended) {
                        return suspended
                    }
                }
                // An h05 result skips both the counter update and the notification.
                if (syncResult !is h05) {
                    // Incremented locally, for example from 4 to 5, then passed to
                    // updatePublication.
                    publication.sharesCount = publication.sharesCount + 1
                    videosActivity.updatePublication(publication)
                    // No notification when br5.N holds for the author id or when the author is the
                    // current user.
                    if (!br5.N(publication.authorID) && publication.authorID != videosActivity.currentUser.id) {
                        // The payload joins the publication id and the captured argConversation
                        // with a "|".
                        videosActivity.sendNotification(
                            publication.authorID,
                            "Video Shared \ud83d\udd04",
                            videosActivity.currentUser.name + " " + videosActivity.currentUser.surname + " shared your video",
                            "new_share",
                            "${publication.publicationID}|${argConversation as String}"
                        )
                    }
                }
                return Unit
            }
        }
    }
}
