package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Single-method resolver that takes a key, a callback and a continuation.
 */
public interface ValueResolver2 {

    Object resolve(String str, Callback2 callback2, ContinuationImpl continuationImpl);

}
