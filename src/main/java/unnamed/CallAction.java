package unnamed;

import com.valdera.zero.view.User;

/**
 * What the call card's controls do when no call is on or ringing (ControlClickListener2): kind 0,
 * the answer button on the main thread, calls the card's recipient (only the User screen's card is
 * ever without a call); kind 3, run on the worker, clears the call's signalling.
 */
public final class CallAction implements Runnable {
    public final CallViewHolder holder;
    public final byte kind;

    public CallAction(CallViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((User) this.holder.activity).startCall(this.holder.isVideoCall);
        } else {
            this.holder.callTarget.leaveRoom();
        }
    }
}
