@file:JvmName("ResultBoxes")

package unnamed

/**
 * The kotlin.Result that Java coroutine bodies return to Kotlin callers expecting a Result: made
 * from the Result's JVM value (a success value, or a Result.Failure from ResultKt.createFailure).
 */
fun box(value: Any?): Any = Result.success(value)
