/*
 * Forwards permission-launch requests to a launcher that may be set on the holder after
 * construction.
 */
package unnamed;

public final class LauncherResultCallback extends PermissionRequester {
    public final LauncherHolder holder;

    public LauncherResultCallback(LauncherHolder launcherHolder) {
        this.holder = launcherHolder;
    }

    @Override // unnamed.PermissionRequester
    public final void launch(Object obj) {
        // The launcher is read at call time, so it only has to be set before the first launch.
        ResultLauncher resultLauncher = this.holder.launcher;
        if (resultLauncher != null) {
            resultLauncher.launch(obj);
        } else {
            // With no launcher yet, the failure is reported through illegalState instead of
            // launching.
            CoroutineErrors.illegalState("Launcher has not been initialized");
        }
    }
}
