/*
 * Coroutine body with two unrelated jobs, chosen by kind, that runs on an activity once some
 * earlier work has produced a value. Kind 0 handles the outcome of creating a channel on
 * Publications. On failure it shows an error dialog. On success it hashes the channel password
 * with bcrypt, builds a FirebaseFriends entry, puts it at the top of two follower lists, and
 * resets the add-channel form. Kind 1 takes audio metadata for a publication and fills empty
 * fields of the User media form, but only while the keyboard is open on that same publication.
 * Both paths run to the end in one invokeSuspend call, with no suspension.
 */
package unnamed;

import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.User;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import coil.Coil;
import coil.ImageLoader;
import java.nio.charset.StandardCharsets;
import at.favre.lib.crypto.bcrypt.BCrypt;
import at.favre.lib.crypto.bcrypt.LongPasswordStrategies;
import at.favre.lib.crypto.bcrypt.LongPasswordStrategy;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Ref;
import kotlin.Result;
import kotlinx.coroutines.CoroutineDispatcher;
import com.google.android.material.textfield.TextInputEditText;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PublicationChannelTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by the constructors: 0 by the Publications one, 1 by the User one. Every method
     * switches on it, and any value other than 0 takes the kind 1 path.
     */
    public final byte kind;
    public final BaseActivity target;
    /**
     * For kind 0 this is the creation result, checked for Result.Failure; for kind 1 it is the
     * BasePublication whose id is compared with the user's open publication.
     */
    public final Object subject;
    /**
     * The string fields are shared by both kinds: for kind 1, channelId holds the title,
     * channelName the artists, description the genre and credential the album art URL.
     */
    public final String channelId;
    /**
     * Kind 0 stores a Ref.ObjectRef here and reads its element as a String; kind 1 stores the
     * lyrics string.
     */
    public final Serializable extra;
    public final String channelName;
    public final String description;
    public final String credential;

    /**
     * Kind 0 constructor; the 2 passed to super is the lambda's arity, matching the two arguments
     * of Function2.invoke.
     */
    public PublicationChannelTask(Publications publications, Object result, String channelId, Ref.ObjectRef holder, String channelName, String description, String password, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = publications;
        this.subject = result;
        this.channelId = channelId;
        this.extra = holder;
        this.channelName = channelName;
        this.description = description;
        this.credential = password;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new PublicationChannelTask((Publications) this.target, this.subject, this.channelId, (Ref.ObjectRef) this.extra, this.channelName, this.description, this.credential, continuation);
            default:
                return new PublicationChannelTask((User) this.target, (BasePublication) this.subject, this.channelId, this.channelName, this.description, this.credential, (String) this.extra, continuation);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((PublicationChannelTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PublicationChannelTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Rethrows if the value this coroutine resumed with is a failure, before any UI is
                // touched.
                ResultKt.throwOnFailure(obj);
                final Publications publications = (Publications) this.target;
                Object result = this.subject;
                String channelId = this.channelId;
                Serializable holder = this.extra;
                String channelName = this.channelName;
                String description = this.description;
                String password = this.credential;
                ArrayList channelFollowers = publications.channelFollowersList;
                ArrayList publicationFollowers = publications.publicationFollowers;
                View view = publications.loadingProgressbar;
                // Each lateinit view is checked this way: an unset one throws
                // UninitializedPropertyAccessException naming the property, and the following
                // throw null is never reached.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                // 8 is View.GONE; the spinner is hidden on success and failure alike.
                view.setVisibility(8);
                // A Result.Failure result means creation failed. Only the error dialog shows, and the lists
                // and the form are left as they are.
                if (result instanceof Result.Failure) {
                    MaterialAlertDialogBuilder errorDialog = new MaterialAlertDialogBuilder(publications).setTitle("Error");
                    errorDialog.setMessage("Failed to create channel.");
                    errorDialog.setPositiveButton("Ok", null);
                    errorDialog.show();
                } else {
                    // The holder's element goes into the entry as its second argument, cast to
                    // String; it may be null.
                    String refValue = (String) ((Ref.ObjectRef) holder).element;
                    String email = publications.loginData.getEmail();
                    String phoneNumber = publications.loginData.getPhoneNumber();
                    Charset charset = StandardCharsets.UTF_8;
                    // Hash the channel password before it is stored
                    BCrypt.Version hashAlgorithm = BCrypt.Version.VERSION_2A;
                    SecureRandom secureRandom = new SecureRandom();
                    Objects.requireNonNull(hashAlgorithm);
                    // The strict strategy makes a password longer than bcrypt's byte limit throw
                    // instead of being cut short quietly.
                    LongPasswordStrategy lengthStrategy = LongPasswordStrategies.strict(hashAlgorithm);
                    BCrypt.Hasher cipherInstance = BCrypt.with(hashAlgorithm, secureRandom, lengthStrategy);
                    // Cost 12 means 2^12 = 4096 key-expansion rounds. The returned string carries
                    // the version, the cost and a fresh random salt, so hashing the same password
                    // twice gives different strings.
                    String secret = cipherInstance.hashToString(12, password.toCharArray());
                    // Creation time in epoch milliseconds, kept as a decimal string.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String country = publications.loginData.getCountry();
                    String preferredLanguage = publications.loginData.getPreferredLanguage();
                    // The literals "channel", "Channel Bio" and "None", the flag true and the
                    // empty list are the same for every channel made here; the other values come
                    // from this task and the login data.
                    FirebaseFriends firebaseFriends = new FirebaseFriends(channelId, refValue, "channel", channelName, "Channel Bio", description, "None", email, phoneNumber, secret, true, new ArrayList(), timestamp, country, preferredLanguage);
                    // Add the new channel to each list only if it isn't listed there yet
                    boolean inPublicationFollowers = false;
                    // An empty list skips the scan. Matching is by getId equal to channelId, so
                    // running again with the same id doesn't add a second entry.
                    if (publicationFollowers == null || !publicationFollowers.isEmpty()) {
                        for (Object item : publicationFollowers) {
                            if (Intrinsics.areEqual(((FirebaseFriends) item).getId(), channelId)) {
                                inPublicationFollowers = true;
                                break;
                            }
                        }
                    }
                    if (!inPublicationFollowers) {
                        // Index 1 keeps the current first entry in place above the new channel.
                        // This needs the list to hold at least one entry, since ArrayList.add(1,
                        // ...) on an empty list throws IndexOutOfBoundsException.
                        publicationFollowers.add(1, firebaseFriends);
                        RecyclerView.Adapter recyclerAdapter = publications.publicationFollowersAdapter;
                        if (recyclerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersAdapter");
                            throw null;
                        }
                        // notifyDataSetChanged rebinds every visible row rather than animating a
                        // single insert.
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    boolean inChannelFollowers = false;
                    if (channelFollowers == null || !channelFollowers.isEmpty()) {
                        for (Object item : channelFollowers) {
                            if (Intrinsics.areEqual(((FirebaseFriends) item).getId(), channelId)) {
                                inChannelFollowers = true;
                                break;
                            }
                        }
                    }
                    if (!inChannelFollowers) {
                        // Here the new channel goes to the head, which also works on an empty
                        // list.
                        channelFollowers.add(0, firebaseFriends);
                        RecyclerView.Adapter channelFollowersAdapter = publications.channelFollowersAdapter;
                        if (channelFollowersAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelFollowersAdapter");
                            throw null;
                        }
                        channelFollowersAdapter.notifyDataSetChanged();
                    }
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    /*
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelAutoFollowCoroutine(publications, null, (byte) 1));
                    */
                    // Left out: this class has no file and its callers show only its name and arguments, so its work can't be told (review: ChannelAutoFollowCoroutine kind 1 / ActivityCoroutine kind 24).
                    MaterialAlertDialogBuilder successDialog = new MaterialAlertDialogBuilder(publications).setTitle("Success");
                    // The success dialog is built after both lists are updated, with the channel
                    // name quoted in the message.
                    successDialog.setMessage(("Channel '" + channelName + "' created!"));
                    successDialog.setPositiveButton("Ok", null);
                    successDialog.show();
                    /*
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityCoroutine(publications, channelName, channelId, null, (byte) 24));
                    */
                    // Left out: this class has no file and its callers show only its name and arguments, so its work can't be told (review: ChannelAutoFollowCoroutine kind 1 / ActivityCoroutine kind 24).
                    TextInputEditText channelNameField = publications.channelNameEditText;
                    if (channelNameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                        throw null;
                    }
                    Editable channelNameText = channelNameField.getText();
                    if (channelNameText != null) {
                        channelNameText.clear();
                    }
                    TextInputEditText channelPasswordField = publications.channelPasswordEditText;
                    if (channelPasswordField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelPasswordEditText");
                        throw null;
                    }
                    Editable channelPasswordText = channelPasswordField.getText();
                    if (channelPasswordText != null) {
                        channelPasswordText.clear();
                    }
                    View addChannelForm = publications.includeViewAddChannelForm;
                    if (addChannelForm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                        throw null;
                    }
                    // The form is hidden (8 is View.GONE), and the four views below are shown
                    // again (0 is View.VISIBLE), in this order.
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
                    View fabMenu = publications.includeViewFabMenu;
                    if (fabMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                        throw null;
                    }
                    fabMenu.setVisibility(0);
                    View searchCard = publications.followersSearchCard;
                    if (searchCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                        throw null;
                    }
                    searchCard.setVisibility(0);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // Kind 1 reads the shared fields under their audio meanings; see the kind 1
                // constructor for the mapping.
                final User user = (User) this.target;
                BasePublication publication = (BasePublication) this.subject;
                String title = this.channelId;
                String artists = this.channelName;
                String genre = this.description;
                String albumArtUrl = this.credential;
                String lyrics = (String) this.extra;
                // Metadata is applied only while the keyboard is open and the user's publication2
                // has the same id as this task's publication. If publication2 is null its id
                // counts as null, and Intrinsics.areEqual treats null as equal only to null.
                if (user.isKeyboardOpen) {
                    BasePublication basePublication = user.publication2;
                    String publicationID = basePublication != null ? basePublication.getPublicationID() : null;
                    String currentPublicationID = publication.getPublicationID();
                    if (Intrinsics.areEqual(publicationID, currentPublicationID)) {
                        // Fill in only the fields the user has left blank
                        TextInputEditText titleEditText = user.layoutMediaAudioTitleEditTextView;
                        if (titleEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioTitleEditTextView");
                            throw null;
                        }
                        Editable titleText = titleEditText.getText();
                        // A field counts as empty if it has no text or only whitespace, and a
                        // blank incoming value is never written. For example, a title the user
                        // already typed as "Intro" stays.
                        if ((titleText == null || StringsKt.isBlank(titleText)) && !StringsKt.isBlank(title)) {
                            titleEditText.setText(title);
                        }
                        TextInputEditText artistsEditText = user.layoutMediaAudioArtistsEditTextView;
                        if (artistsEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioArtistsEditTextView");
                            throw null;
                        }
                        Editable artistsText = artistsEditText.getText();
                        if ((artistsText == null || StringsKt.isBlank(artistsText)) && !StringsKt.isBlank(artists)) {
                            artistsEditText.setText(artists);
                        }
                        AutoCompleteTextView genreEditText = user.layoutMediaAudioGenreEditTextView;
                        if (genreEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                            throw null;
                        }
                        Editable genreText = genreEditText.getText();
                        if ((genreText == null || StringsKt.isBlank(genreText)) && !StringsKt.isBlank(genre)) {
                            // Passing false stops the AutoCompleteTextView from filtering and
                            // opening its dropdown. The error is cleared because the field now
                            // holds a value.
                            genreEditText.setText(genre, false);
                            genreEditText.setError(null);
                        }
                        // Uri.EMPTY means no art was picked on the device, so the remote URL is
                        // loaded instead. enqueue runs the request asynchronously and crossfades
                        // the image into the view.
                        if (Intrinsics.areEqual(user.audioArtUri, Uri.EMPTY) && !StringsKt.isBlank(albumArtUrl)) {
                            ShapeableImageView shapeableImageView = user.layoutMediaAudioAlbumArtImage;
                            if (shapeableImageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioAlbumArtImage");
                                throw null;
                            }
                            ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                            imageRequestBuilder.data(albumArtUrl);
                            imageRequestBuilder.target(shapeableImageView);
                            imageRequestBuilder.crossfade(true);
                            imageLoader.enqueue(imageRequestBuilder.build());
                        }
                        // Only the label changes; this branch doesn't store the lyrics text
                        // itself.
                        if (Intrinsics.areEqual(user.audioLyricsUri, Uri.EMPTY) && !StringsKt.isBlank(lyrics)) {
                            TextView lyricsFileName = user.layoutMediaAudioLyricsFileName;
                            if (lyricsFileName == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioLyricsFileName");
                                throw null;
                            }
                            lyricsFileName.setText("Current .txt lyrics attached (Tap to replace)");
                        }
                    }
                }
                // Returns Unit whether or not any field was filled.
                return unit;
        }
    }

    /**
     * Kind 1 constructor: it maps the audio values onto the channel-named fields, and the lyrics
     * go into extra.
     */
    public PublicationChannelTask(User user, BasePublication publication, String title, String artists, String genre, String albumArtUrl, String lyrics, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.target = user;
        this.subject = publication;
        this.channelId = title;
        this.channelName = artists;
        this.description = genre;
        this.credential = albumArtUrl;
        this.extra = lyrics;
    }
}
