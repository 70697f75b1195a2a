/*
 * Multi-purpose holder whose kind byte and untyped payload decide which role is live: action-menu
 * host callbacks, a one-shot builder of a sparse boolean index set, a text-direction check, a
 * sign-in completion listener, a scroll converter for offsets and flings, and a writer that
 * appends numbers, chars and JSON-quoted strings into a char buffer. Most methods cast payload to
 * the type their role expects, so calling one on an instance built for another role fails at the
 * cast. The flag changes meaning with the role: a re-entry guard, a built marker, a fallback
 * answer or an enable switch.
 */
package unnamed

import android.util.SparseBooleanArray
import androidx.appcompat.widget.ActionMenuView
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

class TypedHolder2 private constructor(var kind: Byte, var payload: Any?, var flag: Boolean) :
    ScrollConnection,
    MenuPresenterCallback,
    SuccessListener {
    /**
     * Kind 2 starts with a one-element list holding null and the flag set. Every other kind starts
     * with an empty SparseBooleanArray and the flag clear, which is the state addIndex and build
     * require.
     */
    constructor(kind: Byte) : this(
        kind,
        if (kind.toInt() == 2) {
            listOf<Any?>(null)
        } else {
            SparseBooleanArray()
        },
        kind.toInt() == 2,
    )

    constructor(buffer: CodecBufferHelper) : this(0, buffer, true)

    constructor(payload: Any?, kind: Byte) : this(kind, payload, false)

    constructor(target: BoundTarget, mode: Int) : this(8, target, mode != 0)

    constructor(algorithm: DirectionAlgorithm, flag: Boolean) : this(6, algorithm, flag)

    constructor(flag: Boolean, text: String) : this(4, text, flag)

    /**
     * The task argument is not kept; only the repository becomes the payload, which
     * onSignInComplete and toString read later.
     */
    constructor(task: SignInTask, repository: VendorStockRepository) : this(3, repository, false)

    constructor(list: ArrayList<*>) : this(2, list, false)

    constructor(converter: FloatConverter, flag: Boolean) : this(5, converter, flag)

    override fun onChanged(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val host = payload as ActionMenuHost
        // The flag blocks re-entry while the menu closes, so a nested call made during
        // hideOverflowMenu or the window callback returns at once. It is cleared only after the
        // panel-closed notification.
        if (flag) return
        flag = true
        val actionMenuView: ActionMenuView? = host.decorToolbar.toolbar.menuView
        if (actionMenuView != null) {
            val overflowMenuPresenter = actionMenuView.D
            if (overflowMenuPresenter != null) {
                overflowMenuPresenter.hideOverflowMenu()
                val overflowPopup = overflowMenuPresenter.subMenuPopup
                // The submenu popup is dismissed on its own only if it is still showing after the
                // overflow menu has been hidden.
                if (overflowPopup != null && overflowPopup.isShowing()) {
                    overflowPopup.popupWindow.dismiss()
                }
            }
        }
        // 108 is the support action bar panel
        host.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    fun addIndex(index: Int) {
        // Indices can be added only before build. Once build sets the flag, checkState rejects
        // both further adds and a second build, until release or reset clears the flag.
        Checks.checkState(!flag)
        (payload as SparseBooleanArray).append(index, true)
    }

    fun build(): BitSetHolder {
        Checks.checkState(!flag)
        flag = true
        return BitSetHolder(payload as SparseBooleanArray)
    }

    fun isLocked(): Boolean = flag

    fun lock() {
        flag = true
    }

    fun isRtlText(
        text: CharSequence?,
        selectionStart: Int,
    ): Boolean {
        // The arguments are valid only when text is non-null, selectionStart is non-negative and
        // selectionStart is not past the end. Otherwise invalidArgument is called, and false is
        // returned if that call returns.
        if (text != null && selectionStart >= 0 && text.length - selectionStart >= 0) {
            // Without a DirectionAlgorithm payload the flag alone gives the answer.
            if ((payload as DirectionAlgorithm?) == null) {
                return isLocked()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
            var lastDir = 2
            var index = 0
            // Scans the first selectionStart chars and stops at the first char with a strong
            // direction. Java's directionality codes 0, 14 and 15 are left-to-right classes, and
            // 1, 2, 16 and 17 are right-to-left. Example: for "1a" with selectionStart 2, '1'
            // (code 3) leaves the value at 2, then 'a' gives 1, so the method returns false.
            while (index < selectionStart && lastDir == 2) {
                lastDir =
                    when (Character.getDirectionality(text[index]).toInt()) {
                        0, 14, 15 -> 1
                        1, 2, 16, 17 -> 0
                        else -> 2
                    }
                ++index
            }
            // A right-to-left first strong char gives true and a left-to-right one gives false. A
            // range with no strong char, including selectionStart 0, falls back to the flag.
            if (lastDir != 0) {
                if (lastDir == 1) return false
                return isLocked()
            }
            return true
        }
        Failures.invalidArgument()
        return false
    }

    fun onAttach() {
    }

    fun onDetach() {
    }

    /**
     * Finishes the repository's SignInHubActivity with the result built from its d and e fields,
     * then sets the flag.
     */
    override fun onSignInComplete(result: Any?) {
        val request = payload as VendorStockRepository
        val activity = request.activity as SignInHubActivity
        activity.setResult(activity.d, activity.e)
        activity.finish()
        flag = true
    }

    /**
     * Clears the flag just as reset does; for a builder this lets addIndex and build run again on
     * the same array.
     */
    fun release() {
        flag = false
    }

    fun reset() {
        flag = false
    }

    override fun mapLong(
        node: Int,
        index: Long,
        offset: Long,
    ): Long {
        // Only an enabled holder whose converter is not busy maps the offset. The offset is turned
        // into axis form, reversed, consumed by the converter state, reversed back and turned into
        // an offset again. In every other case 0 is returned.
        if (flag) {
            val converter = payload as FloatConverter
            if (!converter.state.isBusy()) {
                return converter.toOffset(
                    converter.reverse(converter.state.consume(converter.reverse(converter.toAxis(offset)))),
                )
            }
        }
        return 0L
    }

    /**
     * Numbers are widened to Long and appended as decimal text, so byte, short, int and long share
     * one formatting path; for example, writeByte(-5) appends "-5".
     */
    fun writeByte(b: Byte) = (payload as CodecBufferHelper).appendString(b.toLong().toString())

    /**
     * Reserves one slot at position, then writes the char there and advances position past it.
     */
    fun writeChar(c: Char) = with(payload as CodecBufferHelper) { ensureCapacity(position, 1); (array as CharArray)[position++] = c }

    fun writeInt(i: Int) = (payload as CodecBufferHelper).appendString(i.toLong().toString())

    fun writeLong(l: Long) = (payload as CodecBufferHelper).appendString(l.toString())

    fun writeString(string: String) = (payload as CodecBufferHelper).appendString(string)

    override fun shouldHandle(menu: MenuBuilder): Boolean {
        val host = payload as ActionMenuHost
        host.windowCallback.onMenuOpened(108, menu)
        return true
    }

    fun writeShort(value: Short) = (payload as CodecBufferHelper).appendString(value.toLong().toString())

    fun writeQuotedString(value: String) {
        val buffer = payload as CodecBufferHelper
        // Reserves room for the value plus both quotes, then copies the value right after the
        // opening quote on the assumption that no char needs escaping.
        buffer.ensureCapacity(buffer.position, value.length + 2)
        val copy = buffer.array as CharArray
        val initialPosition = buffer.position
        val charArrayIndex = initialPosition + 1
        copy[initialPosition] = '"'
        val length = value.length
        value.toCharArray(copy, charArrayIndex, 0, length)
        val newCharArrayIndex = length + charArrayIndex

        // evaluate if we need to escape characters - we go char-by-char and break out if there are any
        for (i3 in charArrayIndex until newCharArrayIndex) {
            val char = copy[i3]
            // A char needs escaping only when its code falls inside the markers table and its
            // marker is non-zero. Chars beyond the table are always copied as they are.
            if (char.code < JsonEscape.markers.size && JsonEscape.markers[char.code].toInt() != 0) {
                // rewrite from the first char that needs escaping
                var position = i3
                // The rewrite reads from the source string, starting at the offset of the first
                // char that needs escaping, and overwrites the copied chars from that point on.
                // Each step reserves two chars before writing.
                for (i4 in i3 - charArrayIndex until value.length) {
                    buffer.ensureCapacity(position, 2)
                    val charToEscape = value[i4]
                    if (charToEscape.code < JsonEscape.markers.size) {
                        val marker = JsonEscape.markers[charToEscape.code].toInt()
                        if (marker != 0) {
                            if (marker == 1) {
                                // replace the char with its escape sequence - reserve some additional chars
                                val s = JsonEscape.sequences[charToEscape.code]!!
                                buffer.ensureCapacity(position, s.length)
                                // Marker 1 selects a full sequence from the sequences table. Any
                                // other non-zero marker is the char written after a backslash; for
                                // example, a marker whose value is 'n' writes a backslash followed
                                // by n.
                                s.toCharArray(buffer.array as CharArray, position, 0, s.length)
                                position += s.length
                                buffer.position = position
                                continue
                            }
                            // backslash plus the marker char - since we already reserved 2 chars, we can put it right away
                            val chars = buffer.array as CharArray
                            chars[position] = '\\'
                            chars[position + 1] = marker.toChar()
                            position += 2
                            buffer.position = position
                            continue
                        }
                    }
                    // regular char - write it as is
                    (buffer.array as CharArray)[position] = charToEscape
                    position++
                }
                // After the escaped rewrite, the closing quote goes at the final write position,
                // and position ends just past it.
                buffer.ensureCapacity(position, 1)
                (buffer.array as CharArray)[position] = '"'
                buffer.position = position + 1
                return
            }
        }
        // Fast path: for value ab at position 0, the chars "ab" with their quotes fill slots 0 to
        // 3, and position ends at 4.
        copy[newCharArrayIndex] = '"'
        buffer.position = newCharArrayIndex + 1
    }

    override fun toString(): String =
        when (kind.toInt()) {
            3 -> (payload as VendorStockRepository).toString()
            else -> super.toString()
        }

    override suspend fun onFling(
        consumed: Long,
        available: Long,
    ): VelocityValue {
        var remaining = 0L
        // With the flag set and the converter not settling, the fling uses part of available and
        // the rest is returned. While the converter is settling, all of available is returned.
        // With the flag clear, the result is 0.
        if (flag) {
            val converter = payload as FloatConverter
            if (!converter.settling) {
                remaining = converter.fling(available).packed
            }
            remaining = VelocityValue.minus(available, remaining)
        }
        return VelocityValue(remaining)
    }
}
