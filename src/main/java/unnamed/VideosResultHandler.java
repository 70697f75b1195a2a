/*
 * Handles activity results for the Videos screen; the kind byte sets the meaning of the result.
 * Kind 0 receives a picked Uri and classes it as image, video or audio. It copies the content to
 * the cache on a background thread, then, on the UI thread, stores it either as the live-stream
 * attachment or as the pending attachment of the current video comment. Kinds 1 to 4 and the
 * default receive a permission Boolean. Kind 2 loads device videos or leaves offline mode; the
 * rest pass the result to a handler held by Videos, which throws if that handler is unset.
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
import com.valdera.zero.view.Videos;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import androidx.core.content.ContextCompat;
import coil.Coil;
import androidx.appcompat.app.AlertDialog;
import kotlin.io.ByteStreamsKt;
import coil.request.ImageRequest;
import coil.ImageLoader;
import androidx.activity.result.ActivityResultCallback;

public final class VideosResultHandler implements ActivityResultCallback {
    /**
     * Fixed at construction. Any value outside 0 to 4, including negatives, takes the default
     * branch.
     */
    public final byte kind;
    public final Videos videos;

    public VideosResultHandler(Videos videos, byte kind) {
        this.kind = kind;
        this.videos = videos;
    }

    @Override
    public final void onActivityResult(Object result) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                Videos videos = this.videos;
                Uri uri = (Uri) result;
                // A null Uri skips all work.
                if (uri != null) {
                    // Read here on the calling thread, but written only in the UI-thread callback
                    // further down.
                    LinkedHashMap attachments = videos.pendingAttachments;
                    String type = videos.getContentResolver().getType(uri);
                    // A missing MIME type becomes empty, so the category then depends on the Uri's
                    // ending alone.
                    if (type == null) {
                        type = "";
                    }

                    // Both strings are lowercased with Locale.ROOT, so matching does not depend on
                    // case or on the device locale. For example, ".../CLIP.MOV" with no MIME type
                    // becomes ".../clip.mov" and is classed as video.
                    String mimeType = type.toLowerCase(Locale.ROOT);
                    String path = uri.toString().toLowerCase(Locale.ROOT);

                    String mediaType;
                    // Image is checked first, then video, then audio, and the first match wins. A
                    // Uri whose MIME type is video but whose path ends in .png is therefore
                    // classed as image.
                    if (!StringsKt.startsWith(mimeType, "image/", false) && !StringsKt.endsWith(path, ".jpg", false) && !StringsKt.endsWith(path, ".jpeg", false) && !StringsKt.endsWith(path, ".png", false) && !StringsKt.endsWith(path, ".webp", false)) {
                        if (!StringsKt.startsWith(mimeType, "video/", false) && !StringsKt.endsWith(path, ".mp4", false) && !StringsKt.endsWith(path, ".mkv", false) && !StringsKt.endsWith(path, ".mov", false)) {
                            if (!StringsKt.startsWith(mimeType, "audio/", false) && !StringsKt.endsWith(path, ".mp3", false) && !StringsKt.endsWith(path, ".m4a", false) && !StringsKt.endsWith(path, ".wav", false)) {
                                mediaType = "";
                            } else {
                                mediaType = "audio";
                            }
                        } else {
                            mediaType = "video";
                        }
                    } else {
                        mediaType = "image";
                    }

                    // No category matched: a dialog tells the user, and nothing is copied.
                    if (mediaType.length() == 0) {
                        AlertDialog.Builder builder = (new AlertDialog.Builder(videos)).setTitle("Unsupported Attachment");
                        builder.setMessage("Comments support image, video, or audio attachments.");
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    } else {
                        String displayName = "attachment";
                        // Content Uris take their name from the provider's _display_name column.
                        // Other schemes use the last path segment. Both keep "attachment" when
                        // nothing is found.
                        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                            // Look up the provider's display name; any failure keeps the default.
                            try {
                                // query can return null, which leaves the default name.
                                Cursor cursor = videos.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null) {
                                    try {
                                        if (cursor.moveToFirst()) {
                                            int columnIndex = cursor.getColumnIndex("_display_name");
                                            if (columnIndex != -1) {
                                                String name = cursor.getString(columnIndex);
                                                if (name != null) {
                                                    displayName = name;
                                                }
                                            }
                                        }
                                    } catch (Throwable t) {
                                        // closeFinally closes the cursor while keeping the first
                                        // throwable. The throwable is then rethrown to the outer
                                        // catch, which drops it.
                                        CloseableKt.closeFinally(cursor, t);
                                        throw t;
                                    }
                                    cursor.close();
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String lastPathSegment = uri.getLastPathSegment();
                            if (lastPathSegment != null) {
                                displayName = lastPathSegment;
                            }
                        }

                        String extension;
                        // The cache file's extension follows the category, not the source. A
                        // picked .mkv or .mov is saved as .mp4, and any image as .jpg.
                        if (mediaType.equals("video")) {
                            extension = "mp4";
                        } else if (mediaType.equals("audio")) {
                            extension = "mp3";
                        } else {
                            extension = "jpg";
                        }

                        final String pickedName = displayName;
                        // Copy the picked content into the cache; the copy is used only if it is non-empty.
                        new Thread(() -> {
                        File copied = null;
                        try {
                            // The name is main_ plus the current time in milliseconds plus the
                            // chosen extension, placed in the app cache directory.
                            File copy = new File(videos.getCacheDir(), "main_" + System.currentTimeMillis() + "." + extension);
                            InputStream input = videos.getContentResolver().openInputStream(uri);
                            // openInputStream can return null. Then nothing is written, the
                            // existence check below fails, and copied stays null.
                            if (input != null) {
                                try {
                                    FileOutputStream output = new FileOutputStream(copy);
                                    try {
                                        // copyTo moves the data in 8192-byte chunks until the
                                        // input ends.
                                        ByteStreamsKt.copyTo(input, output, 8192);
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(output, t);
                                        throw t;
                                    }
                                    output.close();
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(input, t);
                                    throw t;
                                }
                                input.close();
                            }
                            // A missing or empty copy counts as failure. Any exception during the
                            // copy also leaves copied null.
                            if (copy.exists() && copy.length() > 0L) {
                                copied = copy;
                            }
                        } catch (Exception e) {
                        }
                        final File file = copied;

                        // All view, field and map updates happen in this UI-thread callback, never
                        // on the copying thread.
                        videos.runOnUiThread(() -> {
                        // A null file stands for every copy failure above, so the user sees a
                        // single message for all of them.
                        if (file == null) {
                            Toast.makeText(videos, "Could not read selected file.", Toast.LENGTH_SHORT).show();
                        } else if (videos.attachingToLiveStream) {
                            videos.attachingToLiveStream = false;
                            try {
                                // The previous live-stream file is deleted before it is replaced;
                                // a failed delete is ignored.
                                File previous = videos.pendingAttachmentFile;
                                if (previous != null) {
                                    previous.delete();
                                }
                            } catch (Exception e) {
                            }

                            Uri.fromFile(file);
                            videos.pendingAttachmentFile = file;
                            videos.attachmentType = mediaType;
                            videos.attachmentName = pickedName;
                            ImageView attachButton = videos.attachButton;
                            if (attachButton != null) {
                                // A green tint on the attach button marks a pending attachment.
                                attachButton.setColorFilter(ContextCompat.getColor(videos, R.color.green));
                            }

                            MaterialTextView label = videos.attachmentLabel;
                            if (label != null) {
                                String upperType = mediaType.toUpperCase(Locale.ROOT);
                                // Only the first 28 characters of the name are shown; a
                                // 40-character name is cut to its first 28.
                                label.setText(("\ud83d\udcce Attached " + upperType + ": " + StringsKt.take(pickedName, 28) + "  \u2715"));
                                label.setVisibility(View.VISIBLE);
                            }

                            boolean isImage = mediaType.equals("image");
                            // The preview is made visible only for images; audio and video hide
                            // it.
                            View preview = videos.attachmentPreviewImage;
                            if (isImage) {
                                if (preview != null) {
                                    preview.setVisibility(View.VISIBLE);
                                }
                                ShapeableImageView previewImage = videos.attachmentPreviewImage;
                                if (previewImage != null) {
                                    // Coil loads the cached copy into the preview asynchronously,
                                    // through the context's image loader.
                                    ImageLoader loader = Coil.imageLoader(previewImage.getContext());
                                    ImageRequest.Builder request = new ImageRequest.Builder(previewImage.getContext());
                                    request.data(file);
                                    request.target(previewImage);
                                    loader.enqueue(request.build());
                                }
                            } else if (preview != null) {
                                preview.setVisibility(View.GONE);
                            }

                            Toast.makeText(videos, "\ud83d\udcce Attached " + mediaType + " to live stream comment!", Toast.LENGTH_SHORT).show();
                        } else {
                            // With no current comment target, nothing is recorded or shown.
                            CommentTarget comment = videos.commentTarget;
                            if (comment != null) {
                                // Attachments are keyed by video id, so each video keeps at most
                                // one pending attachment. A new pick replaces the old entry and
                                // deletes its file.
                                String key = comment.getVideoId();
                                PendingVideoCommentAttachment previous = (PendingVideoCommentAttachment) attachments.get(key);
                                if (previous != null) {
                                    File previousFile = previous.getFile();
                                    try {
                                        previousFile.delete();
                                    } catch (Exception e) {
                                    }
                                }

                                // The stored Uri points at the cached copy, not at the Uri that
                                // was picked.
                                PendingVideoCommentAttachment attachment = new PendingVideoCommentAttachment(Objects.requireNonNull(Uri.fromFile(file)), file, mediaType, pickedName);
                                attachments.put(key, attachment);
                                // The attachment is shown in the comment's container after the map
                                // already holds the new entry.
                                videos.showCommentAttachment(comment.getContainer(), key, attachment);
                                Toast.makeText(videos, "\ud83d\udcce Attached " + mediaType + " to video comment!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        });
                        }).start();
                    }
                } else {
                    boolean debug = Videos.isDebug;
                }

                return;
            }

            case 1: {
                Videos videos = this.videos;
                Boolean granted = (Boolean) result;
                // The GPS handler is fetched through mediaPicker. A null value throws
                // UninitializedPropertyAccessException naming gpsCoordinates.
                GPSCoordinates gpsCoordinates = videos.mediaPicker.getPermissions();
                if (gpsCoordinates == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }

                {
                    gpsCoordinates.onPermissionResult(granted);
                }

                return;
            }

            case 2: {
                Videos videos = this.videos;
                // Unboxing here throws NullPointerException if the result is null.
                boolean granted = (Boolean) result;
                boolean debug = Videos.isDebug;
                if (granted) {
                    // Permission granted: device videos load and offline mode is left as it is.
                    videos.loadDeviceVideos();
                } else {
                    Toast.makeText(videos, "Storage permission is required to view device videos.", Toast.LENGTH_SHORT).show();
                    // On denial the screen leaves offline mode. The toggle button gets the
                    // baseline_cloud_24 icon and the blue_30_percent_transparent tint.
                    videos.isOfflineMode = false;
                    MaterialButton button = videos.longVideoOnOfflineButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }

                    button.setIconResource(R.drawable.baseline_cloud_24);
                    // The field is read and null-checked again before the second call.
                    MaterialButton sameButton = videos.longVideoOnOfflineButton;
                    if (sameButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }

                    sameButton.setIconTintResource(R.color.blue_30_percent_transparent);
                }

                return;
            }

            case 3: {
                Videos videos = this.videos;
                boolean granted = (Boolean) result;
                // Each remaining kind passes granted to a single handler: kind 3 to audioPicker,
                // kind 4 to documentPicker, any other kind to cameraPicker.
                VoiceRecorderPermissionHandler handler = videos.audioPicker;
                if (handler == null) {
                    // The exception message names voicePermissionHandler, not the field name
                    // audioPicker.
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }

            case 4: {
                Videos videos = this.videos;
                boolean granted = (Boolean) result;
                CameraPermissionHandler handler = videos.documentPicker;
                if (handler == null) {
                    // The exception message names cameraPermissionHandler, although the field is
                    // documentPicker.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }

            default: {
                Videos videos = this.videos;
                boolean granted = (Boolean) result;
                VideoRecorderPermissionHandler handler = videos.cameraPicker;
                if (handler == null) {
                    // The exception message names videoPermissionHandler, although the field is
                    // cameraPicker.
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
        }
    }
}
