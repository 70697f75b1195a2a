package com.valdera.zero.controller

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Enforces a 50-word cap on the edited text by rewriting the text itself once the limit is passed.
 */
class WordLimitTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before the text is changed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Trim the input to avoid leading/trailing spaces and split words by whitespace
        val words = s.toString().trim().split("\\s+".toRegex())

        // Rejoining with single spaces drops the original line breaks and spacing. The setText
        // call re-enters this method, which then sees exactly 50 words and stops.
        if (words.size > 50) {
            // Truncate the words to the first 50
            val truncatedText = words.take(50).joinToString(" ")

            // Replace the content with the truncated text
            editText.setText(truncatedText)
            editText.setSelection(editText.text.length) // Move cursor to the end
        }
    }
}
