/*
 * Runs six coroutine bodies in one suspendable class, and kind chooses which one. Kinds 0 and 1
 * pass held decode inputs to an image or drawable engine. Kinds 2 and 3 run an engine's execute
 * step, write the result to a memory cache and wrap it in a success value. Kind 4 streams byte
 * chunks from a channel into a file, and kind 5 finishes a follow action by notifying the followed
 * user and updating a follower list. Each constructor spreads its arguments over the shared fields
 * in a layout that differs per kind, create and invokeSuspend must read them back with that same
 * layout, and label tells a first run from a resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Publications
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.closeFinally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AlertDialog

/**
 * The arity 2 passed to the superclass matches invoke's two parameters: the coroutine scope and
 * the completion continuation.
 */
class ResumableTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * False until the first pass reaches a suspending call. Once it is true, the next
     * invokeSuspend call takes its value from result instead of starting the work again.
     */
    @JvmField var label: Boolean = false
    /**
     * Selects the body run by create and invokeSuspend: 0 and 1 decode, 2 and 3 execute and cache,
     * 4 writes a file, and any other value runs the follow flow.
     */
    @JvmField val kind: Byte
    /**
     * Holds the engine for kinds 0 to 3. Kind 4 reuses it for the open stream across suspensions,
     * and kind 5 stores the activity in it before suspending.
     */
    @JvmField var holder: Any? = null
    /**
     * Holds the request for kinds 0 to 2, the cache key for kind 3, the target file for kind 4 and
     * the activity for kind 5.
     */
    @JvmField val subject: Any?
    @JvmField val input: Any?
    @JvmField var savedFirst: Any? = null
    /**
     * Holds the listener for kinds 0 to 2, the chain state for kind 3, the byte counter for kind 4
     * and the friend being followed for kind 5.
     */
    @JvmField val extra: Any?
    @JvmField var savedSecond: Any? = null
    /**
     * savedFirst, savedSecond and savedThird carry constructor inputs for kinds 0 to 3. For kinds
     * 4 and 5 they are filled with loop or message state just before each suspension, so the
     * resumed call can pick that state up.
     */
    @JvmField var savedThird: Any? = null

    /**
     * Drawable execute-and-cache task (kind 3). Unlike the image variant, the cache key goes into
     * subject and the chain into extra, and create case 3 reads them back from those fields.
     */
    constructor(
        engine: DrawableEngine,
        request: DrawableLoadRequest,
        data: Any?,
        options: DrawableLoadOptions,
        listener: DrawableLoadListener,
        cacheKey: DrawableCacheKey?,
        chain: ChainState?,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        kind = 3
        holder = engine
        savedFirst = request
        input = data
        savedSecond = options
        savedThird = listener
        subject = cacheKey
        extra = chain
    }

    /**
     * Image execute-and-cache task (kind 2). The options, cache key and chain go into the saved
     * fields, and invokeSuspend case 2 reads them after the engine returns.
     */
    constructor(
        engine: ImageEngine,
        request: ImageLoadRequest,
        data: Any?,
        options: ImageLoadOptions,
        listener: ImageLoadListener,
        cacheKey: ImageCacheKey?,
        chain: ChainState?,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        kind = 2
        holder = engine
        subject = request
        input = data
        savedFirst = options
        extra = listener
        savedSecond = cacheKey
        savedThird = chain
    }

    /**
     * File-writing task (kind 4): chunks received from channel are appended to file, and each
     * chunk's size is added to counter.
     */
    constructor(file: File, channel: ReceiveChannel<*>, counter: Ref.LongRef, completion: Continuation<Any?>) : super(2, completion) {
        kind = 4
        subject = file
        input = channel
        extra = counter
    }

    /**
     * Decode task for kind 0 (image engine) or kind 1 (drawable engine). The three holders are
     * dereferenced only when invokeSuspend first runs, so the engine receives whatever they hold
     * at that moment.
     */
    constructor(
        engine: Any?,
        sourceRef: ObjectHolder?,
        componentsRef: ObjectHolder?,
        request: Any?,
        data: Any?,
        optionsRef: ObjectHolder?,
        listener: Any?,
        completion: Continuation<Any?>,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        holder = engine
        savedFirst = sourceRef
        savedSecond = componentsRef
        subject = request
        input = data
        savedThird = optionsRef
        extra = listener
    }

    /**
     * Follow-completion task (kind 5). outcome is the result of the follow attempt, and it is
     * checked for failure before anything else happens.
     */
    constructor(outcome: Any?, publications: Publications, friend: FirebaseFriends, completion: Continuation<Any?>) : super(2, completion) {
        kind = 5
        input = outcome
        subject = publications
        extra = friend
    }

    /**
     * Builds a fresh task with the same captured inputs and the given completion, so each start
     * begins with label false; value is ignored. Kind 4 copies only the file, channel and counter,
     * because the stream and iterator are created on the first pass.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        val kind = this.kind
        val input = this.input
        val extra = this.extra
        val subject = this.subject
        when (kind.toInt()) {
            0 -> {
                val engine = holder as ImageEngine
                val sourceRef = savedFirst as ObjectHolder?
                val componentsRef = savedSecond as ObjectHolder?
                val request = subject as ImageLoadRequest
                val optionsRef = savedThird as ObjectHolder?
                val listener = extra as ImageLoadListener
                return ResumableTask(engine, sourceRef, componentsRef, request, this.input, optionsRef, listener, completion, 0.toByte())
            }
            1 -> {
                val engine = holder as DrawableEngine
                val sourceRef = savedFirst as ObjectHolder?
                val componentsRef = savedSecond as ObjectHolder?
                val request = subject as DrawableLoadRequest
                val optionsRef = savedThird as ObjectHolder?
                val listener = extra as DrawableLoadListener
                val task: ResumableTask
                task = ResumableTask(engine, sourceRef, componentsRef, request, this.input, optionsRef, listener, completion, 1.toByte())
                return task
            }
            2 -> {
                val engine = holder as ImageEngine
                val request = subject as ImageLoadRequest
                val options = savedFirst as ImageLoadOptions
                val listener = extra as ImageLoadListener
                val cacheKey = savedSecond as ImageCacheKey?
                val chain = savedThird as ChainState?
                val task: ResumableTask
                task = ResumableTask(engine, request, this.input, options, listener, cacheKey, chain, completion)
                return task
            }
            3 -> {
                val engine = holder as DrawableEngine
                val request = savedFirst as DrawableLoadRequest
                val options = savedSecond as DrawableLoadOptions
                val listener = savedThird as DrawableLoadListener
                val cacheKey = subject as DrawableCacheKey?
                val chain = extra as ChainState?
                val task: ResumableTask
                task = ResumableTask(engine, request, this.input, options, listener, cacheKey, chain, completion)
                return task
            }
            // Any kind other than 0 to 4 is rebuilt as kind 5 by the else branch.
            4 -> return ResumableTask(subject as File, input as ReceiveChannel<*>, extra as Ref.LongRef, completion)
            else -> return ResumableTask(input, subject as Publications, extra as FirebaseFriends, completion)
        }
    }

    /**
     * Starts the lambda with a scope and a completion by building a copy through create and
     * running its first step with a Unit result. It returns either the final value or
     * COROUTINE_SUSPENDED, and every kind takes this same path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>
        return when (kind.toInt()) {
            0 -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
            1 -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
            2 -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
            3 -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
            4 -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
            else -> (create(scope, completion) as ResumableTask).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * Runs or resumes the body for kind. A return of COROUTINE_SUSPENDED means a callee will
     * resume this object later, so the resumed call must find everything it needs in fields set
     * before suspending. index is used only by the follower scan in the last branch.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        var index = 0
        when (kind.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = label
                val outcome: Any?
                if (resumed) {
                    // On resumption the engine's decode result arrives in result, and a failure is
                    // rethrown.
                    if (resumed) {
                        result.throwOnFailure()
                        outcome = result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val engine = holder as ImageEngine
                    val source = (savedFirst as ObjectHolder).value as FetchOutcome
                    val components = (savedSecond as ObjectHolder).value as Components
                    val request = subject as ImageLoadRequest
                    val data = input
                    val options = (savedThird as ObjectHolder).value as ImageLoadOptions
                    val listener = extra as ImageLoadListener
                    // Set before the call, so that if decode suspends, the resumed call takes the
                    // branch above.
                    label = true
                    // The decode result, or COROUTINE_SUSPENDED, goes back to the caller
                    // unchanged.
                    outcome = engine.decode(source, components, request, data, options, listener, this)
                }
                return outcome
            }
            // Same flow as kind 0, using the drawable engine and its fetch, component and option
            // types.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = label
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        result.throwOnFailure()
                        outcome = result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val engine = holder as DrawableEngine
                    val source = (savedFirst as ObjectHolder).value as DrawableFetchOutcome
                    val components = (savedSecond as ObjectHolder).value as DrawableComponents
                    val request = subject as DrawableLoadRequest
                    val data = input
                    val options = (savedThird as ObjectHolder).value as DrawableLoadOptions
                    val listener = extra as DrawableLoadListener
                    label = true
                    outcome = engine.decode(source, components, request, data, options, listener, this)
                }
                return outcome
            }
            2 -> {
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                val outcome: Any?
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    outcome = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    val engine = holder as ImageEngine
                    val request = subject as ImageLoadRequest
                    val data = input
                    val options = savedFirst as ImageLoadOptions
                    val listener = extra as ImageLoadListener
                    label = true
                    // Execute may suspend. The saved fields stay in place, so the code after this
                    // block can still read the cache key and chain on resumption.
                    outcome = engine.execute(request, data, options, listener, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Reached both directly and after resumption, with the execute result in outcome.
                val executed = outcome as ImageExecuteResult
                // Under the callbacks lock, a live loader with no registered context has its
                // context stored and memory callbacks registered once. If the loader has been
                // collected, the callbacks are shut down instead.
                val callbacks = (holder as ImageEngine).systemCallbacks
                synchronized(callbacks) {
                    val loader = (callbacks.loaderReference as WeakReference<*>).get() as ImageLoaderCore?
                    if (loader != null) {
                        if ((callbacks.context as Context?) == null) {
                            val context = loader.environment.context
                            callbacks.context = context
                            context.registerComponentCallbacks(callbacks.componentCallbacks as MemoryPressureCallbacks)
                        }
                    } else {
                        callbacks.shutdown()
                    }
                }
                val cacheService = (holder as ImageEngine).memoryCacheService
                val cacheKey = savedSecond as ImageCacheKey?
                val request = subject as ImageLoadRequest
                // Set when the result was written to the memory cache.
                var cached = false
                // The strong memory cache is written only when a key exists, the request allows
                // cache writes and the image is shareable. A missing store also skips the write.
                if (cacheKey != null && request.memoryCachePolicy.writeEnabled && executed.image.isShareable()) {
                    val store = (cacheService.loader as ImageLoaderCore).memoryStore()
                    if (store != null) {
                        val extras = LinkedHashMap<String, Any>()
                        // The extras record whether the image was sampled and, when one exists,
                        // its disk cache key.
                        extras["coil#is_sampled"] = executed.isSampled
                        val diskCacheKey = executed.diskCacheKey
                        if (diskCacheKey != null) {
                            extras["coil#disk_cache_key"] = diskCacheKey
                        }
                        val image = executed.image
                        val readOnlyExtras = CommonUtils.toImmutableMap(extras)
                        synchronized(store.lock) {
                            val size = image.size()
                            // A negative size throws before the entry is inserted, so nothing is
                            // written in that case.
                            if (size < 0L) {
                                val message = "Image size must be non-negative: $size"
                                throw IllegalStateException(message)
                            }
                            store.strongEntries.put(cacheKey, image, readOnlyExtras, size)
                            // cached decides whether the success value reports a memory cache key.
                            cached = true
                        }
                    }
                }
                val image = executed.image
                val successRequest = subject as ImageLoadRequest
                val dataSource = executed.dataSource
                val storedKey = savedSecond as ImageCacheKey?
                val memoryCacheKey = if (cached) storedKey else null
                val diskCacheKey = executed.diskCacheKey
                val sampled = executed.isSampled
                val chain = savedThird as ChainState?
                val placeholderCached = chain != null && chain.placeholderCached
                return ImageLoadSuccess(image, successRequest, dataSource, memoryCacheKey, diskCacheKey, sampled, placeholderCached)
            }
            3 -> {
                // Kind 3 mirrors kind 2 for drawables, but it reads the request, options and
                // listener from the saved fields and the cache key from subject.
                val engine = holder as DrawableEngine
                val cacheKey = subject as DrawableCacheKey?
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                val outcome: Any?
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    outcome = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    val request = savedFirst as DrawableLoadRequest
                    val data = input
                    val options = savedSecond as DrawableLoadOptions
                    val listener = savedThird as DrawableLoadListener
                    label = true
                    outcome = engine.execute(request, data, options, listener, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val executed = outcome as DrawableExecuteResult
                val cacheService = engine.memoryCacheService
                // Set when the bitmap was written to the memory cache.
                var cached = false
                // Only bitmap-backed results are cached. Writes must be allowed, a memory cache
                // and key must exist, and the drawable must be a BitmapDrawable with a non-null
                // bitmap.
                if ((savedFirst as DrawableLoadRequest).memoryCachePolicy.writeEnabled) {
                    val memoryCache = (cacheService.loader as DrawableLoaderCore).memoryCacheLazy.value as DrawableMemoryCache?
                    if (memoryCache != null && cacheKey != null) {
                        val drawable: Drawable = executed.drawable
                        val bitmapDrawable = drawable as? BitmapDrawable
                        if (bitmapDrawable != null) {
                            val bitmap: Bitmap? = bitmapDrawable.bitmap
                            if (bitmap != null) {
                                val extras = LinkedHashMap<String, Any>()
                                extras["coil#is_sampled"] = executed.isSampled
                                val diskCacheKey = executed.diskCacheKey
                                if (diskCacheKey != null) {
                                    extras["coil#disk_cache_key"] = diskCacheKey
                                }
                                val strongCache = memoryCache.strongCache
                                // The entry is stored under a new key built from the same key
                                // string and an immutable copy of the key's extras.
                                val keyExtras = MapUtils.toImmutableMap(cacheKey.extras)
                                val key = cacheKey.key
                                strongCache.set(DrawableCacheKey(key, keyExtras), bitmap, MapUtils.toImmutableMap(extras))
                                cached = true
                            }
                        }
                    }
                }
                val drawable: Drawable = executed.drawable
                val request = savedFirst as DrawableLoadRequest
                val dataSource = executed.dataSource
                val memoryCacheKey = if (cached) cacheKey else null
                val diskCacheKey = executed.diskCacheKey
                val sampled = executed.isSampled
                val chain = extra as ChainState?
                val defaultConfig: Bitmap.Config = BitmapDefaults.config
                val placeholderCached = chain != null && chain.placeholderCached
                return DrawableLoadSuccess(drawable, request, dataSource, memoryCacheKey, diskCacheKey, sampled, placeholderCached)
            }
            4 -> {
                // Kind 4 opens the file and writes a 44-byte zero block, then loops: wait for a
                // chunk, write it, add its length to counter. Example: chunks of 1024 and 512
                // bytes raise counter by 1536 and leave the file 1580 bytes long, since the
                // leading block is not counted.
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                val closeable: Closeable
                val iterator: ChannelIterator<*>
                val counter: Ref.LongRef
                val output: BufferedOutputStream
                var hasNext: Any?
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumption restores the iterator, stream, counter and closeable saved before
                    // suspending. A failed hasNext result closes the stream and is rethrown.
                    iterator = savedThird as ChannelIterator<*>
                    output = savedSecond as BufferedOutputStream
                    counter = savedFirst as Ref.LongRef
                    closeable = holder as Closeable
                    try {
                        result.throwOnFailure()
                        hasNext = result.getOrThrow()
                    } catch (error: Throwable) {
                        try {
                            throw error
                        } finally {
                            // closeFinally closes the stream and, if closing also fails, attaches
                            // that failure to error as suppressed.
                            closeable.closeFinally(error)
                        }
                    }
                } else {
                    result.throwOnFailure()
                    // FileOutputStream creates or truncates the file, and the 65536-byte buffer
                    // batches small chunks before they reach disk.
                    output = BufferedOutputStream(FileOutputStream(subject as File), 65536)
                    closeable = output
                    val channel = input as ReceiveChannel<*>
                    counter = extra as Ref.LongRef
                    try {
                        // Placeholder bytes written ahead of the streamed chunks.
                        output.write(ByteArray(44))
                        iterator = channel.iterator()
                        // Every value the loop needs is saved before each hasNext call, because a
                        // suspended hasNext resumes this object through invokeSuspend rather than
                        // returning here.
                        holder = closeable
                        savedFirst = counter
                        savedSecond = output
                        savedThird = iterator
                        label = true
                        // hasNext runs as a suspending call. It returns true, false, or
                        // COROUTINE_SUSPENDED when no element is ready, and it returns false once
                        // the channel is closed and drained.
                        hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        try {
                            throw error
                        } finally {
                            closeable.closeFinally(error)
                        }
                    }
                }
                try {
                    while (true) {
                        // A false ends the loop: the buffer is flushed here and the stream is
                        // closed after the try block.
                        if (!(hasNext as Boolean)) {
                            output.flush()
                            break
                        }
                        // Each element must be a ByteArray, and counter counts only these streamed
                        // bytes.
                        val chunk = iterator.next() as ByteArray
                        output.write(chunk)
                        counter.element += chunk.size.toLong()
                        holder = closeable
                        savedFirst = counter
                        savedSecond = output
                        savedThird = iterator
                        label = true
                        hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (error: Throwable) {
                    try {
                        throw error
                    } finally {
                        closeable.closeFinally(error)
                    }
                }
                // On normal completion the stream is closed with no pending error.
                closeable.closeFinally(null)
                return Unit
            }
            else -> {
                // Follow flow: a failed outcome shows an error dialog and stops. Otherwise it
                // fetches app info (possibly suspending) and sends a new-follower notification. It
                // then adds a copy of the friend to the follower list unless an entry with the
                // same id is already there.
                val friend = extra as FirebaseFriends
                val publications = subject as Publications
                val followers = publications.publicationFollowers
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                val followerId: String?
                val title: String
                val appInfo: Any?
                val body: String
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the recipient id, title and body come back from the saved
                    // fields, while publications and friend are read again from subject and extra.
                    body = savedThird as String
                    title = savedSecond as String
                    followerId = savedFirst as String?
                    result.throwOnFailure()
                    appInfo = result.getOrThrow()
                } else {
                    result.throwOnFailure()
                    // A failed follow shows a dialog and returns without notifying anyone or
                    // touching the list.
                    if (input is Result.Failure) {
                        val dialog = AlertDialog.Builder(publications).setTitle("Error")
                        dialog.setMessage("Failed to follow user.")
                        dialog.setPositiveButton("Ok", null)
                        dialog.show()
                        return Unit
                    }
                    followerId = friend.id
                    title = "New Follower"
                    // The body names the current user: name A and surname B give "A B started
                    // following you".
                    body = "${publications.loginData.name} ${publications.loginData.surname} started following you"
                    val model: SettingsModel = publications.getSettingsModel()
                    holder = publications
                    // Saved before the app info call, so a resumed call can rebuild the message.
                    savedFirst = followerId
                    savedSecond = "New Follower"
                    savedThird = body
                    label = true
                    appInfo = suspend { model.getAppInfo() }.startCoroutineUninterceptedOrReturn(this)
                    if (appInfo === suspended) {
                        return suspended
                    }
                }
                // The send URL comes from the fetched app info, and the current user's id goes
                // along as the sender.
                val fcmSendUrl = (appInfo as AppInfo).fcmSendUrl
                val senderId = publications.loginData.id
                Publications.sendNotification(followerId, title, body, fcmSendUrl, "Publications", "new_follower", senderId)
                // aFriend is set on the result of copy, not on friend itself.
                val newFollower = friend.copy()
                newFollower.aFriend = true
                // Linear scan by id: a matching entry ends the flow with the list unchanged, and
                // by that point the notification has already been sent.
                if (!followers.isEmpty()) {
                    val size = followers.size
                    while (index < size) {
                        val item = followers[index]
                        index++
                        if ((item as FirebaseFriends).id == friend.id) {
                            return Unit
                        }
                    }
                }
                followers.add(newFollower)
                // The adapter is told that the whole data set changed, so the new follower
                // appears.
                publications.publicationFollowersAdapter.notifyDataSetChanged()
                return Unit
            }
        }
    }
}
