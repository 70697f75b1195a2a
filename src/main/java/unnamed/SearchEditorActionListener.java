/*
 * Handles the search key for text fields on four screens, choosing the screen by the type byte: 0
 * feeds, 1 music, 2 publications, any other value videos. Each branch acts only when actionId is
 * 3, the editor's search action, then reads the text and starts that screen's search, returning
 * true; for other actions it returns false. The activity must match the type, since each branch
 * casts it and a mismatch throws ClassCastException.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Videos;

import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final byte type;
    public final BaseActivity activity;

    public SearchEditorActionListener(BaseActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        byte type = this.type;
        boolean handled = false;
        BaseActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    Feeds feedsActivity = (Feeds) activity;
                    boolean isActive = Feeds.isForeground;
                    if (actionId == 3) {
                        CharSequence text = view.getText();
                        String obj;
                        String obj2;
                        // A null text or null string becomes an empty query instead of null; other
                        // text is trimmed.
                        if (text != null && (obj = text.toString()) != null) {
                            obj2 = StringsKt.trim(obj).toString();
                        } else {
                            obj2 = null;
                        }
                        if (obj2 == null) {
                            obj2 = "";
                        }
                        // The query is stored on the activity before refreshFeed and
                        // scheduleRefresh run.
                        feedsActivity.searchQuery = obj2;
                        feedsActivity.refreshFeed();
                        Object systemService = feedsActivity.getSystemService("input_method");
                        // The keyboard is hidden only if the service really is an
                        // InputMethodManager; otherwise the step is skipped.
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        view.clearFocus();
                        feedsActivity.scheduleRefresh();
                        handled = true;
                    }
                    return handled;
                }
            case 1:
                {
                    Music musicActivity = (Music) activity;
                    boolean isActive = Music.isActive;
                    if (actionId == 3) {
                        // This branch keeps the raw, untrimmed text, unlike the feeds branch.
                        String obj3 = view.getText().toString();
                        TaskRunner5 pendingSearch = musicActivity.pendingSearch;
                        // A delayed search still queued on the main handler is removed, so it
                        // cannot run after this immediate filter.
                        if (pendingSearch != null) {
                            musicActivity.mainHandler.removeCallbacks(pendingSearch);
                        }
                        // Locale.ROOT keeps lower-casing independent of the device language; "ABC"
                        // becomes "abc".
                        String lowerCase = obj3.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        musicActivity.filterSongs(lowerCase);
                        Object systemService2 = musicActivity.getSystemService("input_method");
                        // Unlike the feeds branch, a missing service throws here through the
                        // getClass null check, and another service type throws on the cast.
                        systemService2.getClass();
                        ((InputMethodManager) systemService2).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        handled = true;
                    }
                    return handled;
                }
            case 2:
                {
                    Publications publicationsActivity = (Publications) activity;
                    boolean isActive = Publications.isActive;
                    if (actionId == 3) {
                        CharSequence text2 = view.getText();
                        // A null text leaves obj4 null, so nothing is searched but the action
                        // still counts as handled.
                        String obj4 = text2 != null ? text2.toString() : null;
                        if (obj4 != null) {
                            // The followers list is shown whenever there is text, before the query
                            // is classified.
                            View view2 = publicationsActivity.subdomainsFollowersListRecyclerView;
                            if (view2 == null) {
                                // Kotlin lateinit check: the list must be set up before a search
                                // is submitted, or this throws.
                                Intrinsics.throwUninitializedPropertyAccessException("subdomainsFollowersListRecyclerView");
                                throw null;
                            }
                            view2.setVisibility(0);
                        }
                        if (obj4 != null) {
                            // Tests use the untrimmed text. Examples: "@ab" loads followers for
                            // "@ab"; a lone "@" does nothing; " ab " has no leading @ and four
                            // characters, so a search for "ab" starts; "abc" is too short and does
                            // nothing.
                            if ((StringsKt.startsWith(obj4, "@", false) && obj4.length() > 1) || (StringsKt.startsWith(obj4, "@", false) && StringsKt.contains(obj4, "_", false))) {
                                publicationsActivity.loadSubdomainFollowers(StringsKt.trim(obj4).toString());
                            } else if (!StringsKt.startsWith(obj4, "@", false) && obj4.length() >= 4) {
                                String query = StringsKt.trim(obj4).toString();
                                // The search coroutine is tied to the activity lifecycle scope, so
                                // it is cancelled when the activity is destroyed; earlier searches
                                // are not cancelled here.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publicationsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(publicationsActivity, query, null, (byte) 23));
                            }
                        }
                        // True for every search action, even when the text was null or too short
                        // to search.
                        handled = true;
                    }
                    return handled;
                }
            default:
                {
                    Videos videosActivity = (Videos) activity;
                    if (actionId == 3) {
                        // This branch ignores the view argument and reads the activity's own
                        // field, which must be initialized or the lateinit check throws.
                        TextInputEditText textInputField = videosActivity.longVideoSearchString;
                        if (textInputField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchString");
                            throw null;
                        }
                        Editable text3 = textInputField.getText();
                        if (text3 != null) {
                            String rawQuery = text3.toString();
                            if (rawQuery != null) {
                                String obj5 = StringsKt.trim(rawQuery).toString();
                                if (obj5 != null) {
                                    // Text that is empty after trimming becomes null, so no search
                                    // starts.
                                    if (obj5.length() <= 0) {
                                        obj5 = null;
                                    }
                                    if (obj5 != null) {
                                        // Only one video search runs at a time: the previous job
                                        // is cancelled before the new one is launched and stored
                                        // in searchJob.
                                        Job asyncResult = videosActivity.searchJob;
                                        if (asyncResult != null) {
                                            asyncResult.cancel(null);
                                        }
                                        videosActivity.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videosActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaggedSuspendTask(videosActivity, obj5, null, (byte) 18));
                                    }
                                }
                            }
                        }
                        handled = true;
                    } else {
                        boolean isActive = Videos.isActivityVisible;
                    }
                    return handled;
                }
        }
    }
}
