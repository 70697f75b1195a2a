/*
 * Handles clicks for many controls of the Publications screen in one listener, with the byte
 * action given at construction choosing which branch runs on each click. Every branch reads and
 * writes fields of the shared Publications instance, which also serves as the Context for dialogs
 * and toasts and as the lifecycle owner whose scope runs the publish, payment and channel
 * coroutines. The branches compose and publish a post with its attached media, toggle video
 * playback, drive the employer job form and its price calculation, handle the add-channel form,
 * close attached media, and launch pickers or external links. Any throwable raised inside a
 * branch, checked ones included, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import kotlin.jvm.functions.Function2;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Publications;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.CollectionsKt;
import com.valdera.zero.utils.KeyboardInputs;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.CharRange;
import androidx.appcompat.app.AlertDialog;

/**
 * Holds no state beyond its two final fields, so an instance can be attached to a single control
 * and reused across clicks; every lasting change lands on the Publications object.
 */
public final class PublicationClickListener2 implements View.OnClickListener {
    /**
     * Screen whose views, URIs, form fields and launchers every branch reads and changes. It must
     * be fully set up before a click arrives, because most view fields are checked and throw
     * UninitializedPropertyAccessException when still unset.
     */
    public final Publications publications;
    /**
     * Branch selector for onClick: values 0 to 15 have their own cases, and any other value falls
     * to the default case, which opens publications.pendingSubtitle as a link.
     */
    public final byte action;

    /**
     * Stores both values without validation, so an out-of-range action silently selects the
     * default branch instead of failing here.
     */
    public PublicationClickListener2(Publications publications, byte action) {
        this.action = action;
        this.publications = publications;
    }

    /**
     * Runs the branch for this.action. Each branch returns or throws on its own, so one click
     * never runs more than one branch. The view argument is only used by case 13, which hides the
     * clicked control.
     */
    @Override
    public final void onClick(View view) {
        // The outer try lets checked exceptions from the video branch, such as those thrown by
        // openFileDescriptor or close, leave onClick even though it declares none.
        try {
            switch (this.action) {
                case 0: {
                    Publications publications = this.publications;
                    KeyboardInputs keyboardManager = publications.keyboardManager;
                    // getClass() throws NullPointerException when keyboardManager is null, so the
                    // picker call below never runs on a null manager.
                    keyboardManager.getClass();
                    // Hands the activity to the keyboard manager, which opens the file picker for
                    // attaching a file to the post.
                    keyboardManager.openFilePicker(publications);
                    return;
                }
                // Publishes the composed post. It normalizes the typed text, validates by
                // publicationType, derives the video format, snapshots every input, resets the
                // composer and then starts PublishPostCoroutine. Validation failures return before
                // the progress bar is shown or anything is cleared, so the user keeps their input.
                case 1: {
                    Publications publications = this.publications;
                    EditText typingEditText = publications.typingEditText;
                    if (typingEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typingEditText");
                        throw null;
                    }
                    // Trims first, then turns each ↵ symbol into a real newline. Because trimming
                    // happens before all replacements, newlines produced by the later steps stay
                    // at the ends of the message.
                    String withLineBreaks = StringsKt.replace(StringsKt.trim(typingEditText.getText().toString()).toString(), "↵", "\n", false);
                    Pattern separatorPattern = Pattern.compile("[-_]{3,}");
                    // Runs of three or more dashes or underscores, mixed in any order, collapse to
                    // one newline, while a run of two is left alone. Example: "a---b" becomes
                    // "a\nb", but "a--b" stays as typed.
                    String withoutSeparators = separatorPattern.matcher(withLineBreaks).replaceAll("\n");
                    Pattern spacesPattern = Pattern.compile(" {2,}");
                    // Any run of two or more spaces also becomes a single newline, so "Hi  there"
                    // turns into "Hi\nthere"; single spaces survive unchanged.
                    String withoutSpaces = spacesPattern.matcher(withoutSeparators).replaceAll("\n");
                    // Last, the two-character text backslash followed by n becomes a real newline.
                    // Traced example: typed "  one  two---three" followed by backslash-n is
                    // trimmed, the dashes become a newline, the double space becomes a newline,
                    // and the trailing backslash-n becomes a newline, giving one, two and three on
                    // separate lines with a final newline.
                    String message = StringsKt.replace(withoutSpaces, "\\n", "\n", false);
                    EditText typingEditText2 = publications.typingEditText;
                    if (typingEditText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typingEditText");
                        throw null;
                    }
                    // Re-enables the input before any early return, so a failed validation leaves
                    // the user able to keep editing.
                    typingEditText2.setEnabled(true);
                    // Only text posts require a non-empty message; media posts may go out with an
                    // empty caption. Toast duration 0 is Toast.LENGTH_SHORT.
                    if (Intrinsics.areEqual(publications.publicationType, "text") && message.length() == 0) {
                        Toast.makeText(publications, "Please enter a message", 0).show();
                        return;
                    }
                    // For image, video and audio posts, a media area that is GONE (value 8) means
                    // nothing is attached, and the click is ignored with no message. An INVISIBLE
                    // area is not 8 and therefore passes this check.
                    if (Intrinsics.areEqual(publications.publicationType, "image") || Intrinsics.areEqual(publications.publicationType, "video") || Intrinsics.areEqual(publications.publicationType, "audio")) {
                        View mediaScrollView = publications.layoutMediaScrollView;
                        if (mediaScrollView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                            throw null;
                        }
                        if (mediaScrollView.getVisibility() == 8) {
                            return;
                        }
                    }
                    // Audio posts are checked in a fixed order: the terms checkbox, then both
                    // URIs, then title, artists and genre. The first failure shows its dialog and
                    // stops the publish.
                    if (Intrinsics.areEqual(publications.publicationType, "audio")) {
                        CompoundButton termsCheckBox = publications.songTermsAndConditionsCheckBox;
                        if (termsCheckBox == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songTermsAndConditionsCheckBox");
                            throw null;
                        }
                        if (!termsCheckBox.isChecked()) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Accept terms and conditions to continue");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        // Either URI still equal to Uri.EMPTY counts as not chosen, and one shared
                        // dialog covers both cases.
                        if (Intrinsics.areEqual(publications.contentUri, Uri.EMPTY) || Intrinsics.areEqual(publications.audioUri, Uri.EMPTY)) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Audio file and Album Art are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        EditText titleEditText = publications.songTitleEditText;
                        if (titleEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songTitleEditText");
                            throw null;
                        }
                        // Whitespace-only input counts as empty because the text is trimmed before
                        // the length check. Title, artists and genre share one message, so the
                        // dialog does not say which field is blank.
                        if (StringsKt.trim(titleEditText.getText().toString()).toString().length() == 0) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Title, Artists, and Genre are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        EditText artistsEditText = publications.songArtistsEditText;
                        if (artistsEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songArtistsEditText");
                            throw null;
                        }
                        if (StringsKt.trim(artistsEditText.getText().toString()).toString().length() == 0) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Title, Artists, and Genre are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        EditText genreEditText = publications.songGenreEditText;
                        if (genreEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songGenreEditText");
                            throw null;
                        }
                        if (StringsKt.trim(genreEditText.getText().toString()).toString().length() == 0) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Title, Artists, and Genre are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                    }
                    // Video posts need both the content and thumbnail URIs plus a non-blank title
                    // and description before the file is opened to read its metadata.
                    if (Intrinsics.areEqual(publications.publicationType, "video")) {
                        if (Intrinsics.areEqual(publications.contentUri, Uri.EMPTY) || Intrinsics.areEqual(publications.thumbUri, Uri.EMPTY)) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Video file and Thumbnail are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        TextInputEditText titleEditText = publications.videoTitleEditText;
                        if (titleEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewTitle");
                            throw null;
                        }
                        // String.valueOf turns a null Editable into the text "null", which is not
                        // empty, so only a present but blank text fails this check.
                        if (StringsKt.trim(String.valueOf(titleEditText.getText())).toString().length() == 0) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Title and Description are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        TextInputEditText descriptionEditText = publications.videoDescriptionEditText;
                        if (descriptionEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewDescription");
                            throw null;
                        }
                        if (StringsKt.trim(String.valueOf(descriptionEditText.getText())).toString().length() == 0) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Title and Description are required.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        Uri videoUri = publications.contentUri;
                        // Opens the video read-only. A null descriptor is turned into
                        // IllegalArgumentException inside the try so that the cleanup path still
                        // runs. If the URI can't be opened at all, openFileDescriptor throws
                        // before the try, and that exception leaves onClick through sneakyThrow.
                        ParcelFileDescriptor descriptor = publications.getContentResolver().openFileDescriptor(videoUri, "r");
                        // Created before the try so both the success path and the failure path can
                        // release it.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        int width;
                        int height;
                        int rotation;
                        try {
                            if (descriptor == null) {
                                throw new IllegalArgumentException("Cannot open URI: " + videoUri);
                            }
                            mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor());
                            // Key 18 is MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH. A missing
                            // or non-numeric value falls back to 0.
                            String widthMetadata = mediaMetadataRetriever.extractMetadata(18);
                            Integer widthValue = widthMetadata != null ? StringsKt.toIntOrNull(widthMetadata) : null;
                            width = widthValue != null ? widthValue : 0;
                            // Key 19 is METADATA_KEY_VIDEO_HEIGHT, with the same fallback to 0.
                            String heightMetadata = mediaMetadataRetriever.extractMetadata(19);
                            Integer heightValue = heightMetadata != null ? StringsKt.toIntOrNull(heightMetadata) : null;
                            height = heightValue != null ? heightValue : 0;
                            // Key 24 is METADATA_KEY_VIDEO_ROTATION in degrees. Missing metadata
                            // gives 0, which is treated as unrotated.
                            String rotationMetadata = mediaMetadataRetriever.extractMetadata(24);
                            Integer rotationValue = rotationMetadata != null ? StringsKt.toIntOrNull(rotationMetadata) : null;
                            rotation = rotationValue != null ? rotationValue : 0;
                            // Released here on success. On failure the catch releases it instead,
                            // so it is released once on either path.
                            mediaMetadataRetriever.release();
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                try {
                                    mediaMetadataRetriever.release();
                                } finally {
                                    CloseableKt.closeFinally(descriptor, e);
                                }
                            }
                        }
                        // Compare the displayed dimensions, swapped for rotated videos
                        boolean rotated = rotation == 90 || rotation == 270;
                        // Labels the video by its on-screen shape: "Long" when it is shown wider
                        // than tall, otherwise "Short". Example: 1920x1080 at rotation 0 is Long.
                        // The same frame at rotation 90 shows as 1080 wide by 1920 tall, so it is
                        // Short. Square frames, and 0x0 from missing metadata, are Short.
                        String videoFormat = (rotated ? height > width : width > height) ? "Long" : "Short";
                        // Closed only on the success path, because the catch already closed it on
                        // failure.
                        descriptor.close();
                        // Stored on the screen object rather than passed to PublishPostCoroutine
                        // directly. The coroutine can reach it only through the publications
                        // reference it is given.
                        publications.pendingText = videoFormat;
                    }
                    View progressbar = publications.loadingProgressbar;
                    if (progressbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                        throw null;
                    }
                    // Shows the progress bar (VISIBLE is 0) before the composer is reset. This
                    // branch never hides it again.
                    progressbar.setVisibility(0);
                    // Fresh random id for the new post, passed to the coroutine.
                    String publicationId = UUID.randomUUID().toString();
                    // Snapshot of the type taken before publicationType is reset to "text" further
                    // down. The coroutine must receive this local, not the field.
                    String publicationType = publications.publicationType;
                    Uri contentUri = publications.contentUri;
                    // The video and song fields are read for every post type, so all of them must
                    // be initialized even for a text post. For other types their contents are
                    // simply passed along.
                    TextInputEditText videoTitleEditText = publications.videoTitleEditText;
                    if (videoTitleEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoViewTitle");
                        throw null;
                    }
                    // The video title and description are passed untrimmed, unlike the song fields
                    // below, which are trimmed.
                    String videoTitle = String.valueOf(videoTitleEditText.getText());
                    TextInputEditText videoDescriptionEditText = publications.videoDescriptionEditText;
                    if (videoDescriptionEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoViewDescription");
                        throw null;
                    }
                    String videoDescription = String.valueOf(videoDescriptionEditText.getText());
                    EditText songTitleEditText = publications.songTitleEditText;
                    if (songTitleEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songTitleEditText");
                        throw null;
                    }
                    String songTitle = StringsKt.trim(songTitleEditText.getText().toString()).toString();
                    EditText songArtistsEditText = publications.songArtistsEditText;
                    if (songArtistsEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songArtistsEditText");
                        throw null;
                    }
                    String songArtists = StringsKt.trim(songArtistsEditText.getText().toString()).toString();
                    EditText songGenreEditText = publications.songGenreEditText;
                    if (songGenreEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songGenreEditText");
                        throw null;
                    }
                    String songGenre = StringsKt.trim(songGenreEditText.getText().toString()).toString();
                    // All URIs are captured as they are now. The reset below hides views but
                    // leaves these fields unchanged.
                    Uri thumbUri = publications.thumbUri;
                    Uri audioUri = publications.audioUri;
                    Uri shareUri = publications.shareUri;
                    Uri documentUri = publications.documentUri;
                    View imageView = publications.imageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    }
                    // The labeled block lets the path without attached media skip the full reset
                    // with break resetViews. Both paths then meet at the type reset and the
                    // coroutine launch.
                    resetViews:
                    {
                        // Without attached media only the input is cleared
                        if (imageView.getVisibility() != 0) {
                            View videoViewLayout = publications.videoViewLayout;
                            if (videoViewLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                                throw null;
                            }
                            if (videoViewLayout.getVisibility() != 0) {
                                View audioView = publications.audioView;
                                if (audioView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("audioView");
                                    throw null;
                                }
                                if (audioView.getVisibility() != 0) {
                                    TextView typingTextView = publications.typingEditText;
                                    if (typingTextView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("typingEditText");
                                        throw null;
                                    }
                                    typingTextView.setText("");
                                    // This path checks keyboardManager for null and skips closing
                                    // the keyboard when it is absent, so no exception results.
                                    KeyboardInputs keyboardManager = publications.keyboardManager;
                                    if (keyboardManager != null) {
                                        keyboardManager.closeKeyboard();
                                    }
                                    ImageView closeMediaImageView = publications.closeMediaImageView;
                                    if (closeMediaImageView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("closeMediaImageView");
                                        throw null;
                                    }
                                    closeMediaImageView.setVisibility(8);
                                    break resetViews;
                                }
                            }
                        }
                        // Full reset, reached when the image, the video layout or the audio view
                        // was visible. It clears the text, hides the close button, the media area
                        // and every media view, then closes the keyboard.
                        TextView typingTextView = publications.typingEditText;
                        if (typingTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("typingEditText");
                            throw null;
                        }
                        typingTextView.setText("");
                        ImageView closeMediaImageView = publications.closeMediaImageView;
                        if (closeMediaImageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("closeMediaImageView");
                            throw null;
                        }
                        closeMediaImageView.setVisibility(8);
                        View mediaScrollView = publications.layoutMediaScrollView;
                        if (mediaScrollView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                            throw null;
                        }
                        mediaScrollView.setVisibility(8);
                        ImageView imageView2 = publications.imageView;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        imageView2.setVisibility(8);
                        ImageView imageViewBackground = publications.imageViewBG;
                        if (imageViewBackground == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewBG");
                            throw null;
                        }
                        imageViewBackground.setVisibility(8);
                        // Stopping playback is best effort. Any exception from isPlaying or
                        // stopPlayback is swallowed, including the one raised for an unset player.
                        try {
                            VideoView videoView = publications.videoViewPlayer;
                            if (videoView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                                throw null;
                            }
                            if (videoView.isPlaying()) {
                                VideoView videoView2 = publications.videoViewPlayer;
                                if (videoView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                                    throw null;
                                }
                                videoView2.stopPlayback();
                            }
                        } catch (Exception ignored) {
                        }
                        // This access sits outside the try, so an unset videoViewPlayer does throw
                        // here.
                        View videoViewPlayer = publications.videoViewPlayer;
                        if (videoViewPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                            throw null;
                        }
                        videoViewPlayer.setVisibility(8);
                        View videoViewLayout = publications.videoViewLayout;
                        if (videoViewLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                            throw null;
                        }
                        videoViewLayout.setVisibility(8);
                        View audioView = publications.audioView;
                        if (audioView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioView");
                            throw null;
                        }
                        audioView.setVisibility(8);
                        KeyboardInputs keyboardManager = publications.keyboardManager;
                        if (keyboardManager != null) {
                            keyboardManager.closeKeyboard();
                        }
                    }
                    // Puts the composer back into text mode for the next post. The local snapshot
                    // keeps the old type for this publish.
                    publications.publicationType = "text";
                    // Starts PublishPostCoroutine on the activity's lifecycle scope, which cancels
                    // it when that lifecycle is destroyed. CoroutineStart.DEFAULT schedules it at
                    // once. Its inputs come from the snapshot values taken above, not from the
                    // views that were just cleared.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishPostCoroutine(message, publicationType, publications, contentUri, publicationId, thumbUri, shareUri, audioUri, documentUri, videoTitle, songTitle, videoDescription, songArtists, songGenre, null));
                    return;
                }
                // Toggles the attached video: pauses it when it is playing, otherwise starts it.
                case 2: {
                    Publications publications = this.publications;
                    VideoView videoViewPlayer = publications.videoViewPlayer;
                    if (videoViewPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                        throw null;
                    } else if (videoViewPlayer.isPlaying()) {
                        VideoView videoViewPlayer2 = publications.videoViewPlayer;
                        if (videoViewPlayer2 != null) {
                            videoViewPlayer2.pause();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                            throw null;
                        }
                    } else {
                        VideoView videoViewPlayer3 = publications.videoViewPlayer;
                        if (videoViewPlayer3 != null) {
                            videoViewPlayer3.start();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                            throw null;
                        }
                    }
                }
                // Opens or closes the job form for enterprise accounts only. Other accounts get an
                // alert whose OK button uses DialogClickListener2 with action 6.
                case 3: {
                    Publications publications = this.publications;
                    // Compared in lowercase with Locale.ROOT, so "Enterprise" and "ENTERPRISE"
                    // both pass. The root locale gives the same result in every device language.
                    if (!publications.loginData.getAccountType().toLowerCase(Locale.ROOT).equals("enterprise")) {
                        new AlertDialog.Builder(publications).setTitle("Access Restricted")
                                .setMessage("This feature is available exclusively to employers.\n\nPlease upgrade your account to the Enterprise plan to access this feature.")
                                .setPositiveButton("OK", new DialogClickListener2((byte) 6)).show();
                        return;
                    }
                    NestedScrollView requirements = publications.addJobEmployerRequirements;
                    if (requirements == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                        throw null;
                    }
                    // Flips between VISIBLE (0) and GONE (8). An INVISIBLE panel (4) also becomes
                    // VISIBLE, because it is not 0.
                    requirements.setVisibility(requirements.getVisibility() == 0 ? 8 : 0);
                    ShapeableImageView addJobButton = publications.addJobButton;
                    if (addJobButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobButton");
                        throw null;
                    }
                    // The icon defaults to the add symbol and switches to close only when the
                    // panel has just become visible, so the button always shows the action that
                    // the next click will perform.
                    int iconResource = R.drawable.baseline_add_24;
                    NestedScrollView requirements2 = publications.addJobEmployerRequirements;
                    if (requirements2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                        throw null;
                    }
                    if (requirements2.getVisibility() == 0) {
                        iconResource = R.drawable.baseline_close_24;
                        // Location permission is requested only when the panel opens, through a
                        // PublicationsCallback with action 4.
                        publications.gpsCoordinates.getLocationPermission(new PublicationsCallback(publications, (byte) 4));
                    }
                    addJobButton.setImageResource(iconResource);
                    return;
                }
                case 4:
                    // Opens the content picker filtered to images through the channel image
                    // launcher. The result is handled by that launcher's registered callback.
                    this.publications.channelImageLauncher.launch("image/*");
                    return;
                case 5: {
                    Publications publications = this.publications;
                    boolean active = Publications.isActive;
                    try {
                        // Opens pendingTitle as a URL with an ACTION_VIEW intent. Uri.parse does
                        // no validation, so a malformed value goes straight to the intent.
                        publications.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(publications.pendingTitle)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the URL; the link is ignored.
                    }
                    return;
                }
                // Cancels the job form: hides the panel, restores the add icon and empties the
                // form through clearJobForm, in that order.
                case 6: {
                    Publications publications = this.publications;
                    NestedScrollView requirements = publications.addJobEmployerRequirements;
                    if (requirements == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                        throw null;
                    }
                    requirements.setVisibility(8);
                    ShapeableImageView addJobButton = publications.addJobButton;
                    if (addJobButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobButton");
                        throw null;
                    }
                    addJobButton.setImageResource(R.drawable.baseline_add_24);
                    publications.clearJobForm();
                    return;
                }
                // Validates and submits the job form. Valid edits that need no new payment are
                // saved directly. Everything else is priced from the price per day, the days and
                // the applicants, then charged through PaymentCoroutine. Any failed field goes to
                // one shared dialog at the end of the case.
                case 7: {
                    BigDecimal zero = BigDecimal.ZERO;
                    Publications publications = this.publications;
                    TextInputEditText thresholdEditText = publications.addJobEditTextApplicantsThreshold;
                    if (thresholdEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextApplicantsThreshold");
                        throw null;
                    }
                    // Parsed once for validation. A blank or non-numeric value gives null, which
                    // fails the checks below.
                    Integer threshold = StringsKt.toIntOrNull(StringsKt.trim(String.valueOf(thresholdEditText.getText())).toString());
                    TextInputEditText durationEditText = publications.addJobEditTextCampaignDuration;
                    if (durationEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextCampaignDuration");
                        throw null;
                    }
                    Integer duration = StringsKt.toIntOrNull(StringsKt.trim(String.valueOf(durationEditText.getText())).toString());
                    // Fields are checked in the order GPS, title, description, target with
                    // threshold, then job type with duration. Each empty branch means a failed
                    // check, which drops through all the nested blocks to the shared fill-in
                    // dialog.
                    TextInputEditText gpsEditText = publications.addJobEditTextGps;
                    if (gpsEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextGPS");
                        throw null;
                    } else if (!publications.validateGps(StringsKt.trim(String.valueOf(gpsEditText.getText())).toString())) {
                    } else {
                        TextInputEditText titleEditText = publications.addJobEditTextTitle;
                        if (titleEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextTitle");
                            throw null;
                        } else if (!publications.validateJobTitle(StringsKt.trim(String.valueOf(titleEditText.getText())).toString())) {
                        } else {
                            TextInputEditText descriptionEditText = publications.addJobEditTextDescription;
                            if (descriptionEditText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextDescription");
                                throw null;
                            } else if (!publications.validateJobDescription(StringsKt.trim(String.valueOf(descriptionEditText.getText())).toString())) {
                            } else {
                                TextInputEditText targetEditText = publications.addJobEditTextTarget;
                                if (targetEditText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextTarget");
                                    throw null;
                                } else if (!publications.validateJobTarget(StringsKt.trim(String.valueOf(targetEditText.getText())).toString()) || threshold == null || !publications.validateApplicantsThreshold(threshold)) {
                                } else {
                                    TextInputEditText jobTypeEditText = publications.addJobEditTextJobType;
                                    if (jobTypeEditText == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextJobType");
                                        throw null;
                                    } else if (!publications.validateJobType(StringsKt.trim(String.valueOf(jobTypeEditText.getText())).toString()) || duration == null || !publications.validateCampaignDuration(duration)) {
                                    } else {
                                        TextView publishButton = publications.addJobPublishButton;
                                        if (publishButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("addJobPublishButton");
                                            throw null;
                                        }
                                        // A green "Publish Job" marks a fully valid form. The
                                        // failure path below sets the button back to a blue
                                        // "Publish".
                                        publishButton.setTextColor(ContextCompat.getColor(publications, R.color.green));
                                        TextView publishButton2 = publications.addJobPublishButton;
                                        if (publishButton2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("addJobPublishButton");
                                            throw null;
                                        }
                                        publishButton2.setText("Publish Job");
                                        // A new job (editingJobType null) needs a banner. The
                                        // image picker is launched and the dialog shown at the
                                        // same time, then the click ends, so the user must press
                                        // publish again after choosing an image.
                                        if (Intrinsics.areEqual(publications.jobBannerUri, Uri.EMPTY) && publications.editingJobType == null) {
                                            publications.channelImageLauncher.launch("image/*");
                                            MaterialAlertDialogBuilder bannerDialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                                            bannerDialog.setMessage("Please select a banner image for your vacancy.");
                                            bannerDialog.setPositiveButton("Ok", null);
                                            bannerDialog.show();
                                            return;
                                        }
                                        TextInputEditText campaignDurationEditText = publications.addJobEditTextCampaignDuration;
                                        if (campaignDurationEditText != null) {
                                            String durationText = String.valueOf(campaignDurationEditText.getText());
                                            // sameDuration compares the current, untrimmed
                                            // duration text with the stored editingJobTitle
                                            // string.
                                            boolean sameDuration = Intrinsics.areEqual(durationText, publications.editingJobTitle);
                                            TextInputEditText thresholdEditText2 = publications.addJobEditTextApplicantsThreshold;
                                            if (thresholdEditText2 != null) {
                                                Integer thresholdValue = StringsKt.toIntOrNull(StringsKt.trim(String.valueOf(thresholdEditText2.getText())).toString());
                                                // Re-reads the threshold, with 1 as the fallback
                                                // when the text does not parse.
                                                int applicants = thresholdValue != null ? thresholdValue : 1;
                                                Integer previousThreshold = publications.editingJobThreshold;
                                                // Counts as raised only when an earlier threshold
                                                // exists and the new count is above it. Keeping or
                                                // lowering the threshold is not a raise.
                                                boolean thresholdRaised = previousThreshold != null && applicants > previousThreshold.intValue();
                                                String status = publications.editingJobStatus;
                                                boolean expired = status != null && status.equalsIgnoreCase("Expired");
                                                // Edits that keep the duration, don't raise the
                                                // threshold and aren't on an expired job are saved
                                                // directly with submitJobVacancy(null, false) and
                                                // skip payment. The panel then closes.
                                                if (publications.editingJobType != null && sameDuration && !thresholdRaised && !expired) {
                                                    publications.submitJobVacancy(null, false);
                                                    NestedScrollView requirements = publications.addJobEmployerRequirements;
                                                    if (requirements == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                                                        throw null;
                                                    }
                                                    requirements.setVisibility(8);
                                                    ShapeableImageView addJobButton = publications.addJobButton;
                                                    if (addJobButton == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("addJobButton");
                                                        throw null;
                                                    }
                                                    addJobButton.setImageResource(R.drawable.baseline_add_24);
                                                    return;
                                                }
                                                // toBigDecimalOrNull screens the text, so the
                                                // constructor normally does not throw. The catch
                                                // covers any case where it still does, leaving days
                                                // null.
                                                BigDecimal days = null;
                                                try {
                                                    if (StringsKt.toBigDecimalOrNull(durationText) != null) {
                                                        days = new BigDecimal(durationText);
                                                    }
                                                } catch (NumberFormatException ignored) {
                                                }
                                                // The day multiplier stays zero for text that
                                                // doesn't parse as a decimal and for non-positive
                                                // values. A zero multiplier makes the total zero,
                                                // which leads to the invalid-amount toast.
                                                BigDecimal multiplier = zero;
                                                if (days != null) {
                                                    if (!(days.compareTo(zero) > 0)) {
                                                        days = null;
                                                    }
                                                    if (days != null) {
                                                        multiplier = days;
                                                    }
                                                }
                                                BigDecimal applicantsDecimal = new BigDecimal(applicants);
                                                BigDecimal one = BigDecimal.ONE;
                                                BigDecimal fifty = new BigDecimal("50.0");
                                                RoundingMode roundingMode = RoundingMode.HALF_UP;
                                                // Discount factor 1 / (1 + applicants / 50)
                                                BigDecimal discount = one.divide(one.add(applicantsDecimal.divide(fifty, 6, roundingMode)), 6, roundingMode);
                                                // Total = jobPrice × days × applicants × discount,
                                                // rounded to cents with HALF_UP. Example with
                                                // jobPrice 10, 7 days and 50 applicants: 10 × 7 × 50
                                                // × 0.5 = 175.00.
                                                BigDecimal total = publications.jobPrice.multiply(multiplier).multiply(applicantsDecimal).multiply(discount).setScale(2, roundingMode);
                                                TextView grandTotalView = publications.addJobGrandTotal;
                                                if (grandTotalView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("addJobGrandTotal");
                                                    throw null;
                                                }
                                                // Shown with an "R" prefix. toPlainString avoids
                                                // exponent notation, so a value such as 175.00
                                                // prints as written.
                                                grandTotalView.setText("R" + total.toPlainString());
                                                // Kept as a double on the screen object in addition
                                                // to the displayed text.
                                                publications.grandTotal = total.doubleValue();
                                                // Amount in whole cents for the payment: 175.00 ×
                                                // 100 = 17500, rounded HALF_UP to zero decimal
                                                // places.
                                                int amountInCents = total.multiply(new BigDecimal(100)).setScale(0, roundingMode).intValue();
                                                String email = publications.loginData.getEmail();
                                                // A non-positive total or cent amount stops here; a
                                                // blank or whitespace-only email stops next. Neither
                                                // case closes the form, so the user can correct it.
                                                if (!(total.compareTo(zero) > 0) || amountInCents <= 0) {
                                                    Toast.makeText(publications, "Invalid amount!", 0).show();
                                                    return;
                                                } else if (StringsKt.isBlank(email)) {
                                                    Toast.makeText(publications, "Missing customer email!", 0).show();
                                                    return;
                                                } else {
                                                    // Payment runs on the lifecycle scope with the cents
                                                    // and the email. The form closes right after the
                                                    // launch, without waiting for the payment result.
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentCoroutine(publications, amountInCents, email));
                                                    NestedScrollView requirements = publications.addJobEmployerRequirements;
                                                    if (requirements == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                                                        throw null;
                                                    }
                                                    requirements.setVisibility(8);
                                                    ShapeableImageView addJobButton = publications.addJobButton;
                                                    if (addJobButton != null) {
                                                        addJobButton.setImageResource(R.drawable.baseline_add_24);
                                                        return;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("addJobButton");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextApplicantsThreshold");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextCampaignDuration");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shared failure path for every validation step above: shows the dialog, sets
                    // the button back to a blue "Publish" and scrolls the panel.
                    MaterialAlertDialogBuilder fillDialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                    fillDialog.setMessage("Please fill-in all form-fields!");
                    fillDialog.setPositiveButton("Ok", null);
                    fillDialog.show();
                    TextView publishButton = publications.addJobPublishButton;
                    if (publishButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobPublishButton");
                        throw null;
                    }
                    publishButton.setTextColor(ContextCompat.getColor(publications, R.color.blue));
                    TextView publishButton2 = publications.addJobPublishButton;
                    if (publishButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobPublishButton");
                        throw null;
                    }
                    publishButton2.setText("Publish");
                    NestedScrollView requirements = publications.addJobEmployerRequirements;
                    if (requirements != null) {
                        // Passes the panel's top position within its parent as the vertical scroll
                        // target.
                        requirements.smoothScrollTo(0, requirements.getTop());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEmployerRequirements");
                        throw null;
                    }
                }
                // Submits the add-channel form. It checks for empty fields, duplicate names and
                // valid input, refuses to add a channel to a channel, and for an eligible selected
                // friend builds a handle and starts MarketActionCoroutine. Every path that gets
                // past the first checks closes the form.
                case 8: {
                    Publications publications = this.publications;
                    TextInputEditText channelNameEditText = publications.channelNameEditText;
                    if (channelNameEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                        throw null;
                    }
                    String channelName = String.valueOf(channelNameEditText.getText());
                    TextInputEditText channelPasswordEditText = publications.channelPasswordEditText;
                    if (channelPasswordEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelPasswordEditText");
                        throw null;
                    }
                    String channelPassword = String.valueOf(channelPasswordEditText.getText());
                    // Both fields must be non-empty. Whitespace counts as content here, because
                    // neither value is trimmed.
                    if (channelName.length() > 0 && channelPassword.length() > 0) {
                        // First duplicate check: case-insensitive and trimmed, against
                        // channelFollowersList. Example: " My Shop" matches an existing "my shop".
                        Iterator followers = publications.channelFollowersList.iterator();
                        while (followers.hasNext()) {
                            String firstname = ((FirebaseFriends) followers.next()).getFirstname();
                            Locale locale = Locale.ROOT;
                            String existingName = StringsKt.trim(firstname.toLowerCase(locale)).toString();
                            String newName = channelName.toLowerCase(locale);
                            if (Intrinsics.areEqual(existingName, StringsKt.trim(newName).toString())) {
                                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                                dialog.setMessage("Channel already exists.");
                                dialog.setPositiveButton("Ok", null);
                                dialog.show();
                                return;
                            }
                        }
                        // validateChannelPassword takes no argument, so it reads the password
                        // itself rather than the local value.
                        if (!publications.validateChannelName(channelName) || !publications.validateChannelPassword()) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                            dialog.setMessage("Invalid channel name / password!");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return;
                        }
                        FirebaseFriends friends = publications.friends;
                        String accountType;
                        String selectedAccountType;
                        // The selected friend's account type, lowercased with Locale.ROOT, or null
                        // when no friend is selected or the type is null.
                        if (friends != null && (accountType = friends.getAccountType()) != null) {
                            selectedAccountType = accountType.toLowerCase(Locale.ROOT);
                        } else {
                            selectedAccountType = null;
                        }
                        // A selected friend that is itself a channel cannot receive a channel. The
                        // form is closed, friends is cleared, both fields are emptied and a toast
                        // explains why.
                        if (Intrinsics.areEqual(selectedAccountType, "channel")) {
                            View addChannelForm = publications.includeViewAddChannelForm;
                            if (addChannelForm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                                throw null;
                            }
                            addChannelForm.setVisibility(8);
                            View followersRecyclerView = publications.publicationFollowersRecyclerView;
                            if (followersRecyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                                throw null;
                            }
                            followersRecyclerView.setVisibility(0);
                            View typingLayout = publications.includeViewLayoutTyping;
                            if (typingLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                                throw null;
                            }
                            typingLayout.setVisibility(0);
                            View fabMenuLayout = publications.includeViewFabMenu;
                            if (fabMenuLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                                throw null;
                            }
                            fabMenuLayout.setVisibility(0);
                            View followersSearchCard = publications.followersSearchCard;
                            if (followersSearchCard == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                                throw null;
                            }
                            followersSearchCard.setVisibility(0);
                            publications.friends = null;
                            TextInputEditText nameEditText = publications.channelNameEditText;
                            if (nameEditText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                                throw null;
                            }
                            Editable nameText = nameEditText.getText();
                            if (nameText != null) {
                                nameText.clear();
                            }
                            TextInputEditText passwordEditText = publications.channelPasswordEditText;
                            if (passwordEditText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("channelPasswordEditText");
                                throw null;
                            }
                            Editable passwordText = passwordEditText.getText();
                            if (passwordText != null) {
                                passwordText.clear();
                            }
                            Toast.makeText(publications, "You can't add a channel to a channel!", 0).show();
                            return;
                        }
                        // Second duplicate check: an exact, case-sensitive match on first names in
                        // publicationFollowers.
                        Iterator existingFollowers = publications.publicationFollowers.iterator();
                        while (existingFollowers.hasNext()) {
                            if (Intrinsics.areEqual(((FirebaseFriends) existingFollowers.next()).getFirstname(), channelName)) {
                                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                                dialog.setMessage("Channel already exists.");
                                dialog.setPositiveButton("Ok", null);
                                dialog.show();
                                return;
                            }
                        }
                        // A channel is created only for a selected friend whose trimmed, lowercase
                        // account type is basic, pro or enterprise. Otherwise nothing is created,
                        // yet the form below still closes with no message.
                        FirebaseFriends selectedFriend = publications.friends;
                        if (selectedFriend != null) {
                            String[] allowedAccountTypes = {"basic", "pro", "enterprise"};
                            String friendAccountType = selectedFriend.getAccountType().toLowerCase(Locale.ROOT);
                            if (ArraysKt.contains(allowedAccountTypes, StringsKt.trim(friendAccountType).toString())) {
                                View progressbar = publications.loadingProgressbar;
                                if (progressbar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                                    throw null;
                                }
                                progressbar.setVisibility(0);
                                String channelId = UUID.randomUUID().toString();
                                // Build a handle with a random four-character suffix
                                IntRange repetitions = new IntRange(1, 2);
                                ArrayList characters = new ArrayList<>();
                                Iterator repetitionIterator = repetitions.iterator();
                                while (true) {
                                    IntIterator progressionIterator = (IntIterator) repetitionIterator;
                                    if (!progressionIterator.hasNext()) {
                                        break;
                                    }
                                    progressionIterator.nextInt();
                                    CollectionsKt.addAll(characters, CollectionsKt.plus(new CharRange('a', 'z'), new CharRange('0', '9')));
                                }
                                // Shuffled into a new list, shuffled again in place, then the
                                // first four characters are joined with no separator. A limit of
                                // -1 means joinToString does not truncate.
                                List shuffled = CollectionsKt.shuffled(characters);
                                Collections.shuffle(shuffled);
                                String suffix = CollectionsKt.joinToString(CollectionsKt.take(shuffled, 4), "", "", "", -1, "...", null);
                                Pattern whitespacePattern = Pattern.compile("\\s+");
                                // Each run of whitespace becomes one underscore before
                                // lowercasing. Example: "My  Shop" gives "@channel_my_shop_"
                                // followed by four random characters such as "k3x9".
                                String underscoredName = whitespacePattern.matcher(channelName).replaceAll("_");
                                String lowerCaseName = underscoredName.toLowerCase(Locale.ROOT);
                                String channelHandle = "@channel_" + lowerCaseName + "_" + suffix;
                                // MarketActionCoroutine receives the new id, the name as typed,
                                // the handle and the password, and runs on the lifecycle scope.
                                // The progress bar shown above is not hidden in this branch.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MarketActionCoroutine(publications, channelId, channelName, channelHandle, channelPassword));
                            }
                        }
                        // Reached after a launch and also when the friend check fails. Only the
                        // name field is cleared here; the follower list, typing bar, menu and
                        // search card are shown again.
                        TextInputEditText nameEditText = publications.channelNameEditText;
                        if (nameEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                            throw null;
                        }
                        Editable nameText = nameEditText.getText();
                        if (nameText != null) {
                            nameText.clear();
                        }
                        View addChannelForm = publications.includeViewAddChannelForm;
                        if (addChannelForm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                            throw null;
                        }
                        addChannelForm.setVisibility(8);
                        View followersRecyclerView = publications.publicationFollowersRecyclerView;
                        if (followersRecyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                            throw null;
                        }
                        followersRecyclerView.setVisibility(0);
                        View typingLayout = publications.includeViewLayoutTyping;
                        if (typingLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                            throw null;
                        }
                        typingLayout.setVisibility(0);
                        View fabMenuLayout = publications.includeViewFabMenu;
                        if (fabMenuLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                            throw null;
                        }
                        fabMenuLayout.setVisibility(0);
                        View followersSearchCard = publications.followersSearchCard;
                        if (followersSearchCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                            throw null;
                        }
                        followersSearchCard.setVisibility(0);
                        return;
                    }
                    // An empty name or password only shows this dialog, and the form stays open.
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Confirmation");
                    dialog.setMessage("Please enter a channel name and password!");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }
                // Closes the add-channel form. The name is cleared only when it holds non-blank
                // text, and both paths restore the same four views.
                case 9: {
                    Publications publications = this.publications;
                    TextInputEditText channelNameEditText = publications.channelNameEditText;
                    if (channelNameEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                        throw null;
                    } else if (StringsKt.trim(String.valueOf(channelNameEditText.getText())).toString().length() > 0) {
                        TextInputEditText channelNameEditText2 = publications.channelNameEditText;
                        if (channelNameEditText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                            throw null;
                        }
                        Editable nameText = channelNameEditText2.getText();
                        if (nameText != null) {
                            nameText.clear();
                        }
                        View addChannelForm = publications.includeViewAddChannelForm;
                        if (addChannelForm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                            throw null;
                        }
                        addChannelForm.setVisibility(8);
                        View followersRecyclerView = publications.publicationFollowersRecyclerView;
                        if (followersRecyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                            throw null;
                        }
                        followersRecyclerView.setVisibility(0);
                        View typingLayout = publications.includeViewLayoutTyping;
                        if (typingLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                            throw null;
                        }
                        typingLayout.setVisibility(0);
                        View fabMenuLayout = publications.includeViewFabMenu;
                        if (fabMenuLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                            throw null;
                        }
                        fabMenuLayout.setVisibility(0);
                        View followersSearchCard = publications.followersSearchCard;
                        if (followersSearchCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                            throw null;
                        }
                        followersSearchCard.setVisibility(0);
                        return;
                    } else {
                        View addChannelForm = publications.includeViewAddChannelForm;
                        if (addChannelForm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                            throw null;
                        }
                        addChannelForm.setVisibility(8);
                        View followersRecyclerView = publications.publicationFollowersRecyclerView;
                        if (followersRecyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                            throw null;
                        }
                        followersRecyclerView.setVisibility(0);
                        View typingLayout = publications.includeViewLayoutTyping;
                        if (typingLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                            throw null;
                        }
                        typingLayout.setVisibility(0);
                        View fabMenuLayout = publications.includeViewFabMenu;
                        if (fabMenuLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                            throw null;
                        }
                        fabMenuLayout.setVisibility(0);
                        View followersSearchCard = publications.followersSearchCard;
                        if (followersSearchCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                            throw null;
                        }
                        followersSearchCard.setVisibility(0);
                        return;
                    }
                }
                // Asks before opening the gallery. Cancel uses DialogClickListener2 with action 7,
                // and Browse uses GalleryClickListener with action 0 on this screen.
                case 10: {
                    Publications publications = this.publications;
                    boolean active = Publications.isActive;
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publications).setTitle("Edit Profile Image");
                    dialog.setMessage("Would you like to browse your gallery to update the channel profile image?");
                    dialog.setNegativeButton("Cancel", new DialogClickListener2((byte) 7));
                    dialog.setPositiveButton("Browse", new GalleryClickListener(publications, (byte) 0));
                    dialog.show();
                    return;
                }
                // Cases 11 and 12 behave exactly like case 4 and open the image-only picker.
                case 11:
                    this.publications.channelImageLauncher.launch("image/*");
                    return;
                case 12:
                    this.publications.channelImageLauncher.launch("image/*");
                    return;
                // Removes the attached media. Each visible media view is hidden and given back a
                // wrap-content height, video playback is stopped, and then the composer returns to
                // text mode with contentUri cleared.
                case 13: {
                    Publications publications = this.publications;
                    View imageView = publications.imageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    } else if (imageView.getVisibility() == 0) {
                        ImageView imageView2 = publications.imageView;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        imageView2.setVisibility(8);
                        View imageView3 = publications.imageView;
                        if (imageView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the next attachment starts
                        // from wrap-content sizing. requestLayout makes the new height take
                        // effect.
                        imageView3.getLayoutParams().height = -2;
                        View imageView4 = publications.imageView;
                        if (imageView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        imageView4.requestLayout();
                        ImageView imageViewBackground = publications.imageViewBG;
                        if (imageViewBackground == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewBG");
                            throw null;
                        }
                        imageViewBackground.setVisibility(8);
                        View imageViewBackground2 = publications.imageViewBG;
                        if (imageViewBackground2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewBG");
                            throw null;
                        }
                        imageViewBackground2.getLayoutParams().height = -2;
                        View imageViewBackground3 = publications.imageViewBG;
                        if (imageViewBackground3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewBG");
                            throw null;
                        }
                        imageViewBackground3.requestLayout();
                    }
                    View videoViewLayout = publications.videoViewLayout;
                    if (videoViewLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                        throw null;
                    } else if (videoViewLayout.getVisibility() == 0) {
                        // Stopping playback is best effort, as in case 1. Any exception, including
                        // the one for an unset player, is swallowed.
                        try {
                            VideoView videoView = publications.videoViewPlayer;
                            if (videoView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                                throw null;
                            } else if (videoView.isPlaying()) {
                                VideoView videoView2 = publications.videoViewPlayer;
                                if (videoView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                                    throw null;
                                }
                                videoView2.stopPlayback();
                            }
                        } catch (Exception ignored) {
                        }
                        // Outside the try, so an unset player throws here even though the stop
                        // attempt above swallowed the same problem.
                        View videoViewPlayer = publications.videoViewPlayer;
                        if (videoViewPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewPlayer");
                            throw null;
                        }
                        videoViewPlayer.setVisibility(8);
                        View videoViewLayout2 = publications.videoViewLayout;
                        if (videoViewLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                            throw null;
                        }
                        videoViewLayout2.setVisibility(8);
                        View videoViewLayout3 = publications.videoViewLayout;
                        if (videoViewLayout3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                            throw null;
                        }
                        videoViewLayout3.getLayoutParams().height = -2;
                        View videoViewLayout4 = publications.videoViewLayout;
                        if (videoViewLayout4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoViewLayout");
                            throw null;
                        }
                        videoViewLayout4.requestLayout();
                    }
                    View audioView = publications.audioView;
                    if (audioView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioView");
                        throw null;
                    } else if (audioView.getVisibility() == 0) {
                        View audioView2 = publications.audioView;
                        if (audioView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioView");
                            throw null;
                        }
                        audioView2.setVisibility(8);
                        View audioView3 = publications.audioView;
                        if (audioView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioView");
                            throw null;
                        }
                        audioView3.getLayoutParams().height = -2;
                        View audioView4 = publications.audioView;
                        if (audioView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioView");
                            throw null;
                        }
                        audioView4.requestLayout();
                    }
                    // The search card is shown again whether or not any media was visible.
                    View followersSearchCard = publications.followersSearchCard;
                    if (followersSearchCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                        throw null;
                    }
                    followersSearchCard.setVisibility(0);
                    View mediaScrollView = publications.layoutMediaScrollView;
                    if (mediaScrollView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                        throw null;
                    }
                    mediaScrollView.setVisibility(8);
                    ImageView closeMediaImageView = publications.closeMediaImageView;
                    if (closeMediaImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("closeMediaImageView");
                        throw null;
                    }
                    closeMediaImageView.setVisibility(8);
                    // Hides the clicked control itself, which is the view passed to onClick.
                    view.setVisibility(8);
                    EditText typingEditText = publications.typingEditText;
                    if (typingEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typingEditText");
                        throw null;
                    }
                    typingEditText.setEnabled(true);
                    KeyboardInputs keyboardManager = publications.keyboardManager;
                    // getClass() throws when keyboardManager is null. Unlike the reset in case 1,
                    // a null manager is an error here.
                    keyboardManager.getClass();
                    keyboardManager.closeKeyboard();
                    publications.publicationType = "text";
                    Uri emptyUri = Uri.EMPTY;
                    // Only contentUri is cleared. thumbUri, audioUri and the other URIs keep their
                    // values.
                    publications.contentUri = emptyUri;
                    return;
                }
                case 14:
                    // Any MIME type is allowed through imageLauncher. Case 15 uses the same
                    // launcher but allows plain text only.
                    this.publications.imageLauncher.launch("*/*");
                    return;
                case 15:
                    this.publications.imageLauncher.launch("text/plain");
                    return;
                // Any action not matched above opens pendingSubtitle as a link, the same way case
                // 5 opens pendingTitle. When no app can view it, nothing happens.
                default: {
                    Publications publications = this.publications;
                    boolean active = Publications.isActive;
                    try {
                        publications.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(publications.pendingSubtitle)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the URL; the link is ignored.
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw here only marks the end of the branch for Java.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. At the
        // call site T is inferred as RuntimeException, so onClick needs no throws clause.
        throw (T) thrown;
    }
}
