/*
 * Listener contract for six notifications: key/value results, state changes that carry a flag,
 * progress with an int, warnings, completion and named events.
 */
package unnamed;

public interface EventCallback {
	public void onResult(final String key, final String value);

	public void onStateChange(final String arg1, final String arg2, final boolean arg3);

	public void onProgress(final String key, final int value, final String a, final String b);

	public void onWarning(final String message);

	public void onComplete();


	public void onEvent(final String name);



}
