/*
 * Contract for a source that prepares against a looper, creates periods and reports format
 * support; prepare and release do nothing unless overridden.
 */
package unnamed;

import android.os.Looper;

public interface DrmSessionProvider {
    public static final NoDrmSession NONE = new NoDrmSession();

    default public void prepare() {
    }

    default public void release() {
    }

    public LayoutConstraints createPeriod(PendingLoad pendingLoad, AudioConfigError audioConfigError);

    void prepareSource(Looper looper, SourceListener sourceListener);

    public int supportsFormat(AudioConfigError audioConfigError);
}
