/*
 * Validates Shop form fields as the user types: one TextWatcher class serves many fields, and the
 * flags byte chosen at construction picks which check afterTextChanged runs. Each branch reads its
 * field's current text and sets or clears an error on the field or on its TextInputLayout; most
 * branches also enable or disable the matching save button. Branch 7 instead debounces, cancelling
 * the shop's pending UiTaskRunnable and posting a new one on the shop's handler.
 * beforeTextChanged, onTextChanged and the private skipChange methods do nothing. View fields read
 * from Shop are null-checked and reported as uninitialized properties before use.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Shop;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

public final class ShopTextWatcher implements TextWatcher {

    /**
     * Selects the branch in afterTextChanged: the values 0 through 13 each have a case, and any
     * other value falls through to the account-number check.
     */
    public final byte flags;
    /**
     * Owner of every field, button and handler the branches touch; apart from these two fields,
     * the watcher keeps no state of its own.
     */
    public final Shop shop;

    public ShopTextWatcher(Shop shop, byte flags) {
        this.flags = flags;
        this.shop = shop;
    }

    /**
     * Only branch 7 uses the editable argument. The other branches reread their text from a Shop
     * field, so they check that field's text whichever view fired the callback.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.flags) {
            case 7: {
                Shop shop = this.shop;
                // The shop's Handler both cancels and posts the delayed task, so removeCallbacks
                // can find a task that an earlier edit posted.
                Handler handler = shop.billboardWrapperDefault;

                // dialogHelper holds the last posted task; it is null before the first edit, and
                // then there is nothing to cancel.
                UiTaskRunnable pendingRunnable = shop.dialogHelper;
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }

                // Restart the delayed task on every edit
                UiTaskRunnable taskRunnable = new UiTaskRunnable(editable, shop, (byte) 10);
                // The task is stored before posting, so the next edit's removeCallbacks targets
                // this task.
                shop.dialogHelper = taskRunnable;
                // Example: edits at 0, 200 and 400 ms each cancel the previous task, so only the
                // task posted at 400 ms runs, at 900 ms.
                handler.postDelayed(taskRunnable, 500);
                return;
            }
            case 6: {
                // Age branch: it sets or clears only the field's own error and leaves every save
                // button as it is.
                TextInputEditText ageField = this.shop.categoryAgeText;
                if (ageField == null) {
                    // throwUninitializedPropertyAccessException always throws, so throw null is
                    // never reached; it only marks the branch as ending. The same pattern guards
                    // every view read below.
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                    throw null;
                }

                // String.valueOf turns a null Editable into the string "null", which fails the
                // word check, so input itself is never null.
                String input = String.valueOf(ageField.getText());
                // Empty text passes; otherwise the match is exact and case-sensitive. 'Teen'
                // passes, while 'teen', or 'Teen ' with a trailing space, shows the error.
                if (input.length() <= 0 || input.equals("None") || input.equals("Baby") || input.equals("Kid") || input.equals("Teen") || input.equals("Adult")) {
                    // Clear error
                    TextView errorField = this.shop.categoryAgeText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                        throw null;
                    }
                    errorField.setError(null);
                } else {
                    TextView errorField = this.shop.categoryAgeText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                        throw null;
                    }
                    errorField.setError("Acceptable values: None, Baby, Kid, Teen, Adult");
                }
                return;
            }
            case 13: {
                // The whole withdrawal check lives in validateWithdrawal; the default branch ends
                // with the same call after it updates the checkbox.
                this.shop.validateWithdrawal();
                return;
            }
            case 12: {
                // Withdrawal holder-name branch; the bank-name branch below applies the same rules
                // to another field.
                AppCompatEditText holderNameField = this.shop.bankAccountHolderNameText;
                if (holderNameField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankAccountHolderNameText");
                    throw null;
                }
                // Example: 'Ann Lee' passes; 'ann' fails the capital test, 'Al' fails the length
                // test and 'Ann2' fails the digit scan.
                String holderName = String.valueOf(holderNameField.getText());
                // Valid: at least 3 characters, starts with a capital letter, no digits
                boolean holderNameValid = holderName.length() != 0
                        && holderName.length() >= 3
                        && Character.isUpperCase(holderName.charAt(0));
                // The loop condition rechecks holderNameValid, so the scan stops at the first
                // digit and is skipped entirely when an earlier test already failed.
                for (int i = 0; holderNameValid && i < holderName.length(); i++) {
                    if (Character.isDigit(holderName.charAt(i))) {
                        holderNameValid = false;
                    }
                }
                // Bank fields put the error on the TextInputLayout rather than on the edit text,
                // as the category branches do; this branch enables or disables no button.
                TextInputLayout bankAccountHolderNameLayout = this.shop.bankAccountHolderNameLayout;
                if (bankAccountHolderNameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankAccountHolderNameLayout");
                    throw null;
                }
                if (holderNameValid) {
                    // Null clears any error left from an earlier edit, so the message disappears
                    // as soon as the name becomes valid.
                    bankAccountHolderNameLayout.setError(null);
                } else {
                    bankAccountHolderNameLayout.setError("Enter a valid bank account holder name!");
                }
                return;
            }
            case 11: {
                // Gender branch: it has the same shape as the age branch with a four-word list,
                // and it also leaves buttons alone.
                TextInputEditText genderField = this.shop.categoryGenderText;
                if (genderField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                    throw null;
                }
                String input = String.valueOf(genderField.getText());
                // Passes on empty text or on exactly one of None, Male, Female or Unisex; 'male'
                // or 'Other' gets the error.
                if (input.length() <= 0 || input.equals("None") || input.equals("Male") || input.equals("Female") || input.equals("Unisex")) {
                    // Clear error
                    TextView errorField = this.shop.categoryGenderText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                        throw null;
                    }
                    errorField.setError(null);
                } else {
                    TextView errorField = this.shop.categoryGenderText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                        throw null;
                    }
                    errorField.setError("Acceptable values: None, Male, Female, Unisex");
                }
                return;
            }
            case 10: {
                AppCompatEditText bankNameField = this.shop.bankNameText;
                if (bankNameField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankNameText");
                    throw null;
                }
                // Same rules as the holder-name branch: 'Abcd' passes, while 'abcd', 'Ab' and
                // 'Abc1' fail.
                String bankName = String.valueOf(bankNameField.getText());
                // Valid: at least 3 characters, starts with a capital letter, no digits
                boolean bankNameValid = bankName.length() != 0
                        && bankName.length() >= 3
                        && Character.isUpperCase(bankName.charAt(0));
                // Stops at the first digit, as the holder-name loop does.
                for (int i = 0; bankNameValid && i < bankName.length(); i++) {
                    if (Character.isDigit(bankName.charAt(i))) {
                        bankNameValid = false;
                    }
                }
                // Only the layout's error changes; this branch touches no button.
                TextInputLayout bankNameLayout = this.shop.bankNameLayout;
                if (bankNameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankNameLayout");
                    throw null;
                }
                if (bankNameValid) {
                    bankNameLayout.setError(null);
                } else {
                    bankNameLayout.setError("Enter a valid bank name!");
                }
                return;
            }
            case 9: {
                // Currency-symbol branch: a digit anywhere makes the symbol invalid, while
                // letters, signs and empty text are all accepted.
                TextInputEditText currencySymbolField = this.shop.priceCurrencySymbolText;
                if (currencySymbolField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolText");
                    throw null;
                }
                String input = String.valueOf(currencySymbolField.getText());
                // Set to 1 right after the layout error is shown, so the test that follows always
                // passes: the first digit disables the add/update button and returns, and later
                // characters are never examined.
                int invalidSymbols = 0;
                for (int i = 0; i < input.length(); i++) {
                    if (Character.isDigit(input.charAt(i))) {
                        // The layout is read inside the loop only once a digit is found, so input
                        // without digits reaches it only after the loop.
                        TextInputLayout currencyLayout = this.shop.priceCurrencyLayout;
                        if (currencyLayout != null) {
                            currencyLayout.setError("Enter valid currency symbol!");
                            invalidSymbols = 1;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolLayout");
                            throw null;
                        }
                        if (invalidSymbols != 0) {
                            View shopAddOrUpdateNewItemButton = this.shop.addOrUpdateItemButton;
                            if (shopAddOrUpdateNewItemButton != null) {
                                shopAddOrUpdateNewItemButton.setEnabled(false);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                throw null;
                            }
                        }
                    }
                }
                // Reached only when no digit was found, including empty input. For example, 'R' or
                // '' clears the error and enables the button, while 'R1' already returned above.
                TextInputLayout abbreviatedCurrencyLayout = this.shop.priceCurrencyLayout;
                if (abbreviatedCurrencyLayout != null) {
                    abbreviatedCurrencyLayout.setError(null);
                    // The unit-of-measure branch also drives addOrUpdateItemButton, so whichever
                    // of the two ran last decides its state; a valid symbol re-enables it even
                    // while the unit field shows an error.
                    View shopAddOrUpdateNewItemButton = this.shop.addOrUpdateItemButton;
                    if (shopAddOrUpdateNewItemButton != null) {
                        shopAddOrUpdateNewItemButton.setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolLayout");
                    throw null;
                }
            }
            case 8: {
                // Unit-of-measure branch: the same digit scan as the currency symbol, so 'kg'
                // passes and '5kg' disables the add/update button.
                TextInputEditText unitField = this.shop.unitOfMeasureText;
                if (unitField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureText");
                    throw null;
                }
                String input = String.valueOf(unitField.getText());
                // Becomes 1 on the first digit; the branch then returns without scanning further.
                int invalidUnit = 0;
                for (int i = 0; i < input.length(); i++) {
                    if (Character.isDigit(input.charAt(i))) {
                        TextInputLayout unitOfMeasureLayout = this.shop.unitOfMeasureLayout;
                        if (unitOfMeasureLayout != null) {
                            unitOfMeasureLayout.setError("Enter valid unit of measure!");
                            invalidUnit = 1;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureLayout");
                            throw null;
                        }
                        if (invalidUnit != 0) {
                            View shopAddOrUpdateNewItemButton = this.shop.addOrUpdateItemButton;
                            if (shopAddOrUpdateNewItemButton != null) {
                                shopAddOrUpdateNewItemButton.setEnabled(false);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                throw null;
                            }
                        }
                    }
                }
                // No digit was found, so the unit error is cleared and the shared add/update
                // button is enabled.
                TextInputLayout abbreviatedUnitOfMeasureLayout = this.shop.unitOfMeasureLayout;
                if (abbreviatedUnitOfMeasureLayout != null) {
                    abbreviatedUnitOfMeasureLayout.setError(null);
                    View shopAddOrUpdateNewItemButton = this.shop.addOrUpdateItemButton;
                    if (shopAddOrUpdateNewItemButton != null) {
                        shopAddOrUpdateNewItemButton.setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureLayout");
                    throw null;
                }
            }
            case 5: {
                // Currency branch: it accepts only five ISO codes, uppercases what the user typed
                // and writes the uppercase form back into the field.
                TextInputEditText currencyField = this.shop.currencyText;
                if (currencyField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                    throw null;
                }
                // Locale.ROOT keeps uppercasing independent of the device language, so the same
                // input always yields the same code.
                String iSOCurrency = String.valueOf(currencyField.getText()).toUpperCase(Locale.ROOT);
                // Blank input, including input of only spaces, is rejected before the pattern runs
                // and disables the save button.
                if (StringsKt.isBlank(iSOCurrency)) {
                    TextView errorField = this.shop.currencyText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                        throw null;
                    }
                    errorField.setError("Correct Format: USD, ZAR, KES, NGN, GHS");
                    // Blank input disables save but leaves the field text as typed; the pattern
                    // below never runs for it.
                    View editCurrency = this.shop.saveCurrencyButton;
                    if (editCurrency != null) {
                        editCurrency.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                        throw null;
                    }
                }
                // Anchored alternation over exactly five codes: 'usd' passes after uppercasing,
                // while 'EUR', 'US', or 'USD ' with a trailing space, fail.
                Pattern currencyPattern = Pattern.compile("^(USD|ZAR|KES|NGN|GHS)$");
                Matcher currencyMatcher = currencyPattern.matcher(iSOCurrency);
                if (currencyMatcher.matches()) {
                    // Clear error and enable button
                    TextView clearedField = this.shop.currencyText;
                    if (clearedField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                        throw null;
                    }
                    clearedField.setError(null);
                    // Save is enabled as soon as the uppercased text matches, even while the field
                    // still shows lowercase until the rewrite below.
                    View editCurrency = this.shop.saveCurrencyButton;
                    if (editCurrency != null) {
                        editCurrency.setEnabled(true);
                        AppCompatEditText shopCurrency = this.shop.currencyText;
                        if (shopCurrency == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                            throw null;
                        }
                        // Writes back only when the field differs from its uppercase form; for
                        // example, 'zar' becomes 'ZAR'. If this watcher is attached to the field,
                        // setText fires it again; that pass finds the text already uppercase and
                        // skips setText, so the comparison stops the loop from repeating.
                        boolean isSame = String.valueOf(shopCurrency.getText()).equals(iSOCurrency);
                        if (!isSame) {
                            TextView secondShopCurrency = this.shop.currencyText;
                            if (secondShopCurrency == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                                throw null;
                            }
                            secondShopCurrency.setText(iSOCurrency);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                        throw null;
                    }
                } else {
                    TextView secondErrorField = this.shop.currencyText;
                    if (secondErrorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                        throw null;
                    }
                    secondErrorField.setError("Unsupported currency. Use: USD, ZAR, KES, NGN, GHS");
                    View editCurrency2 = this.shop.saveCurrencyButton;
                    if (editCurrency2 != null) {
                        editCurrency2.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                // Billboard branch: it accepts one to four comma-separated items and enables the
                // billboard save button on a match.
                TextInputEditText billboardField = this.shop.billboardText;
                if (billboardField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                    throw null;
                }
                String input = String.valueOf(billboardField.getText());
                // Empty or whitespace-only text is rejected first and disables the save button.
                if (input.length() == 0 || StringsKt.isBlank(input)) {
                    TextView errorField = this.shop.billboardText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                        throw null;
                    }
                    errorField.setError("Correct Format: Item1, Item2, Item3, Item4");
                    View editBillboardMenu = this.shop.saveBillboardButton;
                    if (editBillboardMenu != null) {
                        editBillboardMenu.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                        throw null;
                    }
                }
                // Each item is a word character plus at least one non-comma character, and up to
                // three more items may follow after commas. 'Bread, Milk' matches. 'A, B' fails
                // because each item needs two characters, and five items or a trailing comma also
                // fail.
                Pattern billboardPattern = Pattern.compile("^\\s*\\w[^,]+?\\s*(,\\s*\\w[^,]+?\\s*){0,3}$");
                Matcher billboardMatcher = billboardPattern.matcher(input);
                if (billboardMatcher.matches()) {
                    // Clear error and enable button
                    TextView clearedField = this.shop.billboardText;
                    if (clearedField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                        throw null;
                    }
                    clearedField.setError(null);
                    View editBillboardMenu = this.shop.saveBillboardButton;
                    if (editBillboardMenu != null) {
                        editBillboardMenu.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                        throw null;
                    }
                } else {
                    TextView secondErrorField = this.shop.billboardText;
                    if (secondErrorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                        throw null;
                    }
                    secondErrorField.setError("Enter 1 to 4 items separated by commas.");
                }
                return;
            }
            case 3: {
                // Category branch: the text must be one of three scopes and must also fit the
                // account's plan limit.
                TextInputEditText categoryField = this.shop.categoryTypeText;
                if (categoryField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                    throw null;
                }
                String input = String.valueOf(categoryField.getText());
                // The plan's allowed list is used only to build the error message; membership
                // itself is tested against the fixed three-item list below.
                String[] arrShopStatus = Shop.getAllowedCategories(this.shop.loginData.getAccountType());

                List<String> validCategories = CollectionsKt.listOf(new String[]{"Local", "National", "International"});
                // Exact, case-sensitive match: 'Local' passes this test, while 'local' or an empty
                // field shows the allowed list and disables the button.
                if (!validCategories.contains(input)) {
                    TextView errorField = this.shop.categoryTypeText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                        throw null;
                    }
                    // A limit of -1 means no truncation, so every allowed category is listed after
                    // 'Allowed: '.
                    errorField.setError("Allowed: ".concat(ArraysKt.joinToString(arrShopStatus, ", ", "", "", -1, "...", null)));
                    View editCategoryButton = this.shop.saveCategoryButton;
                    if (editCategoryButton != null) {
                        editCategoryButton.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCategoryType");
                        throw null;
                    }
                }
                // A recognized category can still exceed the account's plan. A non-null message
                // from getPlanLimitError is shown and disables the button, while null clears the
                // error and enables it.
                String planError = Shop.getPlanLimitError(input, this.shop.loginData.getAccountType());
                if (planError != null) {
                    TextView limitField = this.shop.categoryTypeText;
                    if (limitField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                        throw null;
                    }
                    limitField.setError(planError);
                    View editCategoryButton = this.shop.saveCategoryButton;
                    if (editCategoryButton != null) {
                        editCategoryButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCategoryType");
                        throw null;
                    }
                } else {
                    TextView errorField = this.shop.categoryTypeText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                        throw null;
                    }
                    errorField.setError(null);
                    View editCategoryButton = this.shop.saveCategoryButton;
                    if (editCategoryButton != null) {
                        editCategoryButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editCategoryType");
                        throw null;
                    }
                }
                return;
            }
            case 2: {
                // Availability branch: two accepted words, and the save button follows the result
                // in both directions.
                TextInputEditText statusField = this.shop.availabilityStatusText;
                if (statusField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                    throw null;
                }
                String input = String.valueOf(statusField.getText());
                // Only the exact words Online or Offline pass; unlike the age and gender branches,
                // empty text is an error here and disables the button.
                if (input.equals("Online") || input.equals("Offline")) {
                    // Clear error and enable button
                    TextView clearedField = this.shop.availabilityStatusText;
                    if (clearedField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                        throw null;
                    }
                    clearedField.setError(null);
                    View editAvailabilityButton = this.shop.saveAvailabilityButton;
                    if (editAvailabilityButton != null) {
                        editAvailabilityButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                        throw null;
                    }
                } else {
                    TextView errorField = this.shop.availabilityStatusText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                        throw null;
                    }
                    errorField.setError("Correct Format: Online or Offline");
                    View editAvailabilityButton = this.shop.saveAvailabilityButton;
                    if (editAvailabilityButton != null) {
                        editAvailabilityButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                // Geographic-area branch: it accepts a latitude with N or S followed by a
                // longitude with E or W.
                TextInputEditText areaField = this.shop.geographicalAreaText;
                if (areaField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                    throw null;
                }
                String input = String.valueOf(areaField.getText());
                // Blank input is rejected before the pattern runs and disables the save button.
                if (input.length() == 0 || StringsKt.isBlank(input)) {
                    TextView errorField = this.shop.geographicalAreaText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                    errorField.setError("Correct Format: Lat° Dir, Lon° Dir");
                    View editGeoAreaButton = this.shop.saveGeographicalAreaButton;
                    if (editGeoAreaButton != null) {
                        editGeoAreaButton.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                        throw null;
                    }
                }

                // Latitude then longitude: degrees with optional minutes and seconds, each followed by its direction
                Pattern pattern = Pattern.compile("^\\s*(\\d{1,2}(?:[.,]\\d+)?)\\s*°?\\s*(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['′]?\\s*)?(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|″)?\\s*)?([NSns])\\s*(?:,|\\s+)\\s*(\\d{1,3}(?:[.,]\\d+)?)\\s*°?\\s*(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['′]?\\s*)?(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|″)?\\s*)?([EWew])\\s*$", 4);
                // Examples: '33° S, 18° E', '33 55 S 18 25 E' and '33.9 s, 18.4 e' all match,
                // since the marks, minutes, seconds and comma are optional and directions may be
                // lowercase. Only digit counts are checked, so '99 N, 999 E' matches too.
                Matcher matcher = pattern.matcher(input);

                if (matcher.matches()) {
                    TextView clearedField = this.shop.geographicalAreaText;
                    if (clearedField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                    clearedField.setError(null);
                    View editGeoAreaButton = this.shop.saveGeographicalAreaButton;
                    if (editGeoAreaButton != null) {
                        editGeoAreaButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                        throw null;
                    }
                } else {
                    TextView errorField = this.shop.geographicalAreaText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                    errorField.setError("• Lat° Dir, Lon° Dir\n• Lat° Min' Dir, Lon° Min' Dir\n• Lat° Min' Sec\" Dir, Lon° Min' Sec\" Dir");
                }
                return;
            }
            case 0: {
                // Shop-name branch: blank or placeholder-like names are rejected before the
                // capitalization pattern runs.
                TextInputEditText nameField = this.shop.shopNameText;
                if (nameField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopName");
                    throw null;
                }
                String input = String.valueOf(nameField.getText());
                // Early rejection covers blank text and any name containing 'Fake' or 'Shop Name',
                // matched case-sensitively because ignoreCase is false. 'Best Shop Names' is
                // rejected here, while 'fake' goes on to the pattern.
                if (input.length() == 0 || StringsKt.isBlank(input) || StringsKt.contains(input, "Fake", false) || StringsKt.contains(input, "Shop Name", false)) {
                    TextView errorField = this.shop.shopNameText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                        throw null;
                    }
                    errorField.setError("Invalid format. Begin words with capital letters!");
                    View editShopName = this.shop.saveShopNameButton;
                    if (editShopName != null) {
                        editShopName.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                        throw null;
                    }
                }

                // Words are separated by single spaces, and each starts with a capital letter or a
                // digit and holds only ASCII letters and digits. 'My Shop 24' matches, while 'my
                // Shop', 'My  Shop' with two spaces, and 'Café' fail.
                Pattern pattern = Pattern.compile("^([A-Z0-9][a-zA-Z0-9]*)(\\s[A-Z0-9][a-zA-Z0-9]*)*$");
                Matcher matcher = pattern.matcher(input);
                if (matcher.matches()) {
                    TextView clearedField = this.shop.shopNameText;
                    if (clearedField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                        throw null;
                    }
                    clearedField.setError(null);
                    View editShopName = this.shop.saveShopNameButton;
                    if (editShopName != null) {
                        editShopName.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                        throw null;
                    }
                } else {
                    TextView errorField = this.shop.shopNameText;
                    if (errorField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                        throw null;
                    }
                    errorField.setError("Invalid format. Begin words with capital letters!");
                }
                return;
            }
            default: {
                // Account-number branch: reached for every flags value other than 0 through 13.
                AppCompatEditText accountNumberField = this.shop.accountNumberText;
                if (accountNumberField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAccountNumberText");
                    throw null;
                }
                String accountNumber = String.valueOf(accountNumberField.getText());
                View shopConfirmAccountNumberCheckbox = this.shop.confirmAccountNumberCheckbox;
                if (shopConfirmAccountNumberCheckbox != null) {
                    // The confirm checkbox is enabled only for 7 to 11 characters; for example, 10
                    // digits enable it and 12 disable it. Characters are counted, not checked for
                    // digits.
                    shopConfirmAccountNumberCheckbox.setEnabled(7 <= accountNumber.length() && accountNumber.length() < 12);
                    // validateWithdrawal runs after the checkbox update, whatever the length.
                    this.shop.validateWithdrawal();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopConfirmAccountNumberCheckbox");
                    throw null;
                }
            }
        }
    }

    /**
     * No work happens before or during an edit; every check runs in afterTextChanged, once the
     * text has changed.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Left empty like beforeTextChanged, so text in mid-change is never validated.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void skipChange27(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange04(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange40(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange28(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange32(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange36(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange35(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange29(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange30(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange33(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange39(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange01(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange38(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange52(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange41(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange37(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange43(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange45(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange46(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange42(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange47(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange31(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange49(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange44(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange03(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange02(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange48(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange51(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange34(int i, int i1, int i2, CharSequence sequence) {
    }

    private final void skipChange50(int i, int i1, int i2, CharSequence sequence) {
    }
}
