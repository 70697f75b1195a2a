@file:JvmName("EditTextUtils")

package unnamed

import android.widget.EditText

/**
 * The text of an input field without surrounding spaces; an empty field gives "".
 */
fun EditText.textString(): String = text.toString().trim()
