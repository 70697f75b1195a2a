/*
 * Runs one of thirteen short UI actions on the Music activity as a Kotlin suspend lambda with no
 * suspension points; stateIndex chooses the action. invoke builds a fresh copy through create,
 * which keeps the same index and takes the given completion, then runs invokeSuspend with Unit, so
 * each action finishes in one call. The actions refresh the song list, show failure dialogs or
 * toasts, switch the screen to offline songs, send the user to Login, release the recorder, or
 * reset the radio controls. Branches that need songAdapter or songOnOfflineButton throw an
 * uninitialized-property error when that field is null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Music;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdera.zero.model.ActivityData;

public final class MusicCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte stateIndex;
    public final Music music;

    /**
     * The arity 2 given to SuspendLambda matches the two arguments invoke takes: the scope and the
     * completion.
     */
    public MusicCoroutine(Music music, Continuation continuation2, byte i) {
        super(2, continuation2);
        this.stateIndex = i;
        this.music = music;
    }

    @Override
	public final Continuation create(Object obj, Continuation completion) {
        byte b;
        byte i = this.stateIndex;
        Music music = this.music;
        // Indexes 0 to 11 keep their value, and any other byte, whether negative or above 11,
        // becomes 12, which invokeSuspend handles in its default branch.
        switch (i) {
            case 0: b = 0; break;
            case 1: b = 1; break;
            case 2: b = 2; break;
            case 3: b = 3; break;
            case 4: b = 4; break;
            case 5: b = 5; break;
            case 6: b = 6; break;
            case 7: b = 7; break;
            case 8: b = 8; break;
            case 9: b = 9; break;
            case 10: b = 10; break;
            case 11: b = 11; break;
            default: b = 12; break;
        }
        return new MusicCoroutine(music, completion, b);
    }

	@Override
	public final Object invoke(Object p, Object completion) {
        // p must be a CoroutineScope and completion a Continuation, or the casts throw
        // ClassCastException.
        switch (this.stateIndex) {

            case 0:
                return ((MusicCoroutine) create((CoroutineScope) p, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

            case 1:
                return ((MusicCoroutine) create((CoroutineScope) p, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((MusicCoroutine) create((CoroutineScope) p, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

	@Override
	public final Object invokeSuspend(Object obj) {
		switch (this.stateIndex) {

			case 0:
			// throwOnFailure rethrows the exception when the incoming result is a failure, so no
			// UI work runs after a failed resume.
			ResultKt.throwOnFailure(obj);
			RecyclerView.Adapter recyclerAdapter = this.music.songAdapter;
			if(recyclerAdapter != null) {
				recyclerAdapter.notifyDataSetChanged();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
				throw null;
			}
			return Unit.INSTANCE;

			case 1:
			ResultKt.throwOnFailure(obj);
			Music music = this.music;
			RecyclerView.Adapter recyclerAdapter2 = music.songAdapter;
			if(recyclerAdapter2 != null) {
				recyclerAdapter2.notifyDataSetChanged();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
				throw null;
			}
			// show() returns the displayed dialog, which becomes this coroutine's result instead
			// of Unit.
			MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(music).setTitle("Download Failed");
            alertDialogBuilder.setMessage("An issue occurred while writing this song to local storage. Please check connection.");
            alertDialogBuilder.setPositiveButton("Ok", null);
			return alertDialogBuilder.show();

			case 2:
			ResultKt.throwOnFailure(obj);
			RecyclerView.Adapter recyclerAdapter3 = this.music.songAdapter;
			if(recyclerAdapter3 != null) {
				recyclerAdapter3.notifyDataSetChanged();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
				throw null;
			}
			return Unit.INSTANCE;

			case 3:
			ResultKt.throwOnFailure(obj);
			// Media permission is requested only when no songs are loaded; a non-empty list leaves
			// permissions untouched.
			if (this.music.songs.isEmpty()) {
				this.music.requestMediaPermission();
			}
			return Unit.INSTANCE;

			case 4:
			ResultKt.throwOnFailure(obj);
			RecyclerView.Adapter recyclerAdapter4 = this.music.songAdapter;
			if(recyclerAdapter4 != null) {
				recyclerAdapter4.notifyDataSetChanged();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
				throw null;
			}
			return Unit.INSTANCE;

			case 5:
			ResultKt.throwOnFailure(obj);
			Music music2 = this.music;
			ArrayList arrayList = music2.songs;
			// Both reads of songOnOfflineButton must be non-null, and a null at either one falls
			// through to the songOnOfflineButton error below. A null musicService or loadingView
			// is simply skipped.
			ShapeableImageView materialButton = music2.songOnOfflineButton;
			if(materialButton != null) {
				materialButton.setImageResource(R.drawable.baseline_cloud_24);
				ShapeableImageView materialButton2 = music2.songOnOfflineButton;
				if(materialButton2 != null) {
					materialButton2.setColorFilter(music2.getColor(R.color.green));
					MusicAdapter musicAdapter = music2.songAdapter;
					if(musicAdapter != null) {
						// The same songs list goes to the adapter and, when musicService is set,
						// to the player playlist, so the shown list and the playback order match.
						musicAdapter.setSongs(arrayList);
						MusicService musicService = music2.musicService;
						if(musicService != null) {
							musicService.getSongPlayer().setPlaylist(arrayList);
						}
						View view = music2.loadingView;
						if(view != null) {
							// 8 is View.GONE, which hides the loading view and frees its layout
							// space.
							view.setVisibility(8);
						}
						return Unit.INSTANCE;
					}
					Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
					throw null;
				}
			}
			Intrinsics.throwUninitializedPropertyAccessException("songOnOfflineButton");
			throw null;

			case 6:
			ResultKt.throwOnFailure(obj);
			Music music3 = this.music;
			Intent intent = new Intent(music3, Login.class);
			// Login receives the current activityData under Login and an ActivityData naming Music
			// under Data.
			intent.putExtra("Login", music3.activityData).putExtra("Data", new ActivityData(Music.class, "Music page."));
			// 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so Login starts
			// in a fresh task with the old stack cleared; finish() then ends this activity.
			intent.setFlags(268468224);
			music3.startActivity(intent);
			music3.finish();
			return Unit.INSTANCE;

			case 7:
			ResultKt.throwOnFailure(obj);
			RecyclerView.Adapter recyclerAdapter5 = this.music.songAdapter;
			if (recyclerAdapter5 != null) {
				recyclerAdapter5.notifyDataSetChanged();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
				throw null;
			}
			return Unit.INSTANCE;

			case 8:
			ResultKt.throwOnFailure(obj);
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(this.music, "Error restoring absolute path maps from SQLite repository.", 1).show();
			return Unit.INSTANCE;

			case 9:
			ResultKt.throwOnFailure(obj);
			Music music4 = this.music;
			View view2 = music4.commentButton;
			if (view2 != null) {
				// The comment button is re-enabled before the dialog appears so the user can
				// retry; a null button is skipped.
				view2.setEnabled(true);
			}
			MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(music4).setTitle("Upload Error");
			alertDialogBuilder2.setMessage("Failed to upload comment media attachment. Please try again.");
			alertDialogBuilder2.setPositiveButton("Ok", null);
			return alertDialogBuilder2.show();

			case 10:
			ResultKt.throwOnFailure(obj);
			Music music5 = this.music;
			boolean recording = Music.isRecording;
			music5.releaseRecorder();
			return Unit.INSTANCE;

			case 11:
			ResultKt.throwOnFailure(obj);
			Music music6 = this.music;
			View view3 = music6.radioButton;
			if (view3 != null) {
				view3.setEnabled(true);
			}
			TextView textView = music6.radioButton;
			if (textView != null) {
				textView.setText("\uD83D\uDD34 Start Radio & Record (1 Hr Max)");
			}
			// Unlike the default branch, this failure path also clears the radio listeners and
			// shows a toast.
			music6.clearRadioListeners();
			music6.hideRadioStudio();
			Toast.makeText(music6, "Live Radio ended. Could not upload MP3 file to server.", 1).show();
			return Unit.INSTANCE;

			default:
			ResultKt.throwOnFailure(obj);
			Music music7 = this.music;
			View view4 = music7.radioButton;
			if (view4 != null) {
				view4.setEnabled(true);
			}
			TextView textView2 = music7.radioButton;
			if (textView2 != null) {
				textView2.setText("\uD83D\uDD34 Start Radio & Record (1 Hr Max)");
			}
			music7.hideRadioStudio();
			return Unit.INSTANCE;
		}
	}
}
