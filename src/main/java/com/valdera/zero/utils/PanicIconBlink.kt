/*
 * Tints a menu item's icon with each color in turn every 400 ms until the scope is cancelled,
 * keeping the position in a caller-owned counter.
 */
package com.valdera.zero.utils

import android.view.MenuItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.blinkPanicIcon(
    colors: List<Int>,
    index: Ref.IntRef,
    item: MenuItem
) {
    while (isActive) {
        // The modulo wraps the counter, so with three colors the values 3 and 4 pick index 0 and
        // 1; an empty list throws here.
        val color = colors[index.element % colors.size]
        // The tint is set on the main thread.
        withContext(Dispatchers.Main) {
            item.icon?.setTint(color)
        }
        index.element += 1
        delay(400)
    }
}
