/*
 * Runs one of three actions for the Music screen, chosen by the mode byte given at construction.
 * Mode 1 starts a live radio broadcast: it resets the screen's live state, writes the broadcast
 * entry to the Realtime Database with disconnect cleanup, and starts recording chunks and
 * background notification on the IO dispatcher. It also switches the panels to the on-air view.
 * Mode 0 posts a MusicUiTask to the UI thread, and every other mode rewrites the two microphone
 * labels from the screen's mic fields. Each path returns Unit so the object can be used as a
 * Kotlin Function0.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.view.Music;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import java.util.UUID;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The mode is fixed when the object is built, so one instance always runs the same branch each
 * time it is invoked.
 */
public final class RadioMixAction implements Function0 {
    public final byte mode;
    public final Music music;

    public RadioMixAction(Music music, byte flag) {
        this.mode = flag;
        this.music = music;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 1: {
                Music fragment = this.music;
                String liveName = "LIVE";
                DatabaseReference ref;
                File liveRadioFile;
                String publicationID;

                // Read and trim the title typed for the broadcast
                TextInputEditText fairTable = fragment.titleInput;
                String formattedTitle = null;
                if (fairTable != null && fairTable.getText() != null) {
                    // Whitespace-only input trims to "", which falls through to the default title;
                    // for example, "  Morning Mix  " becomes "Morning Mix".
                    formattedTitle = StringsKt.trim(fairTable.getText().toString()).toString();
                }
                String topArtist;
                if (formattedTitle == null || formattedTitle.length() == 0) {
                    // With no usable title the user's first name is used, so a name N gives the
                    // title "N's Live Radio".
                    topArtist = (fragment.currentUser.getName() + "'s Live Radio");
                } else {
                    topArtist = formattedTitle;
                }

                // Live broadcasts always use the Radio Mix genre
                TextView genre = fragment.genreText;
                if (genre != null) {
                    genre.setText("Radio Mix");
                }

                // One timestamp is read here and reused for the publication, startedAt,
                // lastHeartbeatAt and the first clock update, so they all agree.
                long currentTime = System.currentTimeMillis();
                publicationID = UUID.randomUUID().toString();
                // Reset before anything is written, so chunk counting for the new broadcast starts
                // at zero under the new id.
                fragment.liveRadioId = publicationID;
                fragment.liveRadioActive = true;
                fragment.isLivePaused = false;
                fragment.liveChunkCount = 0;

                File cacheDir = fragment.getCacheDir();
                // The cache file is named after the broadcast id, giving live_radio_<id>.mp3, so
                // each broadcast records to its own file.
                fragment.liveRadioFile = new File(cacheDir, ("live_radio_" + publicationID + ".mp3"));

                String accType = "audio";
                // The song path is the id behind a LIVE_RADIO: prefix rather than a real file or
                // URL.
                String songPathUri = "LIVE_RADIO:" + publicationID;

                fragment.liveSongPublication = new SongPublication(
                        publicationID, fragment.currentUser.getId(), fragment.currentUser.getSubDomain(),
                        fragment.currentUser.getName(), fragment.currentUser.getSurname(), fragment.currentUser.getSex(),
                        fragment.currentUser.getProfileImage(), fragment.currentUser.getAccountType(), false, 0, 0, new java.util.LinkedHashMap(),
                        0, 0, new java.util.ArrayList(), accType, songPathUri, fragment.currentUser.getProfileImage(),
                        "📻 LIVE: " + topArtist,
                        (fragment.currentUser.getName() + " " + fragment.currentUser.getSurname()),
                        "Radio Mix",
                        "🔴 Live 5-Layer Radio Broadcast in progress",
                        String.valueOf(currentTime), 0.0, "", "", "", false, 0, ""
                );

                // Every database write for this broadcast goes under live_radios/<id>.
                DatabaseReference liveNode = FirebaseDatabase.getInstance()
                        .getReference()
                        .child("live_radios")
                        .child(publicationID);

                // Metadata of the live_radios entry
                Map metaData = MapsKt.mapOf(
                        new Pair("publicationID", publicationID),
                        new Pair("authorID", fragment.currentUser.getId()),
                        new Pair("authorName", (fragment.currentUser.getName() + " " + fragment.currentUser.getSurname())),
                        new Pair("subDomain", fragment.currentUser.getSubDomain()),
                        new Pair("profileImage", fragment.currentUser.getProfileImage()),
                        new Pair("title", topArtist),
                        new Pair("genre", "Radio Mix"),
                        new Pair("startedAt", currentTime),
                        new Pair("lastHeartbeatAt", currentTime),
                        new Pair("maxDurationMs", (long) fragment.maxLiveDurationMs),
                        new Pair("status", liveName)
                );
                // Written with status LIVE; the same node later receives ENDED through the
                // disconnect hooks below.
                liveNode.setValue(metaData);

                // Mark the broadcast as ended if this client disconnects
                liveNode.child("status").onDisconnect().setValue("ENDED");
                liveNode.child("endedAt").onDisconnect().setValue(ServerValue.TIMESTAMP);

                // These three are started only after the metadata write is issued and the
                // disconnect hooks are registered.
                fragment.syncLiveState();
                fragment.startHeartbeat();
                fragment.startDurationLimit();

                // Audio chunks go to a child list of the same broadcast node, next to the
                // metadata.
                ref = FirebaseDatabase.getInstance()
                        .getReference()
                        .child("live_radios")
                        .child(publicationID)
                        .child("mic_live_chunks");

                liveRadioFile = fragment.liveRadioFile;
                if (liveRadioFile == null) {
                    liveRadioFile = new File(fragment.getCacheDir(), ("live_radio_" + publicationID + ".mp3"));
                    fragment.liveRadioFile = liveRadioFile;
                }
                File finalLiveRadioFile = liveRadioFile;
                // The recorder runs on the IO dispatcher inside the screen's lifecycle scope, so
                // it is cancelled when that lifecycle is destroyed; the job is kept in
                // liveChunkJob.
                fragment.liveChunkJob = BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment),
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new AudioRecorder(fragment, finalLiveRadioFile, ref, null));

                // Switch the panels to the on-air state
                View layerClip = fragment.preLivePanel;
                // Each panel and label is null-checked, so a screen missing one of them still goes
                // live.
                if (layerClip != null) {
                    layerClip.setVisibility(View.GONE);
                }
                View middle = fragment.livePanel;
                if (middle != null) {
                    middle.setVisibility(View.VISIBLE);
                }
                View rightPart = fragment.liveStatusPanel;
                if (rightPart != null) {
                    rightPart.setVisibility(View.VISIBLE);
                }
                TextView trackAddPrompt = fragment.liveStatusText;
                if (trackAddPrompt != null) {
                    trackAddPrompt.setText("🔴 ON AIR: " + topArtist);
                }
                TextView micIcon = fragment.liveToggleButton;
                if (micIcon != null) {
                    micIcon.setText("⏹ Stop & Publish Radio Song");
                }

                fragment.watchLiveRadio(publicationID);
                fragment.startLiveUiUpdates();
                // Passes the start time read above, so the displayed clock counts from the moment
                // the broadcast entry was written.
                fragment.updateLiveClock(currentTime, true);

                // The notifier runs in the same scope and dispatcher but its job is not stored, so
                // only the lifecycle scope can cancel it.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment),
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new LiveRadioNotifier(fragment, topArtist, publicationID).notifyListeners(continuation));

                return Unit.INSTANCE;
            }
            // Written before case 0, but Java tries every case label first, so only modes other
            // than 0 and 1 reach this branch.
            default: {
                Music owner = this.music;
                String micState;
                if (owner.micMuted) {
                    micState = "MUTED";
                } else {
                    micState = "LIVE";
                }

                TextView label = owner.micLayerLabel;
                if (label != null) {
                    // Locale.US fixes the decimal separator as a dot in the pitch value, whatever
                    // the device locale.
                    Locale locale = Locale.US;
                    String layerFormat = "🎤 Layer 1: DJ Microphone (%s)";

                    label.setText(String.format(locale, layerFormat, Arrays.copyOf(new Object[]{micState}, 1)));
                }

                label = owner.micSettingsLabel;
                if (label != null) {
                    Locale settingsLocale = Locale.US;
                    String settingsFormat = "Gain: %d%%  |  Pitch: %.2fx  |  Freq EQ: %d Hz";

                    // Gain and EQ frequency are cast to int, which drops any fraction: gain 80.6,
                    // pitch 1.0 and EQ 1000.0 give "Gain: 80%  |  Pitch: 1.00x  |  Freq EQ: 1000
                    // Hz", where %% prints a single percent sign.
                    label.setText(String.format(settingsLocale, settingsFormat, Arrays.copyOf(new Object[]{
                            (int) owner.micGain,
                            owner.micPitch, (int) owner.micEqFrequency
                    }, 3)));
                }

                return Unit.INSTANCE;
            }
            case 0: {
                Music music2 = this.music;
                boolean sessionActive = Music.liveSessionActive;
                // The work is handed to the UI thread through runOnUiThread, so this branch can be
                // invoked from any thread.
                music2.runOnUiThread(new MusicUiTask(music2, (byte) 2));
                return Unit.INSTANCE;
            }
        }
    }
}
