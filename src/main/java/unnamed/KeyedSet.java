/*
 * A closeable coroutine scope that exposes its set of keys.
 */
package unnamed;

import java.io.Closeable;
import java.util.Set;

public interface KeyedSet extends CoroutineScope, Closeable {
	public Set keys();

}
