/*
 * Runs one of two SongPlayer calls later as a Runnable, passing the stored callback: action 0
 * calls getFormattedDuration, and every other action value calls getFormattedRemaining.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DispatchRunnable2 implements Runnable {

    public final byte action;
    public final SongPlayer target;
    public final Function1 payload;

    public DispatchRunnable2(SongPlayer target, Function1 payload, byte action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte currentAction = this.action;
        Function1 currentPayload = this.payload;
        SongPlayer currentTarget = this.target;
        // Any byte other than 0, negative values included, takes the default branch.
        switch (currentAction) {
            case 0:
                currentTarget.getFormattedDuration(currentPayload);
                return;
            default:
                currentTarget.getFormattedRemaining(currentPayload);
        }
    }

}
