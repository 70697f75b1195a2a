/*
 * Receives activity results for the Music screen and routes each one by the mode byte given at
 * construction. Modes 0 to 4 take a Boolean permission grant and hand it to the location, storage,
 * voice, camera or video handling. Every other mode takes a picked Uri to attach to a live radio
 * comment. For an attachment, the Uri is sorted into image, video or audio and its display name is
 * looked up. Its bytes are then copied into a new file in the cache directory. On success the
 * file, type and name are stored on the Music instance, and the attach label, icon and preview are
 * updated. Several lateinit fields of Music are read here, so each must be assigned before its
 * result arrives.
 */
package unnamed;

import android.database.Cursor;
import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.view.Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import coil.Coil;
import coil.request.ImageRequest;
import coil.ImageLoader;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import kotlin.io.ByteStreamsKt;
import androidx.activity.result.ActivityResultCallback;

/**
 * The mode byte fixes which branch of onActivityResult handles every result this instance
 * receives.
 */
public final class MusicResultConsumer implements ActivityResultCallback {
    public final byte mode;
    public final Music host;

    public MusicResultConsumer(Music music, byte mode) {
        this.mode = mode;
        this.host = music;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Music host = this.host;
        switch (this.mode) {
            case 0: {
                Boolean granted = (Boolean) obj;
                GPSCoordinates gpsCoordinates = host.gpsCoordinates;
                // A null here means the lateinit property was never assigned; the call throws, so
                // the throw null after it is never reached.
                if (gpsCoordinates == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }
                gpsCoordinates.onPermissionResult(granted);
                /*
                Callback2 callback2 = (Callback2) gpsCoordinates.event;
                if (callback2 != null) {
                    callback2.invoke(granted);
                }
                */
                return;
            }
            case 1: {
                boolean booleanValue2 = (Boolean) obj;
                boolean z2 = Music.flag;
                // When permission is granted, the device scan starts. When it is refused, a toast
                // explains why, isOnline is set to true, and the toggle button shows the cloud
                // icon tinted green.
                if (booleanValue2) {
                    host.scanDeviceMusic();
                } else {
                    // The duration argument 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(host, "Storage permission is required to view device music.", 0).show();
                    host.isOnline = true;
                    ShapeableImageView materialButton = host.songOnOfflineButton;
                    if (materialButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songOnOfflineButton");
                        throw null;
                    }
                    materialButton.setImageResource(R.drawable.baseline_cloud_24);
                    ShapeableImageView materialButton2 = host.songOnOfflineButton;
                    if (materialButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songOnOfflineButton");
                        throw null;
                    }
                    materialButton2.setColorFilter(host.getColor(R.color.green));
                }
                return;
            }
            case 2: {
                boolean booleanValue3 = (Boolean) obj;
                VoiceRecorderPermissionHandler voicePermission = host.voicePermissionHandler;
                if (voicePermission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                voicePermission.onPermissionResult(booleanValue3);
                return;
            }
            case 3: {
                boolean booleanValue4 = (Boolean) obj;
                CameraPermissionHandler cameraPermission2 = host.cameraPermissionHandler;
                if (cameraPermission2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                cameraPermission2.onPermissionResult(booleanValue4);
                return;
            }
            case 4: {
                boolean booleanValue5 = (Boolean) obj;
                VideoRecorderPermissionHandler videoPermissionHandler2 = host.videoPermissionHandler;
                if (videoPermissionHandler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                videoPermissionHandler2.onPermissionResult(booleanValue5);
                return;
            }
            default: {
                // A null Uri, for example from a cancelled picker, skips to the return and changes
                // nothing.
                Uri uri = (Uri) obj;
                boolean z3 = Music.flag;
                if (uri != null) {
                    String type = host.getContentResolver().getType(uri);
                    // A missing MIME type becomes an empty string so the checks below can still
                    // match on the Uri's file suffix.
                    String str2 = type == null ? "" : type;
                    Locale locale = Locale.ROOT;
                    String lowerCase = str2.toLowerCase(locale);
                    String lowerCase2 = uri.toString().toLowerCase(locale);
                    String str3;
                    // Either test is enough: a type of "image/png" or a Uri ending in ".webp" both
                    // give image. Image is checked before video and audio, so the first match
                    // wins. Lowercasing with Locale.ROOT lets ".JPG" match ".jpg" in any locale.
                    if (StringsKt.startsWith(lowerCase, "image/", false) || StringsKt.endsWith(lowerCase2, ".jpg", false) || StringsKt.endsWith(lowerCase2, ".jpeg", false) || StringsKt.endsWith(lowerCase2, ".png", false) || StringsKt.endsWith(lowerCase2, ".webp", false)) {
                        str3 = "image";
                    } else if (StringsKt.startsWith(lowerCase, "video/", false) || StringsKt.endsWith(lowerCase2, ".mp4", false) || StringsKt.endsWith(lowerCase2, ".mkv", false) || StringsKt.endsWith(lowerCase2, ".mov", false)) {
                        str3 = "video";
                    } else if (StringsKt.startsWith(lowerCase, "audio/", false) || StringsKt.endsWith(lowerCase2, ".mp3", false) || StringsKt.endsWith(lowerCase2, ".m4a", false) || StringsKt.endsWith(lowerCase2, ".wav", false)) {
                        str3 = "audio";
                    } else {
                        str3 = "";
                    }
                    // An empty category means no rule matched, so the user sees a dialog and
                    // nothing is copied or stored.
                    if (str3.length() == 0) {
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(host).setTitle("Unsupported Attachment");
                        alertDialogBuilder.setMessage("Live Radio comments support image, video, or audio attachments.");
                        alertDialogBuilder.setPositiveButton("Ok", null);
                        alertDialogBuilder.show();
                    } else {
                        String str4 = "attachment";
                        // For content Uris the name comes from the provider's _display_name
                        // column, and any exception from the query is swallowed, leaving
                        // "attachment". Other schemes use the last path segment when there is one.
                        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                            try {
                                Cursor cursor = host.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null) {
                                    // The catch closes the cursor with the failure attached and
                                    // rethrows it, and the normal path closes it below, so the
                                    // cursor is closed either way.
                                    try {
                                        if (cursor.moveToFirst()) {
                                            int columnIndex = cursor.getColumnIndex("_display_name");
                                            if (columnIndex != -1) {
                                                String string = cursor.getString(columnIndex);
                                                if (string != null) {
                                                    str4 = string;
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(cursor, e);
                                        throw e;
                                    }
                                    cursor.close();
                                }
                            } catch (Exception unused) {
                            }
                        } else {
                            String lastPathSegment = uri.getLastPathSegment();
                            if (lastPathSegment != null) {
                                str4 = lastPathSegment;
                            }
                        }
                        String str5 = str4;
                        // The extension follows the category, not the source name: any video
                        // becomes .mp4, any audio .mp3 and any image .jpg, so a picked .m4a is
                        // stored as main_<millis>.mp3.
                        String str6 = str3.equals("video") ? "mp4" : str3.equals("audio") ? "mp3" : "jpg";
                        File file = null;
                        try {
                            // The current time in milliseconds goes into the name so each pick
                            // writes a new file in the cache directory.
                            File file2 = new File(host.getCacheDir(), "main_" + System.currentTimeMillis() + "." + str6);
                            InputStream inputStream = host.getContentResolver().openInputStream(uri);
                            if (inputStream != null) {
                                // Both streams are closed on success and on failure. A null input
                                // stream skips the copy, and the file then fails the check below.
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                    try {
                                        ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(fileOutputStream, e);
                                        throw e;
                                    }
                                    fileOutputStream.close();
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(inputStream, e);
                                    throw e;
                                }
                                inputStream.close();
                            }
                            // The file is accepted only if it exists and is non-empty; any
                            // exception during the copy leaves file null, which leads to the
                            // toast.
                            if (file2.exists() && file2.length() > 0L) {
                                file = file2;
                            }
                        } catch (Exception unused2) {
                        }
                        if (file == null) {
                            Toast.makeText(host, "Could not read selected file.", 0).show();
                        } else {
                            // Any previous attachment file is deleted before the new one replaces
                            // it, so the Music instance holds one cached attachment at a time;
                            // delete failures are ignored.
                            try {
                                File file3 = host.tempFile;
                                if (file3 != null) {
                                    file3.delete();
                                }
                            } catch (Exception unused3) {
                            }
                            Uri.fromFile(file);
                            host.tempFile = file;
                            host.mediaType = str3;
                            host.mediaPath = str5;
                            ImageView imageView = host.attachIcon;
                            if (imageView != null) {
                                imageView.setColorFilter(ContextCompat.getColor(host, R.color.green));
                            }
                            MaterialTextView materialTextView = host.attachLabel;
                            if (materialTextView != null) {
                                String upperCase = str3.toUpperCase(Locale.ROOT);
                                // The name is cut to its first 28 characters, so a 40-character
                                // file name shows only its first 28.
                                materialTextView.setText("\uD83D\uDCCE Attached " + upperCase + ": " + StringsKt.take(str5, 28) + "  \u2715");
                                // Visibility 0 is View.VISIBLE, and 8, used below, is View.GONE.
                                materialTextView.setVisibility(0);
                            }
                            boolean isImage = str3.equals("image");
                            View view = host.previewContainer;
                            // Only images get a preview: the container is shown and Coil loads the
                            // cached file into it. For video and audio the container is hidden.
                            if (isImage) {
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                ShapeableImageView shapeableImageView = host.previewContainer;
                                if (shapeableImageView != null) {
                                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                                    imageRequestBuilder.data(file);
                                    imageRequestBuilder.target(shapeableImageView);
                                    imageLoader.enqueue(imageRequestBuilder.build());
                                }
                            } else if (view != null) {
                                view.setVisibility(8);
                            }
                            Toast.makeText(host, "\uD83D\uDCCE Attached " + str3 + " to live radio comment!", 0).show();
                        }
                    }
                }
                return;
            }
        }
    }
}
