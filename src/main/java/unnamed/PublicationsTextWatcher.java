/*
 * One TextWatcher class serves many input fields on the Publications screen, and the mode byte
 * given at construction picks which field's logic runs. onTextChanged acts only in mode 1, a
 * search box that hides two result lists and then starts a follower lookup or a coroutine search.
 * afterTextChanged handles the other modes: it toggles the followers search card, passes trimmed
 * field text to the screen's validate methods, and recomputes a grand total from the applicants
 * threshold and the campaign duration. Modes 6 and 8 each read the other's field, so the total
 * always reflects both. Each branch reads lateinit views straight from the screen, so the watcher
 * must fire only after those views are bound.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Publications;

import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Holds no state beyond its two final fields, so each watched field needs its own instance with
 * its own mode.
 */
public final class PublicationsTextWatcher implements TextWatcher {
    // Selects which field of the screen this watcher handles.
    public final byte mode;
    /**
     * Screen whose views, price, flags and validation methods the branches read and call.
     */
    public final Publications publications;

    /**
     * The mode is stored without a range check. In afterTextChanged, any value not matched by a
     * case, such as 10 or a negative byte, falls to the channel-password branch.
     */
    public PublicationsTextWatcher(Publications publications, byte b) {
        this.mode = b;
        this.publications = publications;
    }

    /**
     * No mode reacts before a change. All work happens in the two callbacks below.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only mode 1 reacts here. Every other mode returns at once and does its work in
     * afterTextChanged instead.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Publications publications = this.publications;
        switch (this.mode) {
            case 0:
                return;
            case 1: {
                // Both result lists are hidden (8 is View.GONE) on every keystroke, before the
                // query is inspected. They stay hidden even when no search follows.
                View view3 = publications.subdomainsFollowersListRecyclerView;
                if (view3 == null) {
                    // The Kotlin helper throws on an unset lateinit view, so the following throw
                    // null is never reached. The same pattern guards every view access in this
                    // class.
                    Intrinsics.throwUninitializedPropertyAccessException("subdomainsFollowersListRecyclerView");
                    throw null;
                }
                view3.setVisibility(8);
                View view4 = publications.vacanciesListRecyclerView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vacanciesListRecyclerView");
                    throw null;
                }
                view4.setVisibility(8);
                // A null CharSequence ends the callback with both lists already hidden.
                String query = s != null ? s.toString() : null;
                if (query == null) {
                    return;
                }
                // The length checks use the untrimmed text. "@a" (length 2) loads followers for
                // "@a", and "@ " also passes and sends "@". A lone "@" runs neither search.
                if (StringsKt.startsWith(query, "@", false) && query.length() > 1) {
                    publications.loadSubdomainFollowers(StringsKt.trim(query).toString());
                    return;
                } else if (!StringsKt.startsWith(query, "@", false) && query.length() >= 4) {
                    String trimmedQuery = StringsKt.trim(query).toString();
                    // The coroutine runs in the screen's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed. Each qualifying keystroke launches a new one,
                    // and nothing here cancels earlier launches.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(publications, trimmedQuery, null, (byte) 23));
                    return;
                } else {
                    return;
                }
            }
            default:
                return;
        }
    }

    /**
     * Dispatches on mode. Most branches re-read their own field instead of using the editable
     * argument. Modes 6 and 8 use the editable.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        byte b = this.mode;
        Publications publications = this.publications;
        switch (b) {
            case 0: {
                // The card is toggled only while publicationType equals "text". Other publication
                // types leave it untouched.
                if (Intrinsics.areEqual(publications.publicationType, "text")) {
                    String text = editable != null ? editable.toString() : null;
                    // A null editable counts as empty. Empty text hides the card (GONE, 8) and any
                    // other text shows it (VISIBLE, 0).
                    if ((text != null ? text : "").length() == 0) {
                        View view = publications.followersSearchCard;
                        if (view != null) {
                            view.setVisibility(8);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                            throw null;
                        }
                    }
                    View view2 = publications.followersSearchCard;
                    if (view2 != null) {
                        view2.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                        throw null;
                    }
                }
                return;
            }
            // Mode 1 does all its work in onTextChanged.
            case 1:
                return;
            case 2: {
                // Modes 2, 3, 5, 7 and 9 share one pattern: read the field's current text, trim
                // it, and pass it to that field's validator.
                TextInputEditText textInputField = publications.addJobEditTextTitle;
                if (textInputField != null) {
                    publications.validateJobTitle(StringsKt.trim(String.valueOf(textInputField.getText())).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextTitle");
                    throw null;
                }
            }
            case 3:
                TextInputEditText textInputField2 = publications.addJobEditTextDescription;
                if (textInputField2 != null) {
                    publications.validateJobDescription(StringsKt.trim(String.valueOf(textInputField2.getText())).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextDescription");
                    throw null;
                }
            case 4: {
                TextInputEditText textInputEditText2 = publications.addJobEditTextGps;
                if (textInputEditText2 != null) {
                    // The GPS text is captured untrimmed before the prompt logic. Unlike the other
                    // fields, validateGps receives it raw.
                    String g = String.valueOf(textInputEditText2.getText());
                    // The prompt needs all three conditions: GPS accepted, the field focused, and
                    // text different from coordinatesText. Text equal to coordinatesText never
                    // prompts, and any other edit that meets them opens a new dialog.
                    if (publications.isGpsAccepted) {
                        TextInputEditText textInputEditText3 = publications.addJobEditTextGps;
                        if (textInputEditText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextGPS");
                            throw null;
                        }
                        if (textInputEditText3.hasFocus()) {
                            TextInputEditText textInputEditText4 = publications.addJobEditTextGps;
                            if (textInputEditText4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextGPS");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(String.valueOf(textInputEditText4.getText()), publications.coordinatesText)) {
                                // Both answers are handled by PublicationsDialogListener on the
                                // same screen, told apart by selector bytes 1 and 2.
                                MaterialAlertDialogBuilder i = new MaterialAlertDialogBuilder(publications).setTitle("Use Current Location?");
                                i.setMessage("Please select an option.");
                                i.setPositiveButton("Yes", new PublicationsDialogListener(publications, (byte) 1));
                                i.setNegativeButton("No", new PublicationsDialogListener(publications, (byte) 2));
                                i.show();
                            }
                        }
                    }
                    // Validation runs whether or not a dialog was shown. Because show() does not
                    // block, it also runs before the user answers.
                    publications.validateGps(g);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextGPS");
                throw null;
            }
            case 5:
                TextInputEditText textInputField3 = publications.addJobEditTextTarget;
                if (textInputField3 != null) {
                    publications.validateJobTarget(StringsKt.trim(String.valueOf(textInputField3.getText())).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextTarget");
                    throw null;
                }
            case 6: {
                String input;
                String trimmed;
                // A null editable and whitespace-only text both end up as empty. Empty input skips
                // the total and only clears the error below.
                if (editable != null && (input = editable.toString()) != null) {
                    trimmed = StringsKt.trim(input).toString();
                } else {
                    trimmed = null;
                }
                if (trimmed != null && trimmed.length() != 0) {
                    // Non-integers such as "12a", and numbers beyond int range, become null here.
                    // They show the error and leave the total unchanged. The stated 10–50,000
                    // range is not checked in this method.
                    Integer threshold = StringsKt.toIntOrNull(trimmed);
                    if (threshold == null) {
                        TextInputLayout textInputLayout = publications.addJobInputLayoutApplicantsThreshold;
                        if (textInputLayout != null) {
                            textInputLayout.setError("Enter a valid number (10\u201350,000)");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("addJobInputLayoutApplicantsThreshold");
                            throw null;
                        }
                    }
                    int intValue = threshold.intValue();
                    boolean active = Publications.isActive;
                    publications.validateApplicantsThreshold(intValue);
                    // The total also needs the campaign duration, read from its own field. Editing
                    // either field therefore recomputes the same figure.
                    TextInputEditText textInputField4 = publications.addJobEditTextCampaignDuration;
                    if (textInputField4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextCampaignDuration");
                        throw null;
                    }
                    Editable text = textInputField4.getText();
                    String durationText;
                    String trimmedDuration;
                    if (text != null && (durationText = text.toString()) != null) {
                        trimmedDuration = StringsKt.trim(durationText).toString();
                    } else {
                        trimmedDuration = null;
                    }
                    BigDecimal decimal;
                    // Non-numeric, zero or negative durations all end as BigDecimal.ZERO. In that
                    // case the total shows R0.00 and no error is set on the duration field.
                    if (trimmedDuration != null) {
                        try {
                            if (StringsKt.toBigDecimalOrNull(trimmedDuration) != null) {
                                decimal = new BigDecimal(trimmedDuration);
                            } else {
                                decimal = null;
                            }
                        } catch (NumberFormatException e) {
                            decimal = null;
                        }
                        if (decimal != null && decimal.compareTo(BigDecimal.ZERO) <= 0) {
                            decimal = null;
                        }
                    } else {
                        decimal = null;
                    }
                    if (decimal == null) {
                        decimal = BigDecimal.ZERO;
                    }
                    // Price per applicant shrinks as the applicant count grows.
                    BigDecimal applicants = new BigDecimal(threshold.intValue());
                    BigDecimal bigDecimal = BigDecimal.ONE;
                    RoundingMode roundingMode = RoundingMode.HALF_UP;
                    // The total is jobPrice × days × n × 1/(1 + n/50). Both divisions keep 6
                    // decimals HALF_UP and the result is rounded to 2. Example: n = 50, days = 10
                    // gives 1/(1 + 1.000000) = 0.500000, so the total is jobPrice × 10 × 50 × 0.5
                    // = jobPrice × 250.
                    BigDecimal total = publications.jobPrice.multiply(decimal).multiply(applicants).multiply(bigDecimal.divide(bigDecimal.add(applicants.divide(new BigDecimal("50.0"), 6, roundingMode)), 6, roundingMode)).setScale(2, roundingMode);
                    TextView textView = publications.addJobGrandTotal;
                    if (textView != null) {
                        // A char plus a String concatenates, so a total of 250 shows as "R250.00".
                        textView.setText('R' + total.toPlainString());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobGrandTotal");
                        throw null;
                    }
                }
                // Clearing the field only removes the error. The grand total keeps its last value.
                TextInputLayout textInputLayout2 = publications.addJobInputLayoutApplicantsThreshold;
                if (textInputLayout2 != null) {
                    textInputLayout2.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobInputLayoutApplicantsThreshold");
                    throw null;
                }
            }
            case 7:
                TextInputEditText textInputField5 = publications.addJobEditTextJobType;
                if (textInputField5 != null) {
                    publications.validateJobType(StringsKt.trim(String.valueOf(textInputField5.getText())).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextJobType");
                    throw null;
                }
            case 8: {
                String input;
                String trimmed;
                if (editable != null && (input = editable.toString()) != null) {
                    trimmed = StringsKt.trim(input).toString();
                } else {
                    trimmed = null;
                }
                if (trimmed != null && trimmed.length() != 0) {
                    // Mirrors mode 6 with the roles swapped: this field supplies the days and the
                    // threshold field supplies the applicant count.
                    Integer duration = StringsKt.toIntOrNull(trimmed);
                    if (duration == null) {
                        TextInputLayout textInputLayout3 = publications.addJobInputLayoutCampaignDuration;
                        if (textInputLayout3 != null) {
                            textInputLayout3.setError("Enter a valid number (7\u201330)");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("addJobInputLayoutCampaignDuration");
                            throw null;
                        }
                    }
                    int intValue2 = duration.intValue();
                    boolean active = Publications.isActive;
                    publications.validateCampaignDuration(intValue2);
                    TextInputEditText textInputField6 = publications.addJobEditTextApplicantsThreshold;
                    if (textInputField6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobEditTextApplicantsThreshold");
                        throw null;
                    }
                    // The applicant count defaults to 1 when the threshold field is empty or not
                    // an integer. Example: 7 days gives 1/(1 + 0.020000) = 0.980392, so the total
                    // is jobPrice × 7 × 0.980392, which is 6.86 when jobPrice is 1.
                    int thresholdValue = 1;
                    Editable text2 = textInputField6.getText();
                    if (text2 != null) {
                        String thresholdText = text2.toString();
                        if (thresholdText != null) {
                            String trimmedThreshold = StringsKt.trim(thresholdText).toString();
                            if (trimmedThreshold != null) {
                                Integer parsedThreshold = StringsKt.toIntOrNull(trimmedThreshold);
                                if (parsedThreshold != null) {
                                    thresholdValue = parsedThreshold.intValue();
                                }
                            }
                        }
                    }
                    // The days are used exactly as parsed, without the positivity check that mode
                    // 6 applies to its duration. An entry of 0 therefore shows R0.00.
                    BigDecimal days = new BigDecimal(duration.intValue());
                    BigDecimal applicants = new BigDecimal(thresholdValue);
                    BigDecimal bigDecimal2 = BigDecimal.ONE;
                    RoundingMode roundingMode2 = RoundingMode.HALF_UP;
                    // Uses the same discount formula and rounding as mode 6, so either field
                    // yields the same total for the same pair of values.
                    BigDecimal total = publications.jobPrice.multiply(days).multiply(applicants).multiply(bigDecimal2.divide(bigDecimal2.add(applicants.divide(new BigDecimal("50.0"), 6, roundingMode2)), 6, roundingMode2)).setScale(2, roundingMode2);
                    TextView textView2 = publications.addJobGrandTotal;
                    if (textView2 != null) {
                        textView2.setText('R' + total.toPlainString());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addJobGrandTotal");
                        throw null;
                    }
                }
                // Empty input clears the duration error and keeps the previous total.
                TextInputLayout textInputLayout4 = publications.addJobInputLayoutCampaignDuration;
                if (textInputLayout4 != null) {
                    textInputLayout4.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addJobInputLayoutCampaignDuration");
                    throw null;
                }
            }
            case 9:
                TextInputEditText textInputField7 = publications.channelNameEditText;
                if (textInputField7 != null) {
                    publications.validateChannelName(StringsKt.trim(String.valueOf(textInputField7.getText())).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelNameEditText");
                    throw null;
                }
            // This branch catches every unmatched mode, not just one. validateChannelPassword
            // takes no text, so the editable is ignored here.
            default: {
                boolean active = Publications.isActive;
                publications.validateChannelPassword();
                return;
            }
        }
    }

    private final void afterSubdomainSearchChanged(Editable editable) {
    }

    private final void beforeFollowersSearchChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeSubdomainSearchChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeJobTitleChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeJobDescriptionChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeJobGpsChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeJobTargetChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeApplicantsThresholdChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeJobTypeChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeCampaignDurationChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeChannelNameChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeChannelPasswordChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onFollowersSearchChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onJobTitleChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onJobDescriptionChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onJobGpsChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onJobTargetChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onApplicantsThresholdChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onJobTypeChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onCampaignDurationChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onChannelNameChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onChannelPasswordChanged(int start, int before, int count, CharSequence charSequence) {
    }
}
