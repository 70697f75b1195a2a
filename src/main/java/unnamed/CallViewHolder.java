package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valdera.zero.R;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The call card and its controls (ControlClickListener2: speaker 0, end 1, answer and camera 2).
 * On the User screen (User.callManager) it has no media: its signalling (callTarget, pointed at
 * the shown user by UserLoadCallback kind 4) rings the card on that user's offer, whose answer
 * opens the call screen and whose end declines. On the call screen it holds the call's media
 * (rtcClient) and is in the call from the start: speaker, camera and end.
 */
public final class CallViewHolder implements EventCallback {
    public final BaseActivity activity;
    public final LoginData login;
    public final View callCard;
    public final WebRtcManager rtcClient;
    public WebRtcSignaling callTarget;
    public String recipientId = "";
    /** The speakerphone's state (ControlClickListener2 kind 0 flips it). */
    public boolean isVideoEnabled = false;
    public boolean isCallActive;
    public boolean isRinging = false;
    public boolean isVideoCall = false;
    public final Handler uiExecutor = new Handler(Looper.getMainLooper());
    public final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();

    public CallViewHolder(BaseActivity activity, LoginData login, View callCard, WebRtcManager rtcClient) {
        this.activity = activity;
        this.login = login;
        this.callCard = callCard;
        this.rtcClient = rtcClient;
        this.isCallActive = rtcClient != null;
        callCard.findViewById(R.id.call_speaker_button).setOnClickListener(new ControlClickListener2(this, (byte) 0));
        callCard.findViewById(R.id.call_end_button).setOnClickListener(new ControlClickListener2(this, (byte) 1));
        callCard.findViewById(R.id.call_answer_button).setOnClickListener(new ControlClickListener2(this, (byte) 2));
        callCard.findViewById(R.id.call_camera_button).setOnClickListener(new ControlClickListener2(this, (byte) 2));
    }

    public final void setSpeakerphone(boolean on) {
        AudioManager audioManager = (AudioManager) this.activity.getSystemService("audio");
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public final void updateSpeakerTint() {
        ImageView speaker = this.callCard.findViewById(R.id.call_speaker_button);
        speaker.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, this.isVideoEnabled ? R.color.blue : R.color.grey)));
    }

    /** Shows the card with the controls of the state: answer while ringing, speaker and camera in a call. */
    public final void showCallingUi() {
        this.callCard.findViewById(R.id.call_answer_button).setVisibility(this.isRinging && !this.isCallActive ? View.VISIBLE : View.GONE);
        this.callCard.findViewById(R.id.call_speaker_button).setVisibility(this.isCallActive ? View.VISIBLE : View.GONE);
        this.callCard.findViewById(R.id.call_camera_button).setVisibility(this.isCallActive && this.isVideoCall ? View.VISIBLE : View.GONE);
        this.callCard.animate().cancel();
        this.callCard.setAlpha(1.0F);
        this.callCard.setVisibility(View.VISIBLE);
    }

    public final void fadeOutCallCard() {
        this.callCard.animate().alpha(0.0F).withEndAction(() -> this.callCard.setVisibility(View.GONE));
    }

    /**
     * Ends the call: with leave its signalling goes (a ringing call is declined, the other side's
     * call screen closes); the call screen closes.
     */
    public final void endCall(boolean leave) {
        this.isRinging = false;
        this.isCallActive = false;
        if (leave) {
            this.callTarget.leaveRoom();
        }
        if (this.rtcClient != null) {
            this.activity.finish();
        }
    }

    /** Answers the ringing call: the call screen opens on the caller and answers the offer. */
    public final void dispatchPendingCall() {
        this.isRinging = false;
        Intent call = new Intent(this.activity, WebRtcActivity.class);
        call.putExtra("receiverID", this.recipientId);
        call.putExtra("isVideo", this.isVideoCall);
        call.putExtra("autoAnswer", true);
        call.putExtra("Login", this.login);
        this.activity.startActivity(call);
        this.fadeOutCallCard();
    }

    /** The recipient's offer (or a channel's room invite) rings the card. */
    @Override
    public void onStateChange(String sdp, String senderId, boolean video) {
        if (!this.isCallActive) {
            this.isRinging = true;
            this.isVideoCall = video;
            this.showCallingUi();
        }
    }

    /** The call's signalling is gone: a card still ringing goes. */
    @Override
    public void onComplete() {
        if (this.isRinging) {
            this.isRinging = false;
            this.fadeOutCallCard();
        }
    }

    // The answer, candidates and room peers are the call screen's (WebRtcActivity's own signalling).
    @Override
    public void onResult(String sdp, String senderId) {
    }

    @Override
    public void onProgress(String sdp, int sdpMLineIndex, String sdpMid, String senderId) {
    }

    @Override
    public void onWarning(String peerId) {
    }

    @Override
    public void onEvent(String peerId) {
    }
}
