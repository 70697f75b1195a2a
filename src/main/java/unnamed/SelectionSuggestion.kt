/*
 * Asks the platform TextClassifier to suggest a selection around the given range and returns that
 * suggested range. From API 31 the request also asks for a classification; if one comes back it is
 * stored in the shared state, otherwise the state is asked to classify the suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

import androidx.compose.ui.text.TextRange

import kotlinx.coroutines.sync.withLock

internal suspend fun SelectionSuggestion(
    textClassifier: TextClassifier,
    text: CharSequence,
    range: TextRange,
    state: TextClassificationState,
): TextRange {
    val requestBuilder = TextSelection.Request.Builder(
        text,
        range.start,
        range.end,
    ).setDefaultLocales(state.localeList())
    if (Build.VERSION.SDK_INT >= 31) {
        Api31.setIncludeTextClassification(requestBuilder)
    }
    val selection = textClassifier.suggestSelection(requestBuilder.build())

    val suggestedSelection = TextRange(
        start = selection.selectionStartIndex,
        end = selection.selectionEndIndex,
    )
    if (Build.VERSION.SDK_INT < 31 || selection.textClassification == null) {
        state.requestClassification(text, suggestedSelection, textClassifier)
    } else {
        // The suggestion already carries a classification; publish it under the state's lock
        state.mutex.withLock {
            // The classification was checked non-null in the condition just above.
            val textClassification = selection.textClassification!!
            state.classification.value = ClassificationResult(text, suggestedSelection, textClassification)
        }
    }
    // The result is the suggestion, which may differ from the input range.
    return suggestedSelection
}
