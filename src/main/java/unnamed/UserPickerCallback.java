/*
 * One callback class serves several launchers, choosing its handling by the kind byte. Kinds 0 to
 * 3 forward a Boolean permission result to the matching handler on the User instance; kind 4 sends
 * a picked image to a square crop; kind 5 and all higher kinds read the picked document's display
 * name, check it, then store the Uri on the User instance and its conversations adapter. The
 * handlers, views and adapter are late-initialized, and reaching one that is still null throws an
 * uninitialized-property exception.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.view.User;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultCallback;

// Receives permission and picker results and updates the screen's state.
public final class UserPickerCallback implements ActivityResultCallback {
    /**
     * Selects the branch: 0 GPS coordinates, 1 voice, 2 camera, 3 video, 4 image crop, 5 subtitle
     * file, any other value lyrics file.
     */
    public final byte kind;
    public final User user;

    public UserPickerCallback(User user, byte kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final void onActivityResult(Object o) {
        Boolean value;
        Uri uri;
        Cursor cursor;
        byte kind = this.kind;
        User user = this.user;
        switch (kind) {
            case 0: {
                // Unboxing on the next line throws on a null result, before the holder is checked.
                value = (Boolean) o;
                value.booleanValue();
                GPSCoordinates gpsHolder = user.gpsCoordinates;
                // A result arriving before gpsCoordinates is set throws here; the helper always
                // throws, so throw null is never reached.
                if (gpsHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }
                /*
                Callback2 callback = (Callback2) gpsHolder.listener;
                */
                // With no listener, the permission result is ignored.
                gpsHolder.onPermissionResult(value);
                /*
                if (callback != null) {
                    callback.invoke(value);
                    return;
                }
                */
                return;
            }
            // Kinds 1 to 3 follow one pattern: unbox the flag, require the late-initialized
            // handler, forward the flag to it.
            case 1: {
                boolean booleanValue = ((Boolean) o).booleanValue();
                VoiceRecorderPermissionHandler voicePermission = user.voicePermissionHandler;
                if (voicePermission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                voicePermission.onPermissionResult(booleanValue);
                return;
            }
            case 2: {
                boolean booleanValue = ((Boolean) o).booleanValue();
                CameraPermissionHandler cameraPermission = user.cameraPermissionHandler;
                if (cameraPermission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                cameraPermission.onPermissionResult(booleanValue);
                return;
            }
            case 3: {
                boolean booleanValue = ((Boolean) o).booleanValue();
                VideoRecorderPermissionHandler videoPermission = user.videoPermissionHandler;
                if (videoPermission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                videoPermission.onPermissionResult(booleanValue);
                return;
            }
            case 4: {
                uri = (Uri) o;
                boolean isActive = User.isActive;
                // A null Uri is ignored.
                if (uri != null) {
                    // The crop output is a file in the cache directory named from the current time
                    // in milliseconds, as cropped_<millis>.jpg.
                    Uri destination = Uri.fromFile(new File(user.getCacheDir(), ("cropped_" + System.currentTimeMillis() + ".jpg")));
                    // Forces a 1:1 aspect ratio and limits the result to 500 by 500 pixels; start
                    // launches the crop screen from the User instance.
                    UCrop crop = UCrop.of(uri, destination).withAspectRatio(1.0f, 1.0f);
                    crop.withMaxResultSize(500, 500).start(user);
                    return;
                }
                return;
            }
            case 5: {
                uri = (Uri) o;
                boolean isActive = User.isActive;
                // Uri.EMPTY is rejected just like null.
                if (uri != null && !uri.equals(Uri.EMPTY)) {
                    String str = null;
                    // Queries every column of the picked document and reads the display name from
                    // the first row only.
                    cursor = user.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                // A missing _display_name column or an empty result leaves the
                                // name null, which leads to the error dialog.
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex != -1) {
                                    str = cursor.getString(columnIndex);
                                }
                            }
                        } catch (Throwable e) {
                            // On an exception while reading, closeFinally closes the cursor and
                            // the exception is rethrown; on normal exit the close after the try
                            // runs instead.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    }
                    // Only a non-blank display name ending in .srt is accepted
                    if (str != null && !StringsKt.isBlank(str)) {
                        // Locale.ROOT keeps the lower-casing independent of the device language,
                        // so MOVIE.EN.SRT still matches.
                        String lowerCase = str.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        if (!StringsKt.endsWith(lowerCase, ".srt", false)) {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                    // A rejected file leaves videoSubsUri unchanged and only shows the dialog.
                    if (str == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(user).setTitle("Invalid subtitle file");
                        builder.setMessage("Only .srt subtitle files are supported.\n\nExample: movie.en.srt");
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                        return;
                    }
                    // The Uri is stored before the label view is checked, so if that view is not
                    // yet set the exception comes after this assignment.
                    user.videoSubsUri = uri;
                    TextView view = user.layoutMediaVideoSubtitlesFileName;
                    if (view != null) {
                        // Shows at most the first 30 characters of the name.
                        view.setText(StringsKt.take(str, 30));
                        ConversationAdapter adapter = user.conversationsAdapter;
                        if (adapter != null) {
                            Uri subsUri = user.videoSubsUri;
                            subsUri.getClass();
                            adapter.pendingAlbumArt = subsUri;
                            return;
                        }
                        // Reached when the adapter is still null; the Uri and label have already
                        // been updated by then.
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoSubtitlesFileName");
                    throw null;
                }
                return;
            }
            // Same query and cursor steps as the subtitle branch, but any non-null display name is
            // accepted, with no extension or blank check.
            default: {
                uri = (Uri) o;
                boolean isActive = User.isActive;
                if (uri != null && !uri.equals(Uri.EMPTY)) {
                    String str = null;
                    cursor = user.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex != -1) {
                                    str = cursor.getString(columnIndex);
                                }
                            }
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    }
                    if (str != null) {
                        // Truncated to 30 characters here, so the later take(30) leaves it
                        // unchanged.
                        str = StringsKt.take(str, 30);
                    }
                    // Only a missing display name reaches this dialog, and audioLyricsUri stays
                    // unchanged.
                    if (str == null) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(user).setTitle("Invalid lyrics file");
                        builder2.setMessage("Only .txt lyrics files are supported.\n\nExample: song.en.txt");
                        builder2.setPositiveButton("Ok", null);
                        builder2.show();
                        return;
                    }
                    // Stored before the label view and adapter are checked, so a later
                    // uninitialized-property exception leaves this assignment in place.
                    user.audioLyricsUri = uri;
                    TextView view = user.layoutMediaAudioLyricsFileName;
                    if (view != null) {
                        view.setText(StringsKt.take(str, 30));
                        ConversationAdapter adapter2 = user.conversationsAdapter;
                        if (adapter2 != null) {
                            Uri lyricsUri = user.audioLyricsUri;
                            lyricsUri.getClass();
                            // The adapter receives the same Uri that was just stored as
                            // audioLyricsUri.
                            adapter2.pendingThumbnail = lyricsUri;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioLyricsFileName");
                    throw null;
                }
            }
        }
    }
}
