package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.valdera.zero.model.FirebaseComment
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.cloudmessaging.CloudMessage
import java.util.concurrent.ConcurrentHashMap
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/**
 * kind only changes toString and transfer; the other overrides behave the same for every instance.
 */
class CommentHelper(val kind: Byte) : Continuation<Any?, Any?>, Arrangement.HorizontalOrVertical {

    override fun then(task: Task<Any?>): Any? {
        val data = (task.result as Bundle).getParcelable<Intent>("notification_data")
        // A missing notification_data entry yields null rather than an IntentParcelable.
        return if (data != null) {
            CloudMessage(data)
        } else {
            null
        }
    }

    override fun toString(): String {
        when (kind.toInt()) {
            10 -> return "Arrangement#SpaceBetween"
            else -> return super.toString()
        }
    }

    fun transform(l: Long): Long {
        return l
    }

    fun spacing(): Float {
        return 0.0f
    }

    fun c(l: Long, l2: Long): Long {
        // A Compose ContentScale internal (unidentified, nothing in the build calls it).
        throw UnsupportedOperationException()
        /*
        val scale = ListUtils.scaleFactor(l, l2)
        val bits = scale.toRawBits().toLong()
        // The same scale is packed into both halves of the result.
        return (bits shl 32) or (bits and 0xffffffffL)
        */
    }

    override fun Density.arrange(i: Int, iArr: IntArray, direction: LayoutDirection, iArr2: IntArray) {
        // Only Ltr passes false; any other direction, including null, passes true.
        if (direction == LayoutDirection.Ltr) {
            Arrangement.SpaceBetween.run { arrange(i, iArr, LayoutDirection.Ltr, iArr2) }
        } else {
            Arrangement.SpaceBetween.run { arrange(i, iArr, LayoutDirection.Rtl, iArr2) }
        }
    }

    fun nowNanos(): Long {
        // Wall-clock time at millisecond resolution: the last six digits of the result are always
        // zero.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
    }

    @Throws(IOException::class)
    fun transfer(reader: Any?, i: Int, obj: Any?, i2: Int): Int {
        // A byte-reader internal of an unidentified library (kinds 19 and 20 are built by no code;
        // nothing in the build calls transfer).
        throw UnsupportedOperationException()
    /*
    override fun transfer(reader: ByteReader, i: Int, obj: Any?, i2: Int): Int {
        when (kind.toInt()) {
            19 -> {
                obj as Void?
                return reader.next()
            }
            20 -> {
                reader.readInto(obj as ByteArray?, i2, i)
                // Returns the position after the read, e.g. i2 = 4 and i = 8 give 12.
                return i2 + i
            }
            else -> {
                reader.copyTo(obj as OutputStream?, i)
                return 0
            }
        }
    */
    }

    // Loads the stored deleted-comment keys once per process.
    fun loadDeletedKeys(context: Context?) {
        // A null context returns without setting the flag, so a later call with a context still
        // loads.
        if (deletedKeysLoaded || context == null) {
            return
        }
        synchronized(this) {
            // Rechecked under the lock so two callers past the first check load the keys only
            // once.
            if (!deletedKeysLoaded) {
                try {
                    val prefs = context.getApplicationContext().getSharedPreferences("deleted_comments_prefs", 0)
                    val keys = prefs.getStringSet("deleted_comment_keys", emptySet())
                    val safeKeys = keys ?: emptySet()
                    deletedCommentKeys.addAll(safeKeys)
                    // Set only after the copy succeeds; if reading throws, the flag stays false
                    // and a later call retries.
                    deletedKeysLoaded = true
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun Density.arrange(i: Int, iArr: IntArray, iArr2: IntArray) {
        Arrangement.SpaceBetween.run { arrange(i, iArr, iArr2) }
    }

    fun resolveFormat(format: Int): Int {
        if (format == 7) {
            return 6
        }
        return 3
    }

    fun isDeleted(context: Context?, comment: FirebaseComment): Boolean {
        loadDeletedKeys(context)
        val id = comment.commentID.trim().toString()
        // A non-blank id is checked first; if it is absent, the composite key is still tried.
        if (!id.isBlank() && deletedCommentKeys.contains(id)) {
            return true
        }
        val key = buildCompositeKey(comment.userID, comment.timestamp, comment.commentText)
        return deletedCommentKeys.contains(key)
    }

    // Runs every collected task; the first failure is rethrown with later ones attached as suppressed.
    suspend fun runTasks(list: List<Any?>, runner: Any?): Any? {
        // A DataStore migration internal (DataStore is not on the class path; nothing calls it).
        throw UnsupportedOperationException()
        /*
        val collected = ArrayList<suspend () -> Any?>()
        runner.execute(TaskCollector(list, collected, null, 0.toByte()))
        var firstError: Throwable? = null
        // Tasks run one after another in collected order, and every task runs even after an
        // earlier one fails.
        for (task in collected) {
            try {
                task()
            } catch (t: Throwable) {
                if (firstError == null) {
                    firstError = t
                } else {
                    firstError.addSuppressed(t)
                }
            }
        }
        if (firstError != null) {
            throw firstError
        }
        return Unit
        */
    }

    fun createReader(buffer: ByteArray?, order: ByteOrder?): Any? {
        // A buffer-reader factory of an unidentified library; nothing in the build calls it.
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val KIND_ZERO: CommentHelper = CommentHelper(0)
        @JvmField
        val KIND_ONE: CommentHelper = CommentHelper(1)
        @JvmField
        val KIND_FOUR: CommentHelper = CommentHelper(4)

        // The deleted-comment keys read from deleted_comments_prefs, shared by every caller.
        @JvmField
        val deletedCommentKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
        @JvmField
        @Volatile
        var deletedKeysLoaded: Boolean = false

        @JvmStatic
        fun buildCompositeKey(userId: String, timestamp: String, commentText: String): String {
            return userId.trim().toString() + "_" +
                    timestamp.trim().toString() + "_" +
                    commentText.trim().toString()
        }

        @JvmStatic
        fun isSameComment(a: FirebaseComment, b: FirebaseComment): Boolean {
            val idA = a.commentID.trim().toString()
            val idB = b.commentID.trim().toString()

            // Equal non-blank ids decide a match, but different ids do not rule one out: the three
            // fields are compared next.
            if (!idA.isBlank() && !idB.isBlank() && idA == idB) {
                return true
            }

            val sameUser = a.userID.trim().toString() ==
                    b.userID.trim().toString()
            val sameTime = a.timestamp.trim().toString() ==
                    b.timestamp.trim().toString()
            val sameText = a.commentText.trim().toString() ==
                    b.commentText.trim().toString()

            return sameUser && sameTime && sameText
        }

        @JvmStatic
        fun toByteString(c: String): ByteString? {
            return c.encodeUtf8()
        }

        @JvmStatic
        fun toBundleBytes(comments: List<Any?>?, totalCount: Long): ByteArray? {
            // A parcel internal of an unidentified library (its mapper is not on the class path;
            // nothing calls it).
            throw UnsupportedOperationException()
            /*
            val mapper = BundleMapper(20.toByte())
            val parcels = ArrayList<Bundle?>(comments!!.size)
            for (comment in comments) {
                parcels.add(mapper.apply(comment) as Bundle?)
            }

            val bundle = Bundle()
            bundle.putParcelableArrayList("c", parcels)
            bundle.putLong("d", totalCount)

            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val out = parcel.marshall()
            parcel.recycle()
            return out
            */
        }

        @JvmStatic
        fun copyFrom(source: ByteArray?): ByteString? {
            val byteCount = source!!.size
            /*
            Bytes2.checkBounds(source.size.toLong(), offset.toLong(), byteCount.toLong())
            Bytes3.checkRange(byteCount, source.size)
            */
            // A fresh copy, so later changes to source do not reach the returned ByteData.
            return source.toByteString(0, byteCount)
        }

        @JvmStatic
        fun decodeHex(hex: String?): ByteString? {
            return hex!!.decodeHex()
            /*
            if (hex!!.length % 2 == 0) {
                val result = ByteArray(hex.length / 2)
                var i = 0
                while (i < result.size) {
                    val high = HexDigits.digitValue(hex[i * 2]) shl 4
                    val low = HexDigits.digitValue(hex[i * 2 + 1])
                    // Each pair gives the high nibble times 16 plus the low one, e.g. "1f" gives
                    // 31; values above 127 wrap, so "ff" gives -1.
                    result[i] = (high + low).toByte()
                    i++
                }
                return ByteData(result)
            }
            Check.illegalArgument("Unexpected hex string: $hex")
            return null
            */
        }
    }
}
