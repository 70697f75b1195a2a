/*
 * Handles every activity result for the Publications screen in one callback, with caseId picking
 * the branch. Cases 0 to 3 forward a permission grant to the location, voice, camera or video
 * handler. Case 4 puts a picked image on the video thumbnail, the audio album art or the job
 * banner, and case 5 puts one on the channel profile image; in both cases large images go to
 * cropping instead. Any other caseId takes a picked document: a subtitle for a video, a lyrics
 * file for audio, or otherwise a CV to send for the clicked vacancy.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.view.Publications;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import coil.request.ImageRequest;
import coil.Coil;
import coil.ImageLoader;
import androidx.activity.result.ActivityResultCallback;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import kotlin.io.CloseableKt;

public final class PublicationsCallback2 implements ActivityResultCallback {

    /**
     * Fixed per instance, this also fixes the result's type: a Boolean for 0 to 3 and a Uri,
     * possibly null, for every other value.
     */
    public final byte caseId;

    public final Publications publications;

    public PublicationsCallback2(Publications publications, byte caseId) {
        this.caseId = caseId;
        this.publications = publications;
    }

    @Override
    public final void onActivityResult(Object it) {
        Publications publications2 = publications;
        Uri uri;
        switch (caseId) {
            case 0: {
                Boolean granted = (Boolean) it;
                GPSCoordinates gpsCoordinates = publications2.gpsCoordinates;
                // Publications fields checked this way must be set before a result arrives;
                // throwUninitializedPropertyAccessException throws, and the throw null after it
                // only ends the branch for the compiler.
                if (gpsCoordinates == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }
                /*
                g82 listener = (g82) gpsCoordinates.listener;
                */
                // With no listener registered, the permission result is dropped.
                gpsCoordinates.onPermissionResult(granted);
                /*
                if (listener != null) {
                    listener.invoke(granted);
                }
                */
                break;
            }
            case 1: {
                // Unboxing needs a non-null Boolean; a null result would throw
                // NullPointerException here, unlike case 0, which passes the Boolean object on.
                boolean granted = (Boolean) it;
                VoiceRecorderPermissionHandler voiceHandler = publications2.voicePermissionHandler;
                if (voiceHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                voiceHandler.onPermissionResult(granted);
                break;
            }
            case 2: {
                boolean granted = (Boolean) it;
                CameraPermissionHandler cameraHandler = publications2.cameraPermissionHandler;
                if (cameraHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                cameraHandler.onPermissionResult(granted);
                break;
            }
            case 3: {
                boolean granted = (Boolean) it;
                VideoRecorderPermissionHandler videoHandler = publications2.videoPermissionHandler;
                if (videoHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                videoHandler.onPermissionResult(granted);
                break;
            }
            case 4: {
                uri = (Uri) it;
                boolean active = Publications.isActive;
                // A null or empty Uri means nothing was picked, so no view or field changes.
                if (uri == null || uri.equals(Uri.EMPTY)) {
                    break;
                }
                // Files over 8 MB, or images isLargeImage rejects, go to cropping. Others are
                // shown at once in the image view they are for, as a cropped image is.
                if (!(publications2.getFileSizeMb(uri) > 8.0) && !publications2.isLargeImage(uri)) {
                    // All three views are checked before the target is chosen, so any one left
                    // unset throws even when a different view would be used.
                    ImageView albumArt = publications2.songAlbumArt;
                    if (albumArt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songAlbumArt");
                        throw null;
                    }
                    ImageView videoImage = publications2.videoViewImageView;
                    if (videoImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoViewImageView");
                        throw null;
                    }
                    ImageView banner = publications2.addJobCampaignBanner;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobCampaignBanner");
                        throw null;
                    }
                    // With the job form open (0 is VISIBLE) the image is the banner, whatever is
                    // attached.
                    boolean isJobForm = publications2.addJobEmployerRequirements.getVisibility() == 0;
                    String type = publications2.publicationType;
                    // Example: with the form hidden, type "video" sets the thumbnail and thumbUri,
                    // and "audio" sets the album art and audioUri; any other type, null included,
                    // falls to the banner and jobBannerUri.
                    if (!isJobForm && Intrinsics.areEqual(type, "video")) {
                        videoImage.setImageURI(uri);
                        publications2.thumbUri = uri;
                    } else if (!isJobForm && Intrinsics.areEqual(type, "audio")) {
                        albumArt.setImageURI(uri);
                        publications2.audioUri = uri;
                    } else {
                        banner.setImageURI(uri);
                        publications2.jobBannerUri = uri;
                    }
                } else {
                    publications2.startImageCrop(uri);
                }
                break;
            }
            case 5: {
                uri = (Uri) it;
                boolean active = Publications.isActive;
                if (uri == null || uri.equals(Uri.EMPTY)) {
                    break;
                }

                // Same size rule as case 4; a small image goes to the profile view through Coil, a
                // larger one to a square crop.
                if (!(publications2.getFileSizeMb(uri) > 8.0) && !publications2.isLargeImage(uri)) {
                    ShapeableImageView profileImage = publications2.channelProfileImage;
                    if (profileImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelProfileImage");
                        throw null;
                    }
                    ImageLoader loader = Coil.imageLoader(profileImage.getContext());
                    ImageRequest.Builder request = new ImageRequest.Builder(profileImage.getContext());
                    request.data(uri);
                    request.target(profileImage);
                    // Coil's enqueue returns before the image has loaded, so channelImageUri is
                    // set while the load may still be running.
                    loader.enqueue(request.build());
                    publications2.channelImageUri = uri;
                } else {
                    // The current time in the name gives each crop its own output file in the
                    // cache directory.
                    File cropFile = new File(publications2.getCacheDir(), ("channel_crop_" + System.currentTimeMillis() + ".jpg"));
                    UCrop crop = UCrop.of(uri, Uri.fromFile(cropFile));
                    // A 1:1 crop capped at 1500 by 1500 pixels; the result comes back to
                    // Publications under channelCropRequestCode, which tells it apart from other
                    // requests.
                    crop = crop.withAspectRatio(1.0F, 1.0F);
                    crop = crop.withMaxResultSize(1500, 1500);
                    crop.start(publications2, publications2.channelCropRequestCode);
                }
                break;
            }
            default: {
                uri = (Uri) it;
                boolean active = Publications.isActive;
                if (uri == null || uri.equals(Uri.EMPTY)) {
                    break;
                }

                String publication = publications2.publicationType;
                if (Intrinsics.areEqual(publication, "video")) {
                    // Asks the content resolver for the file's display name; a null cursor, an
                    // empty cursor or an absent "_display_name" column (index -1) each leave the
                    // name null.
                    Cursor cursor = publications2.getContentResolver().query(uri, null, null, null, null);
                    String subtitleName;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex != -1) {
                                    subtitleName = cursor.getString(columnIndex);
                                } else {
                                    subtitleName = null;
                                }
                            } else {
                                subtitleName = null;
                            }
                        } catch (Throwable e) {
                            // On an exception, closeFinally closes the cursor and keeps e as the
                            // thrown error; the normal path closes it below instead.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    } else {
                        subtitleName = null;
                    }

                    // Only .srt files are accepted as subtitles.
                    if (subtitleName != null && !StringsKt.isBlank(subtitleName)) {
                        // Lowercasing with Locale.ROOT makes the test ignore case on any device
                        // locale, so "Movie.EN.SRT" passes while "movie.vtt" does not.
                        String lowerName = subtitleName.toLowerCase(Locale.ROOT);
                        if (!StringsKt.endsWith(lowerName, ".srt", false)) {
                            subtitleName = null;
                        }
                    } else {
                        subtitleName = null;
                    }

                    // Every rejected case, from no name to a wrong extension, shows the same
                    // dialog and leaves shareUri as it was.
                    if (subtitleName == null) {
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(publications2).setTitle("Invalid subtitle file");
                        alert.setMessage("Only .srt subtitle files are supported.\n\nExample: movie.en.srt");
                        alert.setPositiveButton("Ok", null);
                        alert.show();
                    } else {
                        // shareUri holds the accepted subtitle URI, and the label shows its name.
                        publications2.shareUri = uri;
                        TextView subtitlesFilename = publications2.videoSubtitlesFilename;
                        if (subtitlesFilename == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoSubtitlesFilename");
                            throw null;
                        }
                        // Only the first 30 characters of the name are shown.
                        subtitlesFilename.setText(StringsKt.take(subtitleName, 30));
                    }

                } else if (Intrinsics.areEqual(publication, "audio")) {
                        // Lyrics files get no name or type check; a null display name clears the
                        // label.
                        publications2.documentUri = uri;
                        TextView txtLyrics = publications2.songLyricsFilename;
                        if (txtLyrics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songLyricsFilename");
                            throw null;
                        }
                        String fName = publications2.getDisplayName(uri);
                        txtLyrics.setText(fName != null ? StringsKt.take(fName, 30) : null);

                } else {
                    // The vacancy and the response view are checked before the dialog is built, so
                    // an unset one throws before the user is asked.
                    FirebaseJobVacanciesData vac = publications2.clickedVacancy;
                    if (vac == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clickedVacancy");
                        throw null;
                    }
                    TextView responseText = publications2.clickedResponseDisplay;
                    if (responseText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clickedResponseDisplay");
                        throw null;
                    }
                    String name = publications2.getDisplayName(uri);
                    if (name == null) {
                        // When no display name is found, "CV.pdf" is used as the name.
                        name = "CV.pdf";
                    }

                    // Nothing is sent while the dialog is open; only the Send button's
                    // SendCvListener gets the vacancy, URI, name and response view.
                    MaterialAlertDialogBuilder sendCvDialog = new MaterialAlertDialogBuilder(publications2)
                            .setTitle("Send CV to Employer")
                            .setMessage("Are you sure you want to send your CV to the employer?\n\nEnsure that you remove any sensitive personal information before submitting.")
                            .setNegativeButton("Cancel", new DialogClickListener2((byte)5))
                            .setPositiveButton("Send", new SendCvListener(vac, publications2, uri, name, responseText));

                    sendCvDialog.show();
                }
                break;
            }
        }
    }

}
