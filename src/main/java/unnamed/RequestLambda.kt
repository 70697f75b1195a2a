package unnamed

import java.util.concurrent.atomic.AtomicBoolean

// Runs [block] on this value and sets the flag of the instance it returns.
suspend fun hm4.runAndFlag(block: suspend (hm4) -> Any): hm4 {
    val result = block(this) as hm4
    ((result as fx3).b.b as AtomicBoolean).set(true)
    return result
}

/**
 * The block edits a new fx3 built from a shallow copy of a()'s entries, so this value's map is
 * left unchanged.
 */
suspend fun hm4.runWithCopy(block: suspend (fx3) -> Any): fx3 {
    val copy = fx3(LinkedHashMap(this.a()), false)
    block(copy)
    return copy
}
