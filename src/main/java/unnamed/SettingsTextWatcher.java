/*
 * Validates or copies the text of one input, picked by type, each time that input is edited,
 * working on the views and flags held by user. For type 0 (name) and type 1 (subdomain),
 * afterTextChanged checks the text, sets or clears the error on the input and enables or disables
 * saveButton. Types 2 to 4 pass the trimmed text to a User method, and types 5 to 8 store the raw
 * text in a ConversationAdapter field. Any other type is handled only in onTextChanged, as the
 * message box: it reports typing and reschedules hideTypingRunnable on user.handler. Every view a
 * branch reads must be bound first, or Kotlin's uninitialized-property exception is thrown.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdera.zero.view.User;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;

public final class SettingsTextWatcher implements TextWatcher {

    /**
     * Picks the branch in afterTextChanged and onTextChanged: 0 name, 1 subdomain, 2 phone, 3
     * country, 4 language, 5 to 8 adapter fields, and any other value the message-typing branch.
     */
    public final byte type;
    /**
     * Holds every view, flag, handler and adapter that the branches read or write; the watcher
     * keeps no state of its own.
     */
    public final User user;

    /**
     * type is stored as given, so a value outside 0 to 8 is accepted and sends edits to the
     * default branch of onTextChanged.
     */
    public SettingsTextWatcher(User user, byte type) {
        this.type = type;
        this.user = user;
    }

    private final void handleEditable(Editable s) {

    }

    private final void beforeNameChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeSubDomainChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforePhoneNumberChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeCountryChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeLanguageChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeAudioArtistChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeVideoTitleChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeVideoDescriptionChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeAudioTitleChanged(int start, int count, int after, CharSequence s) {

    }

    private final void beforeMessageChanged(int start, int count, int after, CharSequence s) {

    }

    private final void onNameChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onSubDomainChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onPhoneNumberChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onCountryChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onLanguageChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onAudioArtistChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onVideoTitleChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onVideoDescriptionChanged(int start, int before, int count, CharSequence s) {

    }

    private final void onAudioTitleChanged(int start, int before, int count, CharSequence s) {

    }

    /**
     * Runs after each edit, once the Editable holds the new text; only the case for this.type does
     * work, and a type above 8 matches no case and does nothing here.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        byte type = this.type;
        User user = this.user;
        switch (type) {
            case 0:
                String name = String.valueOf(s);
                // The pattern must match the whole string, so one character outside letters,
                // digits and - ( ) : ' , # & + fails it; "" matches, so an emptied name clears the
                // error and enables save.
                if (!Pattern.compile("^[a-zA-Z0-9-():',#&+]*$").matcher(name).matches()) {
                    TextView textView = user.nameInput;
                    // A null view means it was never bound:
                    // throwUninitializedPropertyAccessException throws, so the throw null after it
                    // is never reached; the same pattern repeats in every branch below.
                    if (textView != null) {
                        textView.setError("Some special characters are not allowed!");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                        throw null;
                    }
                    View view = user.saveButton;
                    if (view != null) {
                        view.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                        throw null;
                    }
                } else {
                    // A valid name clears any earlier error and enables save again, undoing what a
                    // previous invalid edit set.
                    TextView textView = user.nameInput;
                    if (textView != null) {
                        textView.setError((CharSequence)null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                        throw null;
                    }
                    View view = user.saveButton;
                    if (view != null) {
                        view.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                        throw null;
                    }
                }
                break;
            case 1:
                // The view is checked for binding before s is read, so an unbound subdomain input
                // throws even on edits that would otherwise be ignored.
                View subDomainInput = user.subDomainInput;
                if (subDomainInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                    throw null;
                }
                // Edits made while the subdomain field is not focused, such as text set from code,
                // leave its error and the save state as they were.
                if (subDomainInput.isFocused()) {
                    String subDomain = "";
                    // A null Editable is checked as "", which is handled as an empty subdomain below.
                    if (s != null) {
                        String value = s.toString();
                        if (value != null) {
                            // Surrounding whitespace is trimmed before any rule runs, so "  @abc "
                            // is checked as "@abc".
                            String theString = StringsKt.trim(value).toString();
                            if (theString != null) {
                                subDomain = theString;
                            }
                        }
                    }
                    // A non-empty value of fewer than 3 characters disables saving before any other
                    // subdomain rule is checked, so "@a" is rejected here.
                    if (subDomain.length() != 0 && subDomain.length() < 3) {
                        // The length rule comes first and leaves isPublic untouched: "ab" and "@a"
                        // both get this error and disable save, whatever their characters.
                        TextView textView = user.subDomainInput;
                        if (textView != null) {
                            textView.setError("Subdomain must be at least 3 characters long!");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                            throw null;
                        }
                        View view = user.saveButton;
                        if (view != null) {
                            view.setEnabled(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                            throw null;
                        }
                    } else {
                        // The error is cleared and save enabled first; the character, empty and
                        // leading-@ checks below can still set a new error or disable save.
                        TextView textView = user.subDomainInput;
                        if (textView != null) {
                            textView.setError((CharSequence)null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                            throw null;
                        }
                        View view = user.saveButton;
                        if (view != null) {
                            view.setEnabled(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                            throw null;
                        }
                        // isPublic is only set to true in this watcher, never back to false, once
                        // Intrinsics.areEqual(loggedInSubDomain, subDomain) is false.
                        if (!Intrinsics.areEqual(user.loggedInSubDomain, subDomain)) {
                            user.isPublic = true;
                        }
                        // The @ is allowed anywhere by this pattern, so "a@b" passes here and is
                        // rejected only by the leading-@ check further down.
                        if (!Pattern.compile("^[a-zA-Z0-9@_]*$").matcher(subDomain).matches()) {
                            TextView textView2 = user.subDomainInput;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                throw null;
                            }
                            textView2.setError("Only letters, numbers, @, and _ are allowed!");
                            // Save stays enabled when the text still equals loggedInSubDomain or
                            // isPublic is false. For example, "@ab!" differing from
                            // loggedInSubDomain has just set isPublic to true, so both tests fail
                            // and save is disabled.
                            if (Intrinsics.areEqual(user.loggedInSubDomain, subDomain) || !user.isPublic) {
                                View saveButton = user.saveButton;
                                if (saveButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                    throw null;
                                }
                                saveButton.setEnabled(true);
                            } else {
                                View saveButton = user.saveButton;
                                if (saveButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                    throw null;
                                }
                                saveButton.setEnabled(false);
                            }
                        } else {
                            // The characters are allowed: the error is cleared before the empty
                            // and leading-@ checks, which may set another one.
                            TextView textView2 = user.subDomainInput;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                throw null;
                            }
                            textView2.setError((CharSequence)null);
                            // For empty text, save is disabled only while isPublic is true; unless
                            // loggedInSubDomain equals "", the step above has just set isPublic,
                            // so clearing the field disables save.
                            if (subDomain.length() == 0) {
                                TextView textView3 = user.subDomainInput;
                                if (textView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                    throw null;
                                }
                                textView3.setError((CharSequence)null);
                                if (user.isPublic) {
                                    View saveButton = user.saveButton;
                                    if (saveButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                        throw null;
                                    }
                                    saveButton.setEnabled(false);
                                } else {
                                    View saveButton = user.saveButton;
                                    if (saveButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                        throw null;
                                    }
                                    saveButton.setEnabled(true);
                                }
                            } else if (!StringsKt.startsWith(subDomain, "@", false)) {
                                TextView textView3 = user.subDomainInput;
                                if (textView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                    throw null;
                                }
                                textView3.setError("Subdomain must start with @");
                                if (user.isPublic) {
                                    View saveButton = user.saveButton;
                                    if (saveButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                        throw null;
                                    }
                                    saveButton.setEnabled(false);
                                } else {
                                    View saveButton = user.saveButton;
                                    if (saveButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsSaveButton");
                                        throw null;
                                    }
                                    saveButton.setEnabled(true);
                                }
                            } else {
                                // Only a trimmed value of at least 3 allowed characters that
                                // starts with @, such as "@abc", gets here, even when it equals
                                // loggedInSubDomain. The error is already cleared and save enabled
                                // when CoroutineTask4 is launched on user's lifecycle scope with
                                // that value.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(user, subDomain, (byte) 21));
                            }
                        }
                    }
                }
                break;
            case 2:
                // Phone, country and language read the text from their own EditText instead of s,
                // trim it and pass it to a User method; this watcher sets no error or save state
                // for types 2 to 4.
                EditText phoneNumberInput = user.phoneNumberInput;
                if (phoneNumberInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsPhoneNumber");
                    throw null;
                }
                String phone = StringsKt.trim(String.valueOf(phoneNumberInput.getText())).toString();
                user.validatePhoneNumber(phone);
                break;
            case 3:
                EditText countryInput = user.countryInput;
                if (countryInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsCountryName");
                    throw null;
                }
                String country = StringsKt.trim(countryInput.getText().toString()).toString();
                user.validateCountry(country);
                break;
            case 4:
                EditText preferredLanguageInput = user.preferredLanguageInput;
                if (preferredLanguageInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsPreferredLanguage");
                    throw null;
                }
                String language = StringsKt.trim(String.valueOf(preferredLanguageInput.getText())).toString();
                user.checkLanguage(language);
                break;
            case 5: {
                // Types 5 to 8 each copy the untrimmed text into one adapter field without checks;
                // a null s is stored as the string "null", since String.valueOf turns a null
                // object into "null".
                ConversationAdapter adapter = user.conversationsAdapter;
                if (adapter != null) {
                    adapter.audioArtist = String.valueOf(s);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                    throw null;
                }
                break;
            }
            case 6: {
                ConversationAdapter adapter = user.conversationsAdapter;
                if (adapter != null) {
                    adapter.videoTitle = String.valueOf(s);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                    throw null;
                }
                break;
            }
            case 7: {
                ConversationAdapter adapter = user.conversationsAdapter;
                if (adapter != null) {
                    adapter.videoDescription = String.valueOf(s);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                    throw null;
                }
                break;
            }
            case 8: {
                ConversationAdapter adapter = user.conversationsAdapter;
                if (adapter != null) {
                    adapter.audioTitle = String.valueOf(s);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                    throw null;
                }
                break;
            }
        }
    }

    /**
     * Every case, and any other type, does nothing, so this callback has no effect.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        byte type = this.type;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
        }
    }

    /**
     * Types 0 to 8 do nothing here; only other type values reach the default branch.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        byte type = this.type;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            default: {
                // Message input: report typing and schedule the timeout that ends it
                User user = this.user;
                Runnable hideTypingRunnable = user.hideTypingRunnable;
                Handler handler = user.handler;
                // isEmpty is 1 when s is null or StringsKt.isBlank(s) holds.
                int isEmpty = s == null || StringsKt.isBlank(s) ? 1 : 0;
                // The pending runnable is removed first so that only the latest edit's timer
                // survives: edits at 0 s and 2 s run hideTypingRunnable at 5 s, not at 3 s.
                handler.removeCallbacks(hideTypingRunnable);
                if (isEmpty == 0) {
                    user.updateTypingStatus(true);
                    // Every non-blank edit reports typing again and reposts hideTypingRunnable
                    // 3000 ms ahead.
                    handler.postDelayed(hideTypingRunnable, 3000L);
                } else if (user.isAttachmentPending) {
                    user.updateTypingStatus(false);
                }
                break;
            }
        }
    }
}
