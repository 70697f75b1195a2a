/*
 * Callback that is handed a PanelMenu through onResult.
 */
package unnamed;

public interface ResultListener
{
	void onResult(final PanelMenu menu);
}
