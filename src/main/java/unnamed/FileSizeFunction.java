package unnamed;

import java.util.function.ToLongFunction;
import kotlin.jvm.functions.Function1;

/**
 * Maps a path to its size in bytes through the wrapped function (ActionCoroutine kind 10).
 */
public final class FileSizeFunction implements ToLongFunction {
    public final Function1 size;

    public FileSizeFunction(Function1 size) {
        this.size = size;
    }

    @Override
    public final long applyAsLong(Object obj) {
        return ((Number) this.size.invoke(obj)).longValue();
    }
}
