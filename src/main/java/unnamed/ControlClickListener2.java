/*
 * One click listener class serves several call-screen controls. It picks its behaviour from the
 * kind byte given at construction and acts on the shared CallViewHolder. Kinds 0, 1 and 2 have
 * their own branches, and any other value takes the default branch. Kinds 1, 2 and the default
 * check isCallActive and isRinging to choose between ending the call and starting another action.
 */
package unnamed;

import android.view.View;

import org.webrtc.CameraVideoCapturer;

public final class ControlClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final CallViewHolder holder;

    public ControlClickListener2(CallViewHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        byte kind = this.kind;
        CallViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                // The assignment flips holder.isVideoEnabled in place and passes the new value to
                // setSpeakerphone, so each click toggles it. The tint is refreshed only after that
                // state change.
                holder.setSpeakerphone(holder.isVideoEnabled ^= true);
                holder.updateSpeakerTint();
                return;
            case 1:
                // With no active or ringing call, the click only toggles the call card; a
                // visibility of 0 is View.VISIBLE. Otherwise it ends the call first and then fades
                // the card out.
                if (!holder.isCallActive && !holder.isRinging) {
                    if (holder.callCard.getVisibility() == 0) {
                        holder.fadeOutCallCard();
                    } else {
                        holder.showCallingUi();
                    }
                } else {
                    holder.endCall(true);
                    holder.fadeOutCallCard();
                }
                return;
            case 2:
                {
                    boolean isRinging = holder.isRinging;
                    // A call that is ringing but not yet active is dispatched. An active video
                    // call switches camera, but only if a capturer exists. An idle holder posts
                    // CallAction kind 0 to the UI executor. An active call without video falls
                    // through and does nothing.
                    if (isRinging && !holder.isCallActive) {
                        holder.dispatchPendingCall();
                    } else {
                        boolean isCallActive = holder.isCallActive;
                        if (isCallActive && holder.isVideoCall) {
                            CameraVideoCapturer capturer = holder.rtcClient.cameraCapturer;
                            if (capturer != null) {
                                capturer.switchCamera(new SwitchCameraCallback());
                            }
                        } else if (!isCallActive && !isRinging) {
                            holder.uiExecutor.post(new CallAction(holder, (byte) 0));
                        }
                    }
                    return;
                }
            default:
                // When idle, CallAction kind 3 is submitted on the worker executor rather than the
                // UI executor. Otherwise the click ends the call and hides the card, as in kind 1.
                if (!holder.isCallActive && !holder.isRinging) {
                    holder.workerExecutor.submit(new CallAction(holder, (byte) 3));
                } else {
                    holder.endCall(true);
                    holder.fadeOutCallCard();
                }
                return;
        }
    }
}
