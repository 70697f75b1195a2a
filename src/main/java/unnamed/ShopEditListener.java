/*
 * Reacts to clicks on the Shop form's edit buttons, with kind choosing the target: 0 shopNameText,
 * 1 shopBioText, 2 shopGeographicalArea, 3 shopAvailabilityStatus, 4 a category dialog, any other
 * value shopCurrency. For a text target each click toggles a flag on Shop: from false it enables
 * and focuses the field and shows a red check; from true it unfocuses and disables the field,
 * restores the green edit icon and copies the text into the shared holder. Starting an edit also
 * reveals five form sections while a marker wrapper is GONE. Cases 2 and 4 open dialogs that get
 * the same Shop and holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.valdera.zero.R;
import com.valdera.zero.view.Shop;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AlertDialog;

/**
 * One instance serves one button: kind and shop are fixed at construction, while every click
 * re-reads the Shop view fields and flags, so views assigned after the listener was built are
 * still found.
 */
public final class ShopEditListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 5 each have their own case; any other byte,
     * negatives included, runs the default currency case, so an unexpected kind edits currency
     * rather than throwing.
     */
    public final byte kind;
    /**
     * The screen whose views and flags are read and changed; it is also passed as the Context for
     * colour lookups and dialog builders, so it must be an Android Context.
     */
    public final Shop shop;
    /**
     * Shared result slot: each lock step writes the field's text here as a String, and cases 2 and
     * 4 hand it to their dialog listeners. Its element is never read in this class.
     */
    public final Ref.ObjectRef target;

    /**
     * Uses the caller's ObjectRef as is, so text written on lock is visible to any other code
     * holding that same ref.
     */
    public ShopEditListener(Shop shop, Ref.ObjectRef holder, byte kind) {
        this.kind = kind;
        this.shop = shop;
        this.target = holder;
    }

    /** Shop's form: the field's current text starts a new holder of its own. */
    public ShopEditListener(Shop shop, String text, byte kind) {
        // Delegates with a new, empty ObjectRef, so this listener's holder starts out separate
        // from every other one.
        this(shop, new Ref.ObjectRef(), kind);
        // Seeding the holder has to follow this(...), since Java allows no statement before a
        // delegating constructor call; until the first lock the holder keeps the text given here.
        this.target.element = text;
    }

    /**
     * The clicked view is ignored; what the click does depends only on kind and on the current
     * Shop state.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both locals come from final fields, so they stay the same for the whole call; holder is
        // only needed by the lock branches and the two dialog cases.
        Shop shop = this.shop;
        Ref.ObjectRef holder = this.target;
        // No case falls through: every path inside each case ends in return or throw, which this
        // switch relies on because it has no break statements.
        switch (this.kind) {
            // Shop name. The edit start runs when isShopNameSaved is false; the else branch locks
            // the field again.
            case 0:
                // The flag is true while the field is open for editing and false while it is
                // locked, so two clicks bring it back to where it started.
                if (!shop.isShopNameSaved) {
                    // The flag flips before any view is touched, so if a view below is missing and
                    // the call throws, the flag already reads true while the field was never
                    // enabled.
                    shop.isShopNameSaved = true;
                    View shopNameText = shop.shopNameText;
                    // A null view means the lateinit property was never assigned; the matching
                    // else branch then throws UninitializedPropertyAccessException naming it.
                    if (shopNameText != null) {
                        shopNameText.setEnabled(true);
                        // The field is read and null-checked again rather than reused, so this
                        // access has its own throw path just like the first.
                        View shopNameText2 = shop.shopNameText;
                        if (shopNameText2 != null) {
                            shopNameText2.requestFocus();
                            AppCompatImageView editShopName = shop.editShopName;
                            if (editShopName != null) {
                                // While editing, the button shows the check drawable; the lock
                                // branch puts baseline_edit_24 back, so the icon shows which step
                                // the next click performs.
                                editShopName.setImageResource(R.drawable.baseline_check_24);
                                ImageView editShopNameIcon = shop.editShopName;
                                if (editShopNameIcon != null) {
                                    // Shop is passed as the Context that resolves the colour
                                    // resource; the red tint pairs with the check icon, and the
                                    // lock branch sets green_dark instead.
                                    editShopNameIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    View shopAvailabilityStatusWrapper = shop.shopAvailabilityStatusWrapper;
                                    if (shopAvailabilityStatusWrapper != null) {
                                        // 8 is View.GONE. The availability wrapper acts as the
                                        // marker for the whole group: the five sections are
                                        // revealed only while it is still gone, so the reveal
                                        // happens on the first edit start of any field, unless
                                        // something hides the wrapper again.
                                        if (shopAvailabilityStatusWrapper.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper2 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper2 != null) {
                                                // 0 is View.VISIBLE. Sections appear in a fixed
                                                // order, availability, billboard, currency,
                                                // category, create-or-update, and a missing one
                                                // throws with the earlier ones already shown.
                                                shopAvailabilityStatusWrapper2.setVisibility(0);
                                                View shopBillBoardWrapper = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper != null) {
                                                    shopBillBoardWrapper.setVisibility(0);
                                                    View shopCurrencyWrapper = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper != null) {
                                                        shopCurrencyWrapper.setVisibility(0);
                                                        View shopCategoryTypeWrapper = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper != null) {
                                                            shopCategoryTypeWrapper.setVisibility(0);
                                                            View shopCreateOrUpdateStore = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore != null) {
                                                                shopCreateOrUpdateStore.setVisibility(0);
                                                                // This return ends case 0 after a full reveal;
                                                                // without it control would run on into case 1.
                                                                return;
                                                            } else {
                                                                // throwUninitializedPropertyAccessException always
                                                                // throws, so the throw null after it never runs; it
                                                                // only tells Java that the branch cannot complete
                                                                // normally.
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            // Thrown at this point, availability, billboard and
                                                            // currency are already visible while category and
                                                            // create-or-update stay hidden.
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // The group is already visible, so the edit start is
                                            // complete with nothing more to show.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                        throw null;
                                    }
                                } else {
                                    // Both editShopName reads report the same name, so the message
                                    // does not tell which of the two reads failed.
                                    Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                                throw null;
                            }
                        } else {
                            // The reported property name is shopName, so stack traces show that
                            // name rather than shopNameText.
                            Intrinsics.throwUninitializedPropertyAccessException("shopName");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                        throw null;
                    }
                } else {
                    // Lock branch: the field loses focus first, then the flag is reset and the
                    // field disabled.
                    View shopNameText3 = shop.shopNameText;
                    if (shopNameText3 != null) {
                        shopNameText3.clearFocus();
                        // The flag is reset before the remaining views are read, so a missing view
                        // below throws with the flag already false.
                        shop.isShopNameSaved = false;
                        View shopNameText4 = shop.shopNameText;
                        if (shopNameText4 != null) {
                            shopNameText4.setEnabled(false);
                            AppCompatImageView editShopName2 = shop.editShopName;
                            if (editShopName2 != null) {
                                // The edit drawable and the green_dark tint restore the idle look
                                // of the button.
                                editShopName2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editShopNameIcon2 = shop.editShopName;
                                if (editShopNameIcon2 != null) {
                                    editShopNameIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopNameText5 = shop.shopNameText;
                                    if (shopNameText5 != null) {
                                        // Only the lock step writes the holder, so while the field
                                        // is being edited the holder keeps the text from the last
                                        // lock or from construction. String.valueOf turns the
                                        // Editable into a plain String; a null from getText()
                                        // would become the text null.
                                        holder.element = String.valueOf(shopNameText5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopName");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopName");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopName");
                        throw null;
                    }
                }
            // Shop bio: the same toggle as case 0, driven by isShopBioSaved, with shopBioText as
            // the field and editShopBio as its button.
            case 1:
                if (!shop.isShopBioSaved) {
                    // As in case 0, the flag changes before the views are checked, so a missing
                    // view leaves it set with the field still disabled.
                    shop.isShopBioSaved = true;
                    View shopBioText = shop.shopBioText;
                    if (shopBioText != null) {
                        shopBioText.setEnabled(true);
                        View shopBioText2 = shop.shopBioText;
                        if (shopBioText2 != null) {
                            shopBioText2.requestFocus();
                            AppCompatImageView editShopBio = shop.editShopBio;
                            if (editShopBio != null) {
                                // Check icon and red tint mark the bio as open; both return to the
                                // edit icon and green_dark when it locks.
                                editShopBio.setImageResource(R.drawable.baseline_check_24);
                                ImageView editShopBioIcon = shop.editShopBio;
                                if (editShopBioIcon != null) {
                                    editShopBioIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    View shopAvailabilityStatusWrapper3 = shop.shopAvailabilityStatusWrapper;
                                    if (shopAvailabilityStatusWrapper3 != null) {
                                        // The reveal test again uses
                                        // shopAvailabilityStatusWrapper, so opening the bio first
                                        // also shows the other sections.
                                        if (shopAvailabilityStatusWrapper3.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper4 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper4 != null) {
                                                shopAvailabilityStatusWrapper4.setVisibility(0);
                                                View shopBillBoardWrapper2 = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper2 != null) {
                                                    shopBillBoardWrapper2.setVisibility(0);
                                                    View shopCurrencyWrapper2 = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper2 != null) {
                                                        shopCurrencyWrapper2.setVisibility(0);
                                                        View shopCategoryTypeWrapper2 = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper2 != null) {
                                                            shopCategoryTypeWrapper2.setVisibility(0);
                                                            View shopCreateOrUpdateStore2 = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore2 != null) {
                                                                shopCreateOrUpdateStore2.setVisibility(0);
                                                                // Ends case 1 after the reveal so control cannot
                                                                // reach case 2.
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // Sections already visible: the edit start is
                                            // finished.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                throw null;
                            }
                        } else {
                            // The reported property name for the bio field is shopBio.
                            Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                        throw null;
                    }
                } else {
                    View shopBioText3 = shop.shopBioText;
                    if (shopBioText3 != null) {
                        // Lock branch for the bio: unfocus, reset the flag, disable, then restore
                        // the idle icon.
                        shopBioText3.clearFocus();
                        shop.isShopBioSaved = false;
                        View shopBioText4 = shop.shopBioText;
                        if (shopBioText4 != null) {
                            shopBioText4.setEnabled(false);
                            AppCompatImageView editShopBio2 = shop.editShopBio;
                            if (editShopBio2 != null) {
                                editShopBio2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editShopBioIcon2 = shop.editShopBio;
                                if (editShopBioIcon2 != null) {
                                    editShopBioIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopBioText5 = shop.shopBioText;
                                    if (shopBioText5 != null) {
                                        // The bio text replaces whatever the holder held; it is
                                        // written only here, on lock.
                                        holder.element = String.valueOf(shopBioText5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editShopBio");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBio");
                        throw null;
                    }
                }
            // Geographical area: the text toggle of case 0 applied to shopGeographicalArea and
            // editGeographicalArea, plus a dialog that asks about using the current location each
            // time editing starts.
            case 2:
                if (!shop.isShopGeoSaved) {
                    // The flag is set before any view is read, as in the other text cases.
                    shop.isShopGeoSaved = true;
                    View shopGeographicalArea = shop.shopGeographicalArea;
                    if (shopGeographicalArea != null) {
                        shopGeographicalArea.setEnabled(true);
                        View shopGeographicalArea2 = shop.shopGeographicalArea;
                        if (shopGeographicalArea2 != null) {
                            shopGeographicalArea2.requestFocus();
                            AppCompatImageView editGeographicalArea = shop.editGeographicalArea;
                            if (editGeographicalArea != null) {
                                // The check icon and red tint are applied before the dialog is
                                // shown.
                                editGeographicalArea.setImageResource(R.drawable.baseline_check_24);
                                ImageView editGeographicalAreaIcon = shop.editGeographicalArea;
                                if (editGeographicalAreaIcon != null) {
                                    editGeographicalAreaIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    // The dialog is built and shown before the reveal check, so it
                                    // opens on every edit start, even when the sections are
                                    // already visible.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(shop).setTitle("Use Current Location?");
                                    builder.setMessage("Please select an option.");
                                    // Yes goes to DialogClickHandler with the Shop, the shared
                                    // holder and selector 1; whatever that handler does happens
                                    // after this method has returned.
                                    builder.setPositiveButton("Yes", new DialogClickHandler(shop, holder, (byte) 1));
                                    // No goes to DialogClickListener2 with selector 8, which gets
                                    // neither the Shop nor the holder.
                                    builder.setNegativeButton("No", new DialogClickListener2((byte) 8));
                                    // show() does not wait for an answer: the code below runs at
                                    // once while the dialog is open, and a button choice is
                                    // handled later by the listeners set above.
                                    builder.show();
                                    View shopAvailabilityStatusWrapper5 = shop.shopAvailabilityStatusWrapper;
                                    if (shopAvailabilityStatusWrapper5 != null) {
                                        // Same GONE test on shopAvailabilityStatusWrapper; if the
                                        // wrapper is missing, the dialog has already been shown by
                                        // the time the exception is thrown.
                                        if (shopAvailabilityStatusWrapper5.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper6 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper6 != null) {
                                                shopAvailabilityStatusWrapper6.setVisibility(0);
                                                View shopBillBoardWrapper3 = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper3 != null) {
                                                    shopBillBoardWrapper3.setVisibility(0);
                                                    View shopCurrencyWrapper3 = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper3 != null) {
                                                        shopCurrencyWrapper3.setVisibility(0);
                                                        View shopCategoryTypeWrapper3 = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper3 != null) {
                                                            shopCategoryTypeWrapper3.setVisibility(0);
                                                            View shopCreateOrUpdateStore3 = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore3 != null) {
                                                                shopCreateOrUpdateStore3.setVisibility(0);
                                                                // Ends case 2 after revealing the group.
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // Already visible: only the field change and the
                                            // dialog took effect.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                } else {
                    // Lock branch for the area field; unlike the edit start, it opens no dialog.
                    View shopGeographicalArea3 = shop.shopGeographicalArea;
                    if (shopGeographicalArea3 != null) {
                        shopGeographicalArea3.clearFocus();
                        shop.isShopGeoSaved = false;
                        View shopGeographicalArea4 = shop.shopGeographicalArea;
                        if (shopGeographicalArea4 != null) {
                            shopGeographicalArea4.setEnabled(false);
                            AppCompatImageView editGeographicalArea2 = shop.editGeographicalArea;
                            if (editGeographicalArea2 != null) {
                                editGeographicalArea2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editGeographicalAreaIcon2 = shop.editGeographicalArea;
                                if (editGeographicalAreaIcon2 != null) {
                                    editGeographicalAreaIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopGeographicalArea5 = shop.shopGeographicalArea;
                                    if (shopGeographicalArea5 != null) {
                                        // The typed area text goes into the same holder that was
                                        // given to DialogClickHandler, so whichever writes last
                                        // decides what the holder ends with.
                                        holder.element = String.valueOf(shopGeographicalArea5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editGeographicalArea");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                }
            // Availability status: the standard text toggle, driven by isAvailabilitySaved with
            // shopAvailabilityStatus as the field and editAvailabilityStatus as its button.
            case 3:
                if (!shop.isAvailabilitySaved) {
                    // Flag set first; a missing view below leaves it true with the field not
                    // enabled.
                    shop.isAvailabilitySaved = true;
                    View shopAvailabilityStatus = shop.shopAvailabilityStatus;
                    if (shopAvailabilityStatus != null) {
                        shopAvailabilityStatus.setEnabled(true);
                        View shopAvailabilityStatus2 = shop.shopAvailabilityStatus;
                        if (shopAvailabilityStatus2 != null) {
                            shopAvailabilityStatus2.requestFocus();
                            AppCompatImageView editAvailabilityStatus = shop.editAvailabilityStatus;
                            if (editAvailabilityStatus != null) {
                                // Check drawable and red tint show the status field is open.
                                editAvailabilityStatus.setImageResource(R.drawable.baseline_check_24);
                                ImageView editAvailabilityStatusIcon = shop.editAvailabilityStatus;
                                if (editAvailabilityStatusIcon != null) {
                                    editAvailabilityStatusIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    View shopAvailabilityStatusWrapper7 = shop.shopAvailabilityStatusWrapper;
                                    if (shopAvailabilityStatusWrapper7 != null) {
                                        // The reveal test uses shopAvailabilityStatusWrapper, as
                                        // in cases 0, 1, 2, 4 and 5.
                                        if (shopAvailabilityStatusWrapper7.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper8 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper8 != null) {
                                                shopAvailabilityStatusWrapper8.setVisibility(0);
                                                View shopBillBoardWrapper4 = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper4 != null) {
                                                    shopBillBoardWrapper4.setVisibility(0);
                                                    View shopCurrencyWrapper4 = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper4 != null) {
                                                        shopCurrencyWrapper4.setVisibility(0);
                                                        View shopCategoryTypeWrapper4 = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper4 != null) {
                                                            shopCategoryTypeWrapper4.setVisibility(0);
                                                            View shopCreateOrUpdateStore4 = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore4 != null) {
                                                                shopCreateOrUpdateStore4.setVisibility(0);
                                                                // Ends case 3 so control never reaches the dialog
                                                                // code of case 4.
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // Group already shown, so nothing more is done.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                        throw null;
                    }
                } else {
                    View shopAvailabilityStatus3 = shop.shopAvailabilityStatus;
                    if (shopAvailabilityStatus3 != null) {
                        // Lock branch: unfocus, reset isAvailabilitySaved, disable, then restore
                        // the edit icon.
                        shopAvailabilityStatus3.clearFocus();
                        shop.isAvailabilitySaved = false;
                        View shopAvailabilityStatus4 = shop.shopAvailabilityStatus;
                        if (shopAvailabilityStatus4 != null) {
                            shopAvailabilityStatus4.setEnabled(false);
                            AppCompatImageView editAvailabilityStatus2 = shop.editAvailabilityStatus;
                            if (editAvailabilityStatus2 != null) {
                                editAvailabilityStatus2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editAvailabilityStatusIcon2 = shop.editAvailabilityStatus;
                                if (editAvailabilityStatusIcon2 != null) {
                                    editAvailabilityStatusIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopAvailabilityStatus5 = shop.shopAvailabilityStatus;
                                    if (shopAvailabilityStatus5 != null) {
                                        // The status text as typed is stored in the holder; no
                                        // check is made on its content here.
                                        holder.element = String.valueOf(shopAvailabilityStatus5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editAvailabilityStatus");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatus");
                        throw null;
                    }
                }
            // Visibility category: no flag, no field toggle and no holder write here; each click
            // reveals the sections if needed and then shows a list dialog.
            case 4:
                // The category list comes from Shop.getAllowedCategories for the login's account
                // type, and the same array is both the dialog items and data for its listener. It
                // is fetched before the wrapper null check, so it is computed even when that check
                // then throws.
                String[] allowedCategories = Shop.getAllowedCategories(shop.loginData.getAccountType());
                View shopAvailabilityStatusWrapper9 = shop.shopAvailabilityStatusWrapper;
                if (shopAvailabilityStatusWrapper9 != null) {
                    // No early return: when the wrapper is already visible the reveal block is
                    // skipped and control goes straight to the dialog.
                    if (shopAvailabilityStatusWrapper9.getVisibility() == 8) {
                        View shopAvailabilityStatusWrapper10 = shop.shopAvailabilityStatusWrapper;
                        if (shopAvailabilityStatusWrapper10 != null) {
                            shopAvailabilityStatusWrapper10.setVisibility(0);
                            View shopBillBoardWrapper5 = shop.shopBillBoardWrapper;
                            if (shopBillBoardWrapper5 != null) {
                                shopBillBoardWrapper5.setVisibility(0);
                                View shopCurrencyWrapper5 = shop.shopCurrencyWrapper;
                                if (shopCurrencyWrapper5 != null) {
                                    shopCurrencyWrapper5.setVisibility(0);
                                    View shopCategoryTypeWrapper5 = shop.shopCategoryTypeWrapper;
                                    if (shopCategoryTypeWrapper5 != null) {
                                        shopCategoryTypeWrapper5.setVisibility(0);
                                        View shopCreateOrUpdateStore5 = shop.shopCreateOrUpdateStore;
                                        if (shopCreateOrUpdateStore5 != null) {
                                            // No return after the last section, unlike the text
                                            // cases, so the dialog below still opens.
                                            shopCreateOrUpdateStore5.setVisibility(0);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                            throw null;
                        }
                    }
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(shop);
                    // The account type is read again, this time for the dialog title.
                    String accountType = shop.loginData.getAccountType();
                    // A blank value, empty or whitespace only, is shown as basic.
                    if (StringsKt.isBlank(accountType)) {
                        accountType = "basic";
                    }
                    // Capitalises only the first character; Locale.ROOT keeps the result the same
                    // whatever the device language. Example: premium becomes P plus remium, giving
                    // Premium, and a one-letter type such as x becomes X because substring(1) is
                    // empty.
                    if (accountType.length() > 0) {
                        String valueOf = String.valueOf(accountType.charAt(0));
                        String upperCase = valueOf.toUpperCase(Locale.ROOT);
                        accountType = upperCase + accountType.substring(1);
                    }
                    // Title example: account type basic gives Select Shop Visibility (Basic).
                    AlertDialog.Builder titled = alertDialogBuilder.setTitle("Select Shop Visibility (" + accountType + ")");
                    // A String[] is assignable to CharSequence[] through Java array covariance, so
                    // the categories are used as the items directly.
                    CharSequence[] items = allowedCategories;
                    // The listener gets the same array that supplies the items, plus the Shop, the
                    // shared holder and selector 1, so a picked index refers to an entry of
                    // allowedCategories.
                    DialogClickListener dialogClickListener = new DialogClickListener(allowedCategories, shop, holder, (byte) 1);
                    AlertDialog.Builder params = titled;
                    params.setItems(items, dialogClickListener);
                    // Cancel has no listener; pressing it only closes the dialog, and this code
                    // leaves the holder unchanged.
                    titled.setNegativeButton("Cancel", null);
                    titled.show();
                    // Returns once the dialog is up; the choice arrives later through
                    // DialogClickListener.
                    return;
                }
                // Reached only when shopAvailabilityStatusWrapper is null, because the non-null
                // path above always returns or throws.
                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                throw null;
            // Billboard: the text toggle driven by isBillboardSaved, with shopBillboard as the
            // field and editBillboardMenu as its button.
            case 5:
                if (!shop.isBillboardSaved) {
                    // Flag set before the views are checked, as in the other text cases.
                    shop.isBillboardSaved = true;
                    View shopBillboard = shop.shopBillboard;
                    if (shopBillboard != null) {
                        shopBillboard.setEnabled(true);
                        View shopBillboard2 = shop.shopBillboard;
                        if (shopBillboard2 != null) {
                            shopBillboard2.requestFocus();
                            AppCompatImageView editBillboardMenu = shop.editBillboardMenu;
                            if (editBillboardMenu != null) {
                                // The button switches to the check icon with a red tint while the
                                // billboard is open.
                                editBillboardMenu.setImageResource(R.drawable.baseline_check_24);
                                ImageView editBillboardMenuIcon = shop.editBillboardMenu;
                                if (editBillboardMenuIcon != null) {
                                    editBillboardMenuIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    View shopAvailabilityStatusWrapper11 = shop.shopAvailabilityStatusWrapper;
                                    if (shopAvailabilityStatusWrapper11 != null) {
                                        // Reveal test on shopAvailabilityStatusWrapper, shared
                                        // with cases 0 to 4.
                                        if (shopAvailabilityStatusWrapper11.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper12 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper12 != null) {
                                                shopAvailabilityStatusWrapper12.setVisibility(0);
                                                View shopBillBoardWrapper6 = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper6 != null) {
                                                    shopBillBoardWrapper6.setVisibility(0);
                                                    View shopCurrencyWrapper6 = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper6 != null) {
                                                        shopCurrencyWrapper6.setVisibility(0);
                                                        View shopCategoryTypeWrapper6 = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper6 != null) {
                                                            shopCategoryTypeWrapper6.setVisibility(0);
                                                            View shopCreateOrUpdateStore6 = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore6 != null) {
                                                                shopCreateOrUpdateStore6.setVisibility(0);
                                                                // Ends case 5 so control cannot fall into default.
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // Group already shown: the edit start is finished.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                        throw null;
                    }
                } else {
                    View shopBillboard3 = shop.shopBillboard;
                    if (shopBillboard3 != null) {
                        // Lock branch: unfocus, reset the flag, disable, then restore the idle
                        // icon.
                        shopBillboard3.clearFocus();
                        shop.isBillboardSaved = false;
                        View shopBillboard4 = shop.shopBillboard;
                        if (shopBillboard4 != null) {
                            shopBillboard4.setEnabled(false);
                            AppCompatImageView editBillboardMenu2 = shop.editBillboardMenu;
                            if (editBillboardMenu2 != null) {
                                editBillboardMenu2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editBillboardMenuIcon2 = shop.editBillboardMenu;
                                if (editBillboardMenuIcon2 != null) {
                                    editBillboardMenuIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopBillboard5 = shop.shopBillboard;
                                    if (shopBillboard5 != null) {
                                        // The billboard text is stored in the holder on lock only.
                                        holder.element = String.valueOf(shopBillboard5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editBillboardMenu");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopBillboard");
                        throw null;
                    }
                }
            // Currency, and every kind not matched above: the text toggle driven by
            // isCurrencySaved, with shopCurrency as the field and editCurrency as its button.
            default:
                if (!shop.isCurrencySaved) {
                    // Flag set before any view check; a missing view leaves it true.
                    shop.isCurrencySaved = true;
                    View shopCurrency = shop.shopCurrency;
                    if (shopCurrency != null) {
                        shopCurrency.setEnabled(true);
                        View shopCurrency2 = shop.shopCurrency;
                        if (shopCurrency2 != null) {
                            shopCurrency2.requestFocus();
                            AppCompatImageView editCurrency = shop.editCurrency;
                            if (editCurrency != null) {
                                editCurrency.setImageResource(R.drawable.baseline_check_24);
                                ImageView editCurrencyIcon = shop.editCurrency;
                                if (editCurrencyIcon != null) {
                                    editCurrencyIcon.setColorFilter(ContextCompat.getColor(shop, R.color.red));
                                    View shopCurrencyWrapper7 = shop.shopCurrencyWrapper;
                                    if (shopCurrencyWrapper7 != null) {
                                        // Unlike the other cases, the reveal test reads
                                        // shopCurrencyWrapper, and a missing shopCurrencyWrapper
                                        // is reported here before the availability wrapper is ever
                                        // looked at.
                                        if (shopCurrencyWrapper7.getVisibility() == 8) {
                                            View shopAvailabilityStatusWrapper13 = shop.shopAvailabilityStatusWrapper;
                                            if (shopAvailabilityStatusWrapper13 != null) {
                                                // The reveal itself still starts with the
                                                // availability wrapper, so the same five sections
                                                // are shown in the same order as elsewhere.
                                                shopAvailabilityStatusWrapper13.setVisibility(0);
                                                View shopBillBoardWrapper7 = shop.shopBillBoardWrapper;
                                                if (shopBillBoardWrapper7 != null) {
                                                    shopBillBoardWrapper7.setVisibility(0);
                                                    View shopCurrencyWrapper8 = shop.shopCurrencyWrapper;
                                                    if (shopCurrencyWrapper8 != null) {
                                                        shopCurrencyWrapper8.setVisibility(0);
                                                        View shopCategoryTypeWrapper7 = shop.shopCategoryTypeWrapper;
                                                        if (shopCategoryTypeWrapper7 != null) {
                                                            shopCategoryTypeWrapper7.setVisibility(0);
                                                            View shopCreateOrUpdateStore7 = shop.shopCreateOrUpdateStore;
                                                            if (shopCreateOrUpdateStore7 != null) {
                                                                shopCreateOrUpdateStore7.setVisibility(0);
                                                                // Last case of the switch; returning here ends
                                                                // onClick after the reveal.
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                                throw null;
                                            }
                                        } else {
                                            // Currency wrapper already visible, so nothing more is
                                            // shown.
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                        throw null;
                    }
                } else {
                    View shopCurrency3 = shop.shopCurrency;
                    if (shopCurrency3 != null) {
                        // Lock branch: unfocus, reset isCurrencySaved, disable, then restore the
                        // edit icon.
                        shopCurrency3.clearFocus();
                        shop.isCurrencySaved = false;
                        View shopCurrency4 = shop.shopCurrency;
                        if (shopCurrency4 != null) {
                            shopCurrency4.setEnabled(false);
                            AppCompatImageView editCurrency2 = shop.editCurrency;
                            if (editCurrency2 != null) {
                                editCurrency2.setImageResource(R.drawable.baseline_edit_24);
                                ImageView editCurrencyIcon2 = shop.editCurrency;
                                if (editCurrencyIcon2 != null) {
                                    editCurrencyIcon2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    TextInputEditText shopCurrency5 = shop.shopCurrency;
                                    if (shopCurrency5 != null) {
                                        // The currency text is copied into the holder; it is not
                                        // checked or parsed here.
                                        holder.element = String.valueOf(shopCurrency5.getText());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editCurrency");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrency");
                        throw null;
                    }
                }
        }
    }
}
