/*
 * Makes the gender and age checkboxes of a Markets screen behave as two single-choice groups. When
 * a box becomes checked, the listener writes that option's word into the group's result label,
 * unchecks the other boxes of the same group, and then asks Markets to apply its filters. Age
 * choices also collapse the options panel and show the result panel. All views are read from
 * Markets fields on each event, so those fields must be assigned before any box can change state.
 * Unchecking a box never changes the label and never reapplies filters.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.valdera.zero.view.Markets;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is made per checkbox. Its kind, fixed at construction, picks the switch branch, and
 * so which label text and which sibling boxes each change event touches.
 */
public final class AisleFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 7 each have their own branch. 8 and any other byte, negatives included, fall to
     * the default Adult branch.
     */
    public final byte kind;
    /**
     * The screen's view fields are read afresh on each event rather than cached here, so views
     * assigned after construction are still found.
     */
    public final Markets markets;

    /**
     * Stores the screen and kind exactly as given and attaches nothing; the caller registers this
     * listener on the checkbox.
     */
    public AisleFilterCheckedListener(Markets markets, byte kind) {
        this.kind = kind;
        this.markets = markets;
    }

    // kind 0-3 select a gender option, 4 and up select an age option
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        byte kind = this.kind;
        Markets markets = this.markets;
        // Every branch below is wrapped in an isChecked test, so an uncheck event changes nothing:
        // the label keeps its last text and the filters are not reapplied.
        switch (kind) {
            case 0: {
                boolean filterActive = Markets.isActive;
                // This guard also matters for the sibling resets below. setChecked(false) fires a
                // box's change listener when its state changes, and if that box carries one of
                // these listeners, the event arrives with isChecked false and stops here. As a
                // result, applyFilters runs once per user choice.
                if (isChecked) {
                    TextView genderText = markets.aisleFilterResulCategoryGenderText;
                    // Lateinit check: a null field throws UninitializedPropertyAccessException
                    // naming the property, so the screen must have bound its views before any box
                    // can fire.
                    if (genderText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryGenderText");
                        throw null;
                    }
                    // The label is written before the siblings are cleared. If a later field turns
                    // out null, the exception leaves this text set, the boxes partly cleared and
                    // the filters not reapplied.
                    genderText.setText("None");
                    // Clearing the other three gender boxes keeps the group single-choice. For
                    // example, checking None while Male is checked leaves only None checked and
                    // the label reading None.
                    MaterialCheckBox maleBox = markets.aisleFilterOptionsCategoryGenderMaleCheckbox;
                    if (maleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderMaleCheckbox");
                        throw null;
                    }
                    maleBox.setChecked(false);
                    MaterialCheckBox femaleBox = markets.aisleFilterOptionsCategoryGenderFemaleCheckbox;
                    if (femaleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderFemaleCheckbox");
                        throw null;
                    }
                    femaleBox.setChecked(false);
                    MaterialCheckBox unisexBox = markets.aisleFilterOptionsCategoryGenderUnisexCheckbox;
                    if (unisexBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderUnisexCheckbox");
                        throw null;
                    }
                    unisexBox.setChecked(false);
                    // Called last so that the filter pass sees the finished state of the label and
                    // of every box in the group.
                    markets.applyFilters();
                }
                return;
            }
            // Male: the same steps as None, with the None box taking Male's place among the boxes
            // cleared.
            case 1: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    // All four gender branches write to this one TextView, so after a gender pick
                    // it shows that pick's word.
                    TextView genderText = markets.aisleFilterResulCategoryGenderText;
                    if (genderText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryGenderText");
                        throw null;
                    }
                    genderText.setText("Male");
                    // Clearing None here means a user moving from None to Male ends with only Male
                    // checked; Female and Unisex are cleared next in case either was set.
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsGenderNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsGenderNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox femaleBox = markets.aisleFilterOptionsCategoryGenderFemaleCheckbox;
                    if (femaleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderFemaleCheckbox");
                        throw null;
                    }
                    femaleBox.setChecked(false);
                    MaterialCheckBox unisexBox = markets.aisleFilterOptionsCategoryGenderUnisexCheckbox;
                    if (unisexBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderUnisexCheckbox");
                        throw null;
                    }
                    unisexBox.setChecked(false);
                    // Only gender views were changed above; the age label, the age boxes and the
                    // panel visibility keep their current state.
                    markets.applyFilters();
                }
                return;
            }
            // Female: writes Female and clears None, Male and Unisex, then reapplies filters.
            case 2: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView genderText = markets.aisleFilterResulCategoryGenderText;
                    if (genderText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryGenderText");
                        throw null;
                    }
                    genderText.setText("Female");
                    // After this runs, Female is not left checked beside None.
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsGenderNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsGenderNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox maleBox = markets.aisleFilterOptionsCategoryGenderMaleCheckbox;
                    if (maleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderMaleCheckbox");
                        throw null;
                    }
                    maleBox.setChecked(false);
                    MaterialCheckBox unisexBox = markets.aisleFilterOptionsCategoryGenderUnisexCheckbox;
                    if (unisexBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderUnisexCheckbox");
                        throw null;
                    }
                    unisexBox.setChecked(false);
                    markets.applyFilters();
                }
                return;
            }
            // Unisex: writes Unisex and clears None, Male and Female, so a tap on Unisex after
            // Female leaves Unisex as the only gender box checked.
            case 3: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView genderText = markets.aisleFilterResulCategoryGenderText;
                    if (genderText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryGenderText");
                        throw null;
                    }
                    // Unisex belongs to kind 3, the last gender kind; kind 4 starts the age group.
                    genderText.setText("Unisex");
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsGenderNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsGenderNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox maleBox = markets.aisleFilterOptionsCategoryGenderMaleCheckbox;
                    if (maleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderMaleCheckbox");
                        throw null;
                    }
                    maleBox.setChecked(false);
                    MaterialCheckBox femaleBox = markets.aisleFilterOptionsCategoryGenderFemaleCheckbox;
                    if (femaleBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryGenderFemaleCheckbox");
                        throw null;
                    }
                    femaleBox.setChecked(false);
                    markets.applyFilters();
                }
                return;
            }
            // Age None: like the gender branches, but it also swaps panels and works on the age
            // label and the four other age boxes.
            case 4: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    // Age choices use a separate label, so a gender pick and an age pick each keep
                    // their own text.
                    TextView ageText = markets.aisleFilterResulCategoryAgeText;
                    if (ageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryAgeText");
                        throw null;
                    }
                    ageText.setText("None");
                    // Every age branch hides the options panel, so picking an age option closes
                    // it, while the gender branches leave panel visibility unchanged.
                    View optionsLayout = markets.aisleFilterOptions;
                    if (optionsLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsLayout");
                        throw null;
                    }
                    // 8 is View.GONE, which removes the panel from layout rather than just hiding
                    // it; the 0 below is View.VISIBLE for the result panel.
                    optionsLayout.setVisibility(8);
                    View resultLayout = markets.aisleFilterResultLayout;
                    if (resultLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResultLayout");
                        throw null;
                    }
                    resultLayout.setVisibility(0);
                    // Clears Baby, Kid, Teen and Adult so that None is the only age box left
                    // checked.
                    MaterialCheckBox babyBox = markets.aisleFilterCategoryAgeBabyCheckbox;
                    if (babyBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeBabyCheckbox");
                        throw null;
                    }
                    babyBox.setChecked(false);
                    MaterialCheckBox kidBox = markets.aisleFilterCategoryAgeKidCheckbox;
                    if (kidBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeKidCheckbox");
                        throw null;
                    }
                    kidBox.setChecked(false);
                    MaterialCheckBox teenBox = markets.aisleFilterCategoryAgeTeenCheckbox;
                    if (teenBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeTeenCheckbox");
                        throw null;
                    }
                    teenBox.setChecked(false);
                    MaterialCheckBox adultBox = markets.aisleFilterOptionsCategoryAgeAdultCheckbox;
                    if (adultBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryAgeAdultCheckbox");
                        throw null;
                    }
                    adultBox.setChecked(false);
                    // Runs after the panels are swapped, so the filter pass starts with the result
                    // panel already showing.
                    markets.applyFilters();
                }
                return;
            }
            // Baby: the same panel swap as age None, then clears None, Kid, Teen and Adult. For
            // example, Kid then Baby leaves Baby alone checked and the label reading Baby.
            case 5: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView ageText = markets.aisleFilterResulCategoryAgeText;
                    if (ageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryAgeText");
                        throw null;
                    }
                    // Each age branch writes its word first, then touches the panels, then the
                    // boxes, in the same order as age None.
                    ageText.setText("Baby");
                    View optionsLayout = markets.aisleFilterOptions;
                    if (optionsLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsLayout");
                        throw null;
                    }
                    optionsLayout.setVisibility(8);
                    View resultLayout = markets.aisleFilterResultLayout;
                    if (resultLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResultLayout");
                        throw null;
                    }
                    resultLayout.setVisibility(0);
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsAgeNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsAgeNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox kidBox = markets.aisleFilterCategoryAgeKidCheckbox;
                    if (kidBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeKidCheckbox");
                        throw null;
                    }
                    kidBox.setChecked(false);
                    MaterialCheckBox teenBox = markets.aisleFilterCategoryAgeTeenCheckbox;
                    if (teenBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeTeenCheckbox");
                        throw null;
                    }
                    teenBox.setChecked(false);
                    MaterialCheckBox adultBox = markets.aisleFilterOptionsCategoryAgeAdultCheckbox;
                    if (adultBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryAgeAdultCheckbox");
                        throw null;
                    }
                    adultBox.setChecked(false);
                    markets.applyFilters();
                }
                return;
            }
            // Kid: writes Kid, swaps panels, clears None, Baby, Teen and Adult, then reapplies
            // filters.
            case 6: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView ageText = markets.aisleFilterResulCategoryAgeText;
                    if (ageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryAgeText");
                        throw null;
                    }
                    ageText.setText("Kid");
                    View optionsLayout = markets.aisleFilterOptions;
                    if (optionsLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsLayout");
                        throw null;
                    }
                    optionsLayout.setVisibility(8);
                    View resultLayout = markets.aisleFilterResultLayout;
                    if (resultLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResultLayout");
                        throw null;
                    }
                    resultLayout.setVisibility(0);
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsAgeNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsAgeNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox babyBox = markets.aisleFilterCategoryAgeBabyCheckbox;
                    if (babyBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeBabyCheckbox");
                        throw null;
                    }
                    babyBox.setChecked(false);
                    MaterialCheckBox teenBox = markets.aisleFilterCategoryAgeTeenCheckbox;
                    if (teenBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeTeenCheckbox");
                        throw null;
                    }
                    teenBox.setChecked(false);
                    MaterialCheckBox adultBox = markets.aisleFilterOptionsCategoryAgeAdultCheckbox;
                    if (adultBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryAgeAdultCheckbox");
                        throw null;
                    }
                    adultBox.setChecked(false);
                    markets.applyFilters();
                }
                return;
            }
            // Teen: writes Teen, swaps panels, clears None, Baby, Kid and Adult, then reapplies
            // filters.
            case 7: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView ageText = markets.aisleFilterResulCategoryAgeText;
                    if (ageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryAgeText");
                        throw null;
                    }
                    ageText.setText("Teen");
                    View optionsLayout = markets.aisleFilterOptions;
                    if (optionsLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsLayout");
                        throw null;
                    }
                    optionsLayout.setVisibility(8);
                    View resultLayout = markets.aisleFilterResultLayout;
                    if (resultLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResultLayout");
                        throw null;
                    }
                    resultLayout.setVisibility(0);
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsAgeNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsAgeNoneCheckbox");
                        throw null;
                    }
                    noneBox.setChecked(false);
                    MaterialCheckBox babyBox = markets.aisleFilterCategoryAgeBabyCheckbox;
                    if (babyBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeBabyCheckbox");
                        throw null;
                    }
                    babyBox.setChecked(false);
                    MaterialCheckBox kidBox = markets.aisleFilterCategoryAgeKidCheckbox;
                    if (kidBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeKidCheckbox");
                        throw null;
                    }
                    kidBox.setChecked(false);
                    MaterialCheckBox adultBox = markets.aisleFilterOptionsCategoryAgeAdultCheckbox;
                    if (adultBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsCategoryAgeAdultCheckbox");
                        throw null;
                    }
                    adultBox.setChecked(false);
                    markets.applyFilters();
                }
                return;
            }
            // Adult branch, reached by kind 8 and by any kind outside 0 to 7. A listener built
            // with kind 9 or -1 would also write Adult and clear the other four age boxes.
            default: {
                boolean filterActive = Markets.isActive;
                if (isChecked) {
                    TextView ageText = markets.aisleFilterResulCategoryAgeText;
                    if (ageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResulCategoryAgeText");
                        throw null;
                    }
                    ageText.setText("Adult");
                    // The panel swap happens even when the panel is already hidden; setting the
                    // same visibility again leaves it as it was.
                    View optionsLayout = markets.aisleFilterOptions;
                    if (optionsLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsLayout");
                        throw null;
                    }
                    optionsLayout.setVisibility(8);
                    View resultLayout = markets.aisleFilterResultLayout;
                    if (resultLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterResultLayout");
                        throw null;
                    }
                    resultLayout.setVisibility(0);
                    MaterialCheckBox noneBox = markets.aisleFilterOptionsAgeNoneCheckbox;
                    if (noneBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterOptionsAgeNoneCheckbox");
                        throw null;
                    }
                    // Adult is the one age box not cleared here, because it is the box this branch
                    // stands for.
                    noneBox.setChecked(false);
                    MaterialCheckBox babyBox = markets.aisleFilterCategoryAgeBabyCheckbox;
                    if (babyBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeBabyCheckbox");
                        throw null;
                    }
                    babyBox.setChecked(false);
                    MaterialCheckBox kidBox = markets.aisleFilterCategoryAgeKidCheckbox;
                    if (kidBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeKidCheckbox");
                        throw null;
                    }
                    kidBox.setChecked(false);
                    MaterialCheckBox teenBox = markets.aisleFilterCategoryAgeTeenCheckbox;
                    if (teenBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aisleFilterCategoryAgeTeenCheckbox");
                        throw null;
                    }
                    teenBox.setChecked(false);
                    // Last step, as in every branch: filters are reapplied only after the group is
                    // consistent.
                    markets.applyFilters();
                }
                return;
            }
        }
    }
}
