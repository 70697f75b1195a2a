/*
 * Prepares the User screen's media publishing form for one conversation. Kinds 0 and 1 throw
 * UnsupportedOperationException, and every other kind runs the setup. The setup takes a media type
 * string, a progress bar, a conversation and a ChatBinding, and clears the four picked media URIs.
 * For "video" or "audio" it then shows the matching form and hides the other, animates the user
 * card out, and attaches click listeners and text watchers. The publish button's listener captures
 * this call's progress bar, conversation and binding, so a later click publishes with the values
 * from the most recent setup.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class UserMediaSetupFunction implements Function4 {
    /**
     * Picks the branch: 0 and 1 throw, and every other value runs the media setup with target as
     * the User.
     */
    public final byte kind;
    /**
     * Cast according to kind. For the media setup it must be a User, or the cast throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Holds the video title view that last received watchers. Being weak, it does not keep a
     * destroyed screen's views alive. Once it is cleared, get() returns null, which no live view
     * equals, so watchers are added again.
     */
    private static WeakReference<TextView> videoTitleWatched = new WeakReference<>(null);
    /**
     * Plays the same role for the audio title view. The genre and artists watchers depend on this
     * one check, so they are added together with the title watcher or not at all.
     */
    private static WeakReference<TextView> audioTitleWatched = new WeakReference<>(null);

    public UserMediaSetupFunction(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object receivers, Object value, Object value2, Object value3) {
        switch (this.kind) {
            case 0:
                // Library internals (Compose font resolution): built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                kf owner = (kf) this.target;
                c32 fontFamily = (c32) receivers;
                c42 fontWeight = (c42) value;
                y32 fontStyle = (y32) value2;
                z32 fontSynthesis = (z32) value3;
                // Only the .a fields of the style and synthesis values are passed on.
                tb6 result = ((d32) owner.e).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a);
                Typeface typeface;
                // A result that is not sb6 is wrapped in a new lw5 together with the previous
                // owner.t, and that wrapper replaces owner.t before its c is read. An sb6 result
                // is read directly and leaves owner.t untouched.
                if (!(result instanceof sb6)) {
                    Object resolved = (owner.t = new lw5(result, owner.t)).c;
                    // getClass() serves as a null check: a null resolved value throws
                    // NullPointerException before the cast.
                    resolved.getClass();
                    typeface = (Typeface) resolved;
                } else {
                    Object resolved = ((sb6) result).a;
                    resolved.getClass();
                    typeface = (Typeface) resolved;
                }
                return typeface;
                */
            case 1:
                // Library internals (SQLite cursor factory): built code never uses kind 1.
                throw new UnsupportedOperationException();
                /*
                cv5 supportQuery = (cv5) this.target;
                SQLiteDatabase database = (SQLiteDatabase) receivers;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) value;
                String editTable = (String) value2;
                SQLiteQuery query = (SQLiteQuery) value3;
                // The query is registered with supportQuery before the cursor exists. A null query
                // throws in requireNonNull, so no cursor is built.
                supportQuery.C(new b82(Objects.requireNonNull(query)));
                return new SQLiteCursor(driver, editTable, query);
                */
            default:
                User user = (User) this.target;
                String type = (String) receivers;
                ProgressBar progressBar = (ProgressBar) value;
                FirebaseUserConversation conversation = (FirebaseUserConversation) value2;
                ChatBinding binding = (ChatBinding) value3;
                boolean isActive = User.isActive;
                // The four getClass() calls reject null arguments with NullPointerException before
                // any field of user is changed.
                type.getClass();
                progressBar.getClass();
                conversation.getClass();
                binding.getClass();
                // A new conversion starts from empty picks, so a former one's files are not published again.
                user.videoThumbUri = user.videoSubsUri = user.audioArtUri = user.audioLyricsUri = Uri.EMPTY;
                // Matching is exact and case-sensitive. A type other than "video" or "audio"
                // changes nothing and still returns Unit.INSTANCE.
                if (type.equals("video")) {
                    // Each view is checked just before it is used. A null view throws an
                    // uninitialized-property exception, leaving the views already changed in their
                    // new state and the rest untouched.
                    View view = user.convertAndPublishButton;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                        throw null;
                    }
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. Here the publish button,
                    // scroll view, close button and video form appear, and the audio form is
                    // removed from layout.
                    view.setVisibility(0);
                    View view2 = user.mediaScrollView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                        throw null;
                    }
                    view2.setVisibility(0);
                    View view3 = user.keyboardCloseMediaImageViewButton;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                        throw null;
                    }
                    view3.setVisibility(0);
                    View view4 = user.mediaViewsVideoForm;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaViewsVideoForm");
                        throw null;
                    }
                    view4.setVisibility(0);
                    View view5 = user.mediaViewsAudioForm;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaViewsAudioForm");
                        throw null;
                    }
                    view5.setVisibility(8);
                    CardView cardView = user.userCard;
                    if (cardView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userCard");
                        throw null;
                    }
                    // The user card is handed to animateOutView rather than hidden at once, so its
                    // final state is left to that method.
                    user.animateOutView(cardView);
                    View view6 = user.layoutMediaVideoThumbnailImage;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoThumbnailImage");
                        throw null;
                    }
                    // UserActionListener kind 25 serves the thumbnail, 26 the attach button and 28
                    // the close button below.
                    view6.setOnClickListener(new UserActionListener(user, (byte) 25));
                    View view7 = user.attachVideoFileButton;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoSubtitlesImage");
                        throw null;
                    }
                    view7.setOnClickListener(new UserActionListener(user, (byte) 26));
                    TextView textView = user.layoutMediaVideoTitleEditTextView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoTitleEditTextView");
                        throw null;
                    }
                    // addTextChangedListener adds to the existing watchers rather than replacing
                    // them, so the watchers are added only once for the same views.
                    // setOnClickListener replaces the previous listener.
                    boolean addWatchers = videoTitleWatched.get() != textView;
                    // The description watcher uses the same addWatchers value, so it is keyed to
                    // the title view. If only the description view were replaced, that new view
                    // would get no watcher.
                    if (addWatchers) textView.addTextChangedListener(new SettingsTextWatcher(user, (byte) 6));
                    TextView textView2 = user.layoutMediaVideoDescriptionEditTextView;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoDescriptionEditTextView");
                        throw null;
                    }
                    if (addWatchers) textView2.addTextChangedListener(new SettingsTextWatcher(user, (byte) 7));
                    // The reference is recorded only after both watchers are attached.
                    videoTitleWatched = new WeakReference<>(textView);
                    View view8 = user.convertAndPublishButton;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                        throw null;
                    }
                    // ConvertPublishListener kind 0 is the video publish path. It is bound to this
                    // call's progress bar, conversation and binding, so a later click uses the
                    // values from the latest setup.
                    view8.setOnClickListener(new ConvertPublishListener(user, progressBar, conversation, binding, (byte) 0));
                    View view9 = user.keyboardCloseMediaImageViewButton;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                        throw null;
                    }
                    // Here UserActionListener kind 28 handles the close button for the video form,
                    // while the audio branch uses UserClickListener kind 1 for the same button.
                    view9.setOnClickListener(new UserActionListener(user, (byte) 28));
                }
                // This is a separate if rather than else-if, but "video" and "audio" cannot both
                // match, so at most one branch runs.
                if (type.equals("audio")) {
                    View view10 = user.convertAndPublishButton;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                        throw null;
                    }
                    view10.setVisibility(0);
                    View view11 = user.mediaScrollView;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                        throw null;
                    }
                    view11.setVisibility(0);
                    View view12 = user.keyboardCloseMediaImageViewButton;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                        throw null;
                    }
                    view12.setVisibility(0);
                    View view13 = user.mediaViewsVideoForm;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaViewsVideoForm");
                        throw null;
                    }
                    // Mirrors the video branch: the video form is removed from layout and the
                    // audio form is shown.
                    view13.setVisibility(8);
                    View view14 = user.mediaViewsAudioForm;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaViewsAudioForm");
                        throw null;
                    }
                    view14.setVisibility(0);
                    CardView cardView2 = user.userCard;
                    if (cardView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userCard");
                        throw null;
                    }
                    user.animateOutView(cardView2);
                    View view15 = user.layoutMediaAudioAlbumArtImage;
                    if (view15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioAlbumArtImage");
                        throw null;
                    }
                    view15.setOnClickListener(new UserActionListener(user, (byte) 29));
                    View view16 = user.attachLyricsFileButton;
                    if (view16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioLyricsImage");
                        throw null;
                    }
                    // The audio branch uses UserClickListener kinds 0 and 1 for the lyrics and
                    // close buttons, where the video branch uses UserActionListener.
                    view16.setOnClickListener(new UserClickListener(user, (byte) 0));
                    TextView textView3 = user.layoutMediaAudioTitleEditTextView;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioTitleEditTextView");
                        throw null;
                    }
                    boolean addAudioWatchers = audioTitleWatched.get() != textView3;
                    if (addAudioWatchers) textView3.addTextChangedListener(new SettingsTextWatcher(user, (byte) 8));
                    // Genre names from the resource array are trimmed, so " Jazz " becomes "Jazz".
                    // The same list feeds both the dropdown and ValidatingTextWatcher, so both see
                    // identical trimmed entries.
                    String[] stringArray = user.getResources().getStringArray(R.array.genre);
                    stringArray.getClass();
                    ArrayList arrayList = new ArrayList(stringArray.length);
                    for (String genre : stringArray) {
                        // getClass() makes a null entry throw instead of reaching trim.
                        genre.getClass();
                        arrayList.add(StringsKt.trim(genre).toString());
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(user, android.R.layout.simple_dropdown_item_1line, arrayList);
                    MaterialAutoCompleteTextView materialAutoCompleteTextView = user.genreInput;
                    if (materialAutoCompleteTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                        throw null;
                    }
                    // A new adapter is set on every audio call, replacing the previous one, while
                    // the genre watcher below is added only when addAudioWatchers is true.
                    materialAutoCompleteTextView.setAdapter(arrayAdapter);
                    TextView textView4 = user.genreInput;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                        throw null;
                    }
                    if (addAudioWatchers) textView4.addTextChangedListener(new ValidatingTextWatcher(arrayList, user, (byte) 3));
                    TextView textView5 = user.artistsInput;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioArtistsEditTextView");
                        throw null;
                    }
                    if (addAudioWatchers) textView5.addTextChangedListener(new SettingsTextWatcher(user, (byte) 5));
                    // Recorded after the title, genre and artists watchers are attached, so the
                    // next audio call with the same title view adds none of them.
                    audioTitleWatched = new WeakReference<>(textView3);
                    View view17 = user.convertAndPublishButton;
                    if (view17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                        throw null;
                    }
                    // ConvertPublishListener kind 1 is the audio publish path, bound to this
                    // call's progress bar, conversation and binding.
                    view17.setOnClickListener(new ConvertPublishListener(user, progressBar, conversation, binding, (byte) 1));
                    View view18 = user.keyboardCloseMediaImageViewButton;
                    if (view18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                        throw null;
                    }
                    view18.setOnClickListener(new UserClickListener(user, (byte) 1));
                }
                // Both branches, and the no-match case, return Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
