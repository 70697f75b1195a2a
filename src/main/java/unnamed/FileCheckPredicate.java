package unnamed;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * Stream filter of the cache-size walk (ActionCoroutine kind 10): keeps a path when the wrapped
 * check answers true.
 */
public final class FileCheckPredicate implements Predicate {
    public final Function1 check;

    public final byte kind;

    public FileCheckPredicate(Function1 check, byte kind) {
        this.check = check;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.check.invoke(obj)).booleanValue();
    }
}
