/*
 * Declares one call that takes a string, a one-argument callback and a coroutine continuation, and
 * returns an Object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public interface ValueResolver2 {

    Object resolve(String str, Function1 callback2, ContinuationImpl continuationImpl);

}
