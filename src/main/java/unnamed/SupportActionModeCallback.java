/*
 * Callbacks for when a support action mode starts or finishes, plus one that can supply a mode as
 * a window starts one.
 */
package unnamed;

public interface SupportActionModeCallback {

    void onSupportActionModeStarted(SupportActionMode actionMode);

    void onSupportActionModeFinished(SupportActionMode actionMode);

    SupportActionMode onWindowStartingSupportActionMode(ActionModeCallback actionModeCallback);

}
