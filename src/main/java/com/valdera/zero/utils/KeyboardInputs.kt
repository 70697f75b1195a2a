/*
 * Keeps a send-message card above the soft keyboard while the text field is in use. It also
 * rewrites comma-separated numbered lists typed into that field onto separate lines, and launches
 * a file picker and reads back the metadata of the picked file. attachFocusListener wires up both
 * behaviours. When the field gains focus it installs an insets listener on the root layout, which
 * measures the keyboard and hands the height to adjustSendMessageCard; that method posts the
 * card's new translation. openFilePicker and processFilePickerResult are linked through
 * FILE_PICKER_REQUEST_CODE, so the activity must pass the returned Intent back to the second
 * method.
 */
package com.valdera.zero.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

// Modifies View according to viewable window. (Keyboard - Elements animations control)
// Takes care of keyboard animations and translation of typed messages into readable content
class KeyboardInputs(
    private val rootLayout: ConstraintLayout,
    private val sendMessageCard: CardView,
    private val typingEditText: android.widget.EditText
) {

    /**
     * Converts 40 dp into pixels for the current screen density, so the gap above the keyboard
     * looks the same on every device; at density 2.0 this returns 80f.
     */
    fun getAdditionalOffset(): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, rootLayout.context.resources.displayMetrics)
    }

    private fun adjustSendMessageCard(keyboardHeight: Int) {
        val additionalOffset = getAdditionalOffset()
        // The keyboard counts as open only when its height is more than 15% of the root height;
        // any smaller inset puts the card back at 0. Example: root 2000 px gives a 300 px
        // threshold, and an 800 px keyboard with a 150 px card and an 80 px offset gives -(800 -
        // 150 + 80) = -730, which lifts the card by 730 px.
        val distanceToTranslate = if (keyboardHeight > (rootLayout.height * 0.15)) {
            -(keyboardHeight - sendMessageCard.height + additionalOffset)
        } else {
            0f
        }

        // Posting the change applies it on a later pass of the UI thread, after the current insets
        // dispatch has finished.
        rootLayout.post {
            sendMessageCard.translationY = distanceToTranslate
        }
    }

    fun attachFocusListener() {
        typingEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each focus gain installs a new listener in place of the old one, and losing
                // focus leaves it attached, so the card keeps tracking the keyboard.
                rootLayout.setOnApplyWindowInsetsListener { _, insets ->
                    val keyboardHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        insets.isVisible(WindowInsets.Type.ime())
                        // On API 29 and later, the keyboard height is the bottom inset of the IME.
                        insets.getInsets(WindowInsets.Type.ime()).bottom
                    } else {
                        val visibleBounds = Rect()
                        rootLayout.getWindowVisibleDisplayFrame(visibleBounds)
                        // On older versions, the height is taken as the part of the root that lies
                        // below the bottom edge of the visible window frame.
                        rootLayout.height - visibleBounds.bottom
                    }

                    adjustSendMessageCard(keyboardHeight)
                    // The listener returns the insets with the system window part consumed, so
                    // they are not passed on to the root's children.
                    insets.consumeSystemWindowInsets()
                }
            }
        }

        typingEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                s?.let { editable ->
                    val inputText = editable.toString()
                    val modifiedText = textToList(inputText)
                    // The field is rewritten only when a list was reformatted. After the split,
                    // the list no longer contains commas, so later edits leave that text alone.
                    if (modifiedText != inputText) {
                        // The watcher detaches itself during setText so the change it makes does
                        // not call afterTextChanged again, then reattaches itself.
                        typingEditText.removeTextChangedListener(this)
                        typingEditText.setText(modifiedText)
                        // This moves the cursor to the end of the rewritten text so typing can
                        // continue after it.
                        typingEditText.setSelection(modifiedText.length)
                        typingEditText.addTextChangedListener(this)
                    }
                }
            }
        })
    }

    private fun textToList(input: String): String {
        // The pattern matches at least two items joined by commas, where each item is digits, a
        // dot, optional spaces and then text with no comma. In "Buy: 1. milk, 2. eggs" it matches
        // "1. milk, 2. eggs", and a single "1. milk" does not match.
        val regex = Regex("(\\d+\\.\\s*[^,]+(?:,\\s*\\d+\\.\\s*[^,]+)+)")

        // Check if the input contains a comma-separated numbered list
        val match = regex.find(input)
        return if (match != null) {
            val listPart = match.value
            // The split gives "1. milk\n2. eggs", and replaceRange keeps the text around it, so
            // the input becomes "Buy: 1. milk\n2. eggs". Only the first match is rewritten on each
            // call.
            val formattedList = listPart.split(Regex(",\\s*")).joinToString("\n") { it.trim() }
            input.replaceRange(match.range, formattedList)
        } else {
            input
        }
    }

    fun closeKeyboard() {
        // Because of as?, imm is null rather than an exception being thrown if the service has
        // another type, and in that case nothing is hidden.
        val imm = rootLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(typingEditText.windowToken, 0)
    }

    fun openFilePicker(activity: Activity) {
        // The intent asks for content of any MIME type that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // The result comes back to the activity's result callback with request code 1001, and that
        // callback should pass the data to processFilePickerResult.
        activity.startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)
    }

    /**
     * Returns null when there is no Intent or it carries no URI. Otherwise the map always holds
     * "mimeType" and "url", and holds "name" and "size" only when the provider query returns a
     * row.
     */
    fun processFilePickerResult(context: Context, data: Intent?): Map<String, Any>? {
        val uri: Uri? = data?.data
        if (uri != null) {
            val contentResolver = context.contentResolver
            val metaData = mutableMapOf<String, Any>()

            // use closes the cursor when the block ends. If the query returns null, the block is
            // skipped and the map gets no name or size.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                if (cursor.moveToFirst()) {
                    val fileName = cursor.getString(nameIndex)
                    val fileSize = cursor.getLong(sizeIndex)
                    metaData["name"] = fileName
                    metaData["size"] = fileSize
                }
            }

            val mimeType = contentResolver.getType(uri)
            // An unknown type is stored as an empty string, so the map never holds null.
            metaData["mimeType"] = mimeType ?: ""
            metaData["url"] = uri.toString()

            return metaData
        }
        return null
    }

    companion object {
        /**
         * Request code that links openFilePicker to the activity's result callback.
         */
        const val FILE_PICKER_REQUEST_CODE = 1001
    }
}
