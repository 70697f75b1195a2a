/*
 * Checks the text of one of several screens' input fields after each edit and shows or clears an
 * error on the related view. The mode byte, fixed at construction, picks the branch in
 * afterTextChanged and decides how target and data are cast. Mode 0 checks a town against a list
 * and a Markets screen's town map, and modes 1 and 3 check a genre against a list. Mode 2 checks a
 * Shop address of the form street, town, country, and any other mode hands country checking to a
 * PublicationsAdapter. beforeTextChanged and onTextChanged do nothing, so all work happens once
 * the edit is applied.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ValidatingTextWatcher implements TextWatcher {
    // Selects which screen's input this watcher validates
    public final byte mode;
    /**
     * This is the screen or adapter that the result is written to. Its class must match the mode,
     * or the cast in afterTextChanged throws ClassCastException.
     */
    public final Object target;
    /**
     * Holds the reference values for the check: a List of names for modes 0 to 3, or a
     * PostViewHolder for any other mode.
     */
    public final Object data;

    /**
     * Builds the mode 2 watcher, where list holds the country names an address may end with.
     */
    public ValidatingTextWatcher(Shop shop, List list) {
        this.mode = (byte) 2;
        this.target = shop;
        this.data = list;
    }

    private final void skipChange1(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange10(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange2(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange3(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange4(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange5(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange6(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange7(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange8(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChange9(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte mode = this.mode;
        Object data = this.data;
        Object target = this.target;
        // Every case ends in a return or a throw, so no branch falls through into the next.
        switch (mode) {
            case 0:
                Markets markets = (Markets) target;
                // String.valueOf turns a null Editable into the text "null". Trimming means "
                // Durban " is compared as "Durban".
                String town = StringsKt.trim(String.valueOf(editable)).toString();
                boolean found = false;
                // The first pass compares the town against the list in data, ignoring case, and
                // stops at the first hit.
                Iterator iterator = ((List) data).iterator();
                while (iterator.hasNext()) {
                    if (StringsKt.equals((String) iterator.next(), town, true)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // This second pass runs only when the list had no match. It checks the keys of
                    // the screen's town coordinate map, also ignoring case. For example, "durban"
                    // is accepted if either source holds "Durban".
                    Iterator<String> it = markets.getTownCoordinates().keySet().iterator();
                    while (it.hasNext()) {
                        if (StringsKt.equals(it.next(), town, true)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // Neither source matched, so the error goes on the screen's GPS
                        // coordinates layout.
                        TextInputLayout textInputLayout = markets.textInputLayoutGpsCoordinates;
                        if (textInputLayout != null) {
                            textInputLayout.setError("Select a valid town");
                            return;
                        } else {
                            // A null layout means the property was never assigned. This call
                            // throws UninitializedPropertyAccessException, so the throw null after
                            // it is never reached; every such pair below works the same way.
                            Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesInputLayout");
                            throw null;
                        }
                    }
                }
                TextInputLayout textInputLayout2 = markets.textInputLayoutGpsCoordinates;
                if (textInputLayout2 != null) {
                    textInputLayout2.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesInputLayout");
                    throw null;
                }
            case 1:
                String genre = StringsKt.trim(String.valueOf(editable)).toString();
                ArrayList list = (ArrayList) data;
                // Lower-cases every allowed genre with Locale.ROOT, so the check ignores case
                // without depending on the device locale. collectionSizeOrDefault only presizes
                // the copy.
                ArrayList lowerCased = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (int i = 0; i < list.size(); i++) {
                    lowerCased.add(((String) list.get(i)).toLowerCase(Locale.ROOT));
                }
                // contains compares whole strings with equals, so "POP" matches an entry "Pop",
                // but "Po" is not accepted as a prefix.
                boolean contains = lowerCased.contains(genre.toLowerCase(Locale.ROOT));
                Publications publications = (Publications) target;
                if (contains) {
                    TextInputLayout textInputLayout3 = publications.songGenreInputLayout;
                    if (textInputLayout3 != null) {
                        textInputLayout3.setError(null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("songGenreInputLayout");
                        throw null;
                    }
                }
                TextInputLayout textInputLayout4 = publications.songGenreInputLayout;
                if (textInputLayout4 != null) {
                    textInputLayout4.setError("Enter valid genre (e.g., Spiritual, Gqom, Pop, RnB, etc.)");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songGenreInputLayout");
                    throw null;
                }
            case 2:
                Shop shop = (Shop) target;
                // Unlike the other modes, this one reads its text from shop.shopBio rather than
                // from the Editable passed in.
                TextInputEditText textInputEditText = shop.shopBio;
                if (textInputEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                    throw null;
                }
                // A null getText() becomes the text "null". That text passes the blank checks
                // below and then fails the address pattern, which shows the format error.
                String bio = String.valueOf(textInputEditText.getText());
                int length = bio.length();
                // This early rejection enables editShopBio (as saveStore does), while the format
                // errors below disable it and a valid address enables it again.
                if (length == 0 || StringsKt.isBlank(bio) || StringsKt.contains(bio, "Fake", false) || StringsKt.contains(bio, "Street No, Town Name, Country Name", false)) {
                    TextView textView = shop.shopBio;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                        throw null;
                    }
                    textView.setError("Correct Format: Street, Town, Country");
                    View view = shop.editShopBio;
                    if (view != null) {
                        view.setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                        throw null;
                    }
                }
                // Splits on the first two commas, because the lazy groups take as little as they
                // can. So "A, B, C, D" yields street "A", town "B" and country "C, D", and that
                // country must then appear in the list as a whole. Text with fewer than two commas
                // fails the match.
                Matcher matcher = Pattern.compile("^(.+?)\\s*,\\s*(.+?)\\s*,\\s*(.+?)$").matcher(bio);
                if (matcher.matches()) {
                    String group = matcher.group(1);
                    // matches() succeeded and all three groups are required, so none of them is
                    // null here and the null fallbacks are not taken.
                    String streetPart = group != null ? StringsKt.trim(group).toString() : null;
                    String group2 = matcher.group(2);
                    String townPart = group2 != null ? StringsKt.trim(group2).toString() : null;
                    String group3 = matcher.group(3);
                    String countryPart = group3 != null ? StringsKt.trim(group3).toString() : null;
                    // The street may hold only letters, digits and spaces. It must start either
                    // with a capital, or with digits followed by spaces and a capital. "12 Main
                    // Road" and "Main Road" pass, while "12 main road" and "Main Rd." fail.
                    boolean streetValid = streetPart != null ? Pattern.compile("(\\d+\\s+[A-Z][a-zA-Z0-9\\s]*)|([A-Z][a-zA-Z0-9\\s]*)").matcher(streetPart).matches() : false;
                    // The town must start with a capital or a digit and hold only letters, digits
                    // and spaces, so "Durban" passes and "durban" fails.
                    boolean townValid = townPart != null ? Pattern.compile("([A-Z0-9][a-zA-Z0-9\\s]*)").matcher(townPart).matches() : false;
                    // The country check uses List.contains, which is exact and case-sensitive,
                    // unlike the town and genre checks.
                    boolean countryValid = countryPart != null && ((List) data).contains(countryPart);
                    // The parts are checked in the order street, town, country, and only the first
                    // failure is reported. Every one of these failures disables editShopBio.
                    if (!streetValid) {
                        TextView textView2 = shop.shopBio;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                            throw null;
                        }
                        textView2.setError("Invalid street. Example: '1234 Street' or 'Street'");
                        View view2 = shop.editShopBio;
                        if (view2 != null) {
                            view2.setEnabled(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                            throw null;
                        }
                    } else if (!townValid) {
                        TextView textView3 = shop.shopBio;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                            throw null;
                        }
                        textView3.setError("Invalid town. Start with a capital letter");
                        View view3 = shop.editShopBio;
                        if (view3 != null) {
                            view3.setEnabled(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                            throw null;
                        }
                    } else {
                        TextView textView4 = shop.shopBio;
                        if (!countryValid) {
                            if (textView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                                throw null;
                            }
                            textView4.setError("Invalid country. Please enter a valid country.");
                            View view4 = shop.editShopBio;
                            if (view4 != null) {
                                view4.setEnabled(false);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                throw null;
                            }
                        } else if (textView4 != null) {
                            // All three parts are valid, so the error is cleared and editShopBio
                            // is enabled again.
                            textView4.setError(null);
                            View view6 = shop.editShopBio;
                            if (view6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                throw null;
                            }
                            view6.setEnabled(true);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                            throw null;
                        }
                    }
                } else {
                    // The text does not split into three comma-separated parts. This gives the
                    // same message as the early check, but here editShopBio is disabled.
                    TextView textView5 = shop.shopBio;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                        throw null;
                    }
                    textView5.setError("Correct Format: Street, Town, Country");
                    View view5 = shop.editShopBio;
                    if (view5 != null) {
                        view5.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                        throw null;
                    }
                }
            case 3:
                User user = (User) target;
                // Runs the same case-insensitive genre check as mode 1, but the error goes on the
                // User screen's text view.
                String audioGenre = StringsKt.trim(String.valueOf(editable)).toString();
                ArrayList genres = (ArrayList) data;
                ArrayList lowerCasedGenres = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genres, 10));
                for (int i = 0; i < genres.size(); i++) {
                    lowerCasedGenres.add(((String) genres.get(i)).toLowerCase(Locale.ROOT));
                }
                boolean contains2 = lowerCasedGenres.contains(audioGenre.toLowerCase(Locale.ROOT));
                TextView genreTextView = user.layoutMediaAudioGenreEditTextView;
                if (contains2) {
                    if (genreTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                        throw null;
                    }
                    genreTextView.setError(null);
                    // Only a genre that matches the list is stored on the conversations adapter,
                    // trimmed but in its typed case. An invalid entry leaves the previous value in
                    // place.
                    ConversationAdapter conversationAdapter = user.conversationsAdapter;
                    if (conversationAdapter != null) {
                        conversationAdapter.audioGenre = audioGenre;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                        throw null;
                    }
                } else if (genreTextView != null) {
                    genreTextView.setError("Enter valid genre!)");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                    throw null;
                }
            default:
                // Any mode outside 0 to 3 lands here, with data as a PostViewHolder and target as
                // a PublicationsAdapter. The adapter checks the holder's targetCountryInput text
                // itself, so this branch also ignores the Editable.
                PostViewHolder postViewHolder = (PostViewHolder) data;
                TextInputEditText textInputEditText2 = postViewHolder.targetCountryInput;
                ((PublicationsAdapter) target).validateCountry(String.valueOf(textInputEditText2.getText()), textInputEditText2);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No mode does anything before or during a change, because validation waits for
        // afterTextChanged.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }

    /**
     * This constructor serves every mode and takes data before target, whereas the Shop
     * constructor takes the target first. The caller must pair the mode with objects of the
     * classes its branch casts to.
     */
    public ValidatingTextWatcher(Object data, Object target, byte mode) {
        this.mode = mode;
        this.data = data;
        this.target = target;
    }
}
