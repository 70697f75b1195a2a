/*
 * Turns each click on the shop screen into one of eighteen actions, chosen by a byte code fixed
 * when the listener is built: image carousel and pickers, saving the store, validating and
 * uploading an item form, closing panels, paging orders, requesting a withdrawal, switching menu
 * panels, and a profile-image dialog for any other code. The listener holds no state of its own;
 * every branch reads and writes the public fields of one Shop activity. These fields include the
 * picked image URIs and carousel index, the item being edited, the form inputs and the order
 * index, and other branches and Shop's own callbacks rely on them. Long work is handed back to
 * Shop, through uploadSelectedImages with a ShopUploadCallback or through coroutines launched in
 * Shop's lifecycle scope. Each view field is null-checked right before use, and a missing view
 * ends the click with a Kotlin UninitializedPropertyAccessException that names it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseWithdrawal;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Shop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

/**
 * One listener type serves many views. Each instance carries its own action code and the Shop it
 * acts on, so a click only ever changes that one activity.
 */
public final class ShopClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Values 0 to 16 each have a case, and any other value, for example
     * 17 or -1, falls to the default profile-image dialog. It is final, so a view that needs a
     * different action needs a new listener.
     */
    public final byte action;
    /**
     * The activity whose fields every branch works on. It is also used directly as the Context for
     * dialogs, toasts, color lookups and the Markets intent.
     */
    public final Shop shop;

    /**
     * Stores both values as given, with no range or null checks; the action code is only
     * interpreted when a click arrives.
     */
    public ShopClickListener(Shop shop, byte action) {
        this.action = action;
        this.shop = shop;
    }

    /**
     * Dispatches on action alone. Every branch either returns or throws before the end of the
     * switch, so no branch falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (action) {
            // Action 0 opens the photo picker limited to the image MIME family. The picked URI is
            // delivered to the callback registered for productImagePicker in Shop, not to this
            // listener.
            case 0:
                this.shop.productImagePicker.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")));
                return;
            // Action 1 steps the product image carousel back by one image.
            case 1: {
                Shop shop = this.shop;
                ArrayList<Uri> arrayList = shop.selectedImageUris;
                // With no picked images the branch returns at once, without even refreshing the
                // slide arrows.
                if (!arrayList.isEmpty()) {
                    int i = shop.currentImageIndex;
                    // At index 0 there is nothing earlier, so the index and the preview stay
                    // unchanged. Example: with 3 URIs, index 2 becomes 1 and URI 1 is loaded; at
                    // index 0 only the arrows are refreshed.
                    if (i > 0) {
                        shop.currentImageIndex = i - 1;
                        ShapeableImageView productImage = shop.productImage;
                        if (productImage != null) {
                            // The index is read after the decrement, so the preview always shows
                            // the image that has just become current.
                            Object image = arrayList.get(shop.currentImageIndex);
                            Context context = productImage.getContext();
                            // Coil loads the URI asynchronously into the preview. The shopping bag
                            // drawable shows while loading, and the error drawable shows if the
                            // URI can't be decoded.
                            ImageLoader imageLoader = Coil.imageLoader(context);
                            ImageRequest.Builder builder = new ImageRequest.Builder(productImage.getContext());
                            builder.data(image);
                            builder.target(productImage);
                            builder.placeholder(R.drawable.baseline_shopping_bag_24);
                            builder.error(R.drawable.baseline_error_24);
                            imageLoader.enqueue(builder.build());
                        } else {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached. The same guard recurs for
                            // every view field below and names the missing view in its message.
                            Intrinsics.throwUninitializedPropertyAccessException("shopPickProductImage");
                            throw null;
                        }
                    }
                    // Runs after every attempted move, including one at the boundary, so the arrow
                    // state matches currentImageIndex and the list size.
                    shop.updateSlideArrows();
                    return;
                }
                return;
            }
            // Action 2 is the mirror of action 1 and steps the carousel forward by one image.
            case 2: {
                Shop shop = this.shop;
                ArrayList<Uri> arrayList = shop.selectedImageUris;
                if (!arrayList.isEmpty()) {
                    // size() - 1 is the last valid index. Example: with 3 URIs, index 1 advances
                    // to 2, while index 2 stays where it is and only the arrows are refreshed.
                    if (shop.currentImageIndex < arrayList.size() - 1) {
                        // Incremented before the get below so that the newly current image is the
                        // one loaded.
                        shop.currentImageIndex++;
                        ShapeableImageView productImage = shop.productImage;
                        if (productImage != null) {
                            Object image = arrayList.get(shop.currentImageIndex);
                            Context context = productImage.getContext();
                            ImageLoader imageLoader = Coil.imageLoader(context);
                            ImageRequest.Builder builder = new ImageRequest.Builder(productImage.getContext());
                            builder.data(image);
                            builder.target(productImage);
                            builder.placeholder(R.drawable.baseline_shopping_bag_24);
                            builder.error(R.drawable.baseline_error_24);
                            imageLoader.enqueue(builder.build());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopPickProductImage");
                            throw null;
                        }
                    }
                    // Refreshed whether or not the index moved, so the arrows reflect reaching the
                    // last image.
                    shop.updateSlideArrows();
                    return;
                }
                return;
            }
            // Action 3 launches the GIF picker with image/gif as the only accepted MIME type. The
            // chosen file is handled by the picker's callback in Shop.
            case 3:
                this.shop.getItemGifPicker().launch(new String[]{"image/gif"});
                return;
            // Action 4 clears the chosen GIF. Uri.EMPTY is the same reset value that action 7
            // writes when the form is closed.
            case 4: {
                Shop shop = this.shop;
                shop.itemGifUri = Uri.EMPTY;
                // An item opened for editing loses its stored GIF too.
                shop.itemImageName = "";
                // The preview falls back to the app icon from raw resources. This load uses a
                // crossfade and has no placeholder or error drawable, unlike the carousel loads
                // above.
                ShapeableImageView itemImageGif = shop.itemImageGif;
                if (itemImageGif != null) {
                    Object icon = Integer.valueOf(R.raw.icon_192);
                    Context context = itemImageGif.getContext();
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    ImageRequest.Builder builder = new ImageRequest.Builder(itemImageGif.getContext());
                    builder.data(icon);
                    builder.target(itemImageGif);
                    builder.crossfade(true);
                    imageLoader.enqueue(builder.build());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("itemImageGif");
                throw null;
            }
            // Action 5 saves the store details. All checks and persistence for the store happen
            // inside Shop.validateAndSaveStore.
            case 5:
                this.shop.validateAndSaveStore();
                return;
            // Action 6 validates the add/update item form and starts the upload. Every input view
            // is read into a string before any check runs, so a missing view throws even if an
            // earlier field would have failed validation.
            case 6: {
                Shop shop = this.shop;
                TextInputEditText aisleNameInput = shop.isleNameText;
                if (aisleNameInput != null) {
                    // Aisle name, item name, size, unit, price, currency symbol and stock are used
                    // exactly as typed. Only the description below is trimmed.
                    String aisleName = String.valueOf(aisleNameInput.getText());
                    TextInputEditText itemNameInput = shop.itemNameText;
                    if (itemNameInput != null) {
                        String itemName = String.valueOf(itemNameInput.getText());
                        TextInputEditText itemSizeInput = shop.itemSizeText;
                        if (itemSizeInput != null) {
                            String itemSize = String.valueOf(itemSizeInput.getText());
                            TextInputEditText unitOfMeasureInput = shop.unitOfMeasureText;
                            if (unitOfMeasureInput != null) {
                                String unitOfMeasure = String.valueOf(unitOfMeasureInput.getText());
                                TextInputEditText priceInput = shop.priceText;
                                if (priceInput != null) {
                                    String price = String.valueOf(priceInput.getText());
                                    TextInputEditText currencySymbolInput = shop.priceCurrencySymbolText;
                                    if (currencySymbolInput != null) {
                                        String currencySymbol = String.valueOf(currencySymbolInput.getText());
                                        EditText editText = shop.itemDescriptionText;
                                        if (editText != null) {
                                            // Trimmed so that a description made only of spaces or
                                            // newlines counts as empty and is rejected by the
                                            // description check.
                                            String description = StringsKt.trim(editText.getText().toString()).toString();
                                            TextInputEditText stockInput = shop.stockText;
                                            if (stockInput != null) {
                                                String stock = String.valueOf(stockInput.getText());
                                                TextInputEditText genderInput = shop.categoryGenderText;
                                                // age starts as "None" and is replaced only by
                                                // non-empty input. gender gets the same default just
                                                // below, so a blank category field always passes the
                                                // category checks.
                                                String age = "None";
                                                if (genderInput != null) {
                                                    String gender = String.valueOf(genderInput.getText());
                                                    // An empty gender field becomes "None", which is one
                                                    // of the accepted values.
                                                    if (gender.length() == 0) {
                                                        gender = "None";
                                                    }
                                                    TextInputEditText ageInput = shop.categoryAgeText;
                                                    if (ageInput != null) {
                                                        String ageText = String.valueOf(ageInput.getText());
                                                        if (ageText.length() != 0) {
                                                            age = ageText;
                                                        }
                                                        // Fields are checked in a fixed order: aisle, name,
                                                        // size, unit, price, currency, stock, description,
                                                        // gender, age. Only the first failure gets setError
                                                        // and focus, after which the handler returns without
                                                        // saving. Example: a form missing both the item name
                                                        // and the price shows only the name error.
                                                        if (aisleName.length() == 0) {
                                                            TextView errorField = shop.isleNameText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter aisle name!");
                                                                TextView focusField = shop.isleNameText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddAisleNameText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddAisleNameText");
                                                            throw null;
                                                        } else if (itemName.length() == 0) {
                                                            TextView errorField = shop.itemNameText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter item name!");
                                                                TextView focusField = shop.itemNameText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemNameText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemNameText");
                                                            throw null;
                                                        } else if (itemSize.length() == 0) {
                                                            TextView errorField = shop.itemSizeText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter item size!");
                                                                TextView focusField = shop.itemSizeText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemSizeText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemSizeText");
                                                            throw null;
                                                        } else if (unitOfMeasure.length() == 0) {
                                                            TextView errorField = shop.unitOfMeasureText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter unit of measure!");
                                                                TextView focusField = shop.unitOfMeasureText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureText");
                                                            throw null;
                                                        } else if (price.length() == 0) {
                                                            TextView errorField = shop.priceText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter item price!");
                                                                TextView focusField = shop.priceText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemPriceText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemPriceText");
                                                            throw null;
                                                        } else if (currencySymbol.length() == 0) {
                                                            TextView errorField = shop.priceCurrencySymbolText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter currency symbol!");
                                                                TextView focusField = shop.priceCurrencySymbolText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolText");
                                                            throw null;
                                                        } else if (stock.length() == 0) {
                                                            TextView errorField = shop.stockText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter stock!");
                                                                TextView focusField = shop.stockText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemAvailableStock");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemAvailableStock");
                                                            throw null;
                                                        } else if (description.length() == 0) {
                                                            TextView errorField = shop.itemDescriptionText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter description!");
                                                                TextView focusField = shop.itemDescriptionText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemDescriptionText");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemDescriptionText");
                                                            throw null;
                                                        } else if (!StringsKt.equals("Male", gender, false) && !StringsKt.equals("Female", gender, false) && !StringsKt.equals("Unisex", gender, false) && !StringsKt.equals("None", gender, false)) {
                                                            TextView errorField = shop.categoryGenderText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter gender!");
                                                                TextView focusField = shop.categoryGenderText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                                                            throw null;
                                                        } else if (!StringsKt.equals("Baby", age, false) && !StringsKt.equals("Kid", age, false) && !StringsKt.equals("Teen", age, false) && !StringsKt.equals("Adult", age, false) && !StringsKt.equals("None", age, false)) {
                                                            TextView errorField = shop.categoryAgeText;
                                                            if (errorField != null) {
                                                                errorField.setError("Enter age!");
                                                                TextView focusField = shop.categoryAgeText;
                                                                if (focusField != null) {
                                                                    focusField.requestFocus();
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                                                                    throw null;
                                                                }
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                                                            throw null;
                                                        } else {
                                                            FirebaseAisleItem selectedItem;
                                                            Collection<?> itemImages;
                                                            // Only an item being edited can already have images:
                                                            // clickedItemIndex must be set, and the selected
                                                            // aisle item must hold a non-empty image list. A new
                                                            // item therefore relies on freshly picked URIs
                                                            // alone.
                                                            boolean hasExistingImages = shop.clickedItemIndex != null && (selectedItem = shop.selectedAisleItem) != null && (itemImages = selectedItem.getItemImages()) != null && !itemImages.isEmpty();
                                                            // With no picked URIs and no stored images, nothing
                                                            // is uploaded. The user sees a dialog naming the
                                                            // item, the save button is re-enabled, and the
                                                            // picker opens straight away so an image can be
                                                            // chosen before saving again.
                                                            if (shop.selectedImageUris.isEmpty() && !hasExistingImages) {
                                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(shop);
                                                                alertDialogBuilder.setTitle("Confirmation");
                                                                StringBuilder sb = new StringBuilder("Please select at least one image for ");
                                                                sb.append(itemName);
                                                                sb.append('.');
                                                                alertDialogBuilder.setMessage(sb.toString());
                                                                alertDialogBuilder.setNeutralButton("Ok", null);
                                                                alertDialogBuilder.show();
                                                                View addButton = shop.addOrUpdateItemButton;
                                                                if (addButton != null) {
                                                                    addButton.setEnabled(true);
                                                                    shop.productImagePicker.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")));
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                                                throw null;
                                                            }
                                                            // A non-null clickedItemIndex is what makes this an
                                                            // update. Action 7 clears it, so the first save
                                                            // after the form is closed creates a new item.
                                                            boolean isUpdate = shop.clickedItemIndex != null;
                                                            String status = isUpdate ? "Updating" : "Uploading";
                                                            // Example: a new item named Mug shows "Uploading
                                                            // Mug..." in the saving status, "Uploading New
                                                            // Product" as the notification title and
                                                            // "Uploading..." on the button. An edit shows
                                                            // "Updating" in all three places.
                                                            shop.showSavingStatus(status + ' ' + itemName + "...");
                                                            UploadNotifier uploadNotifier = shop.uploadProgressNotification;
                                                            if (uploadNotifier != null) {
                                                                uploadNotifier.showProgress(isUpdate ? "Updating Product" : "Uploading New Product", (status + " " + itemName + "..."));
                                                                View addButton = shop.addOrUpdateItemButton;
                                                                if (addButton != null) {
                                                                    // The button is disabled while the save runs. This
                                                                    // listener re-enables it only on the missing-image
                                                                    // path above and when the form is closed by action
                                                                    // 7.
                                                                    addButton.setEnabled(false);
                                                                    TextView addButtonText = shop.addOrUpdateItemButton;
                                                                    if (addButtonText != null) {
                                                                        addButtonText.setText(status + "...");
                                                                        if (isUpdate) {
                                                                            // The ID of an edited item comes from the adapter's
                                                                            // list at clickedItemIndex, so that list must still
                                                                            // hold the item at that position when save is
                                                                            // pressed.
                                                                            AisleItemAdapter aisleItemAdapter = shop.shopNewItemAdapter;
                                                                            if (aisleItemAdapter != null) {
                                                                                Integer clickedIndex = shop.clickedItemIndex;
                                                                                // getClass() dereferences the boxed index, so a null
                                                                                // would throw NullPointerException here. isUpdate
                                                                                // has already ensured that it is set.
                                                                                clickedIndex.getClass();
                                                                                String itemID = ((FirebaseAisleItem) aisleItemAdapter.items.get(clickedIndex.intValue())).getItemID();
                                                                                // The callback captures every validated string plus
                                                                                // a mode byte: 0 on this update path and 1 on the
                                                                                // new-item path. Because the values are copied at
                                                                                // click time, editing the form afterwards does not
                                                                                // change what this save sends.
                                                                                shop.uploadSelectedImages(new ShopUploadCallback(shop, itemName, itemID, aisleName, description, itemSize, unitOfMeasure, price, currencySymbol, stock, gender, age, (byte) 0), itemName);
                                                                                RecyclerView itemsList = shop.isleItemsRecyclerView;
                                                                                if (itemsList != null) {
                                                                                    // The item list is made visible as soon as the
                                                                                    // upload starts, without waiting for it to finish.
                                                                                    itemsList.setVisibility(0);
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            // A new item gets a fresh random UUID as its ID,
                                                                            // generated once per save press.
                                                                            shop.uploadSelectedImages(new ShopUploadCallback(shop, itemName, UUID.randomUUID().toString(), aisleName, description, itemSize, unitOfMeasure, price, currencySymbol, stock, gender, age, (byte) 1), itemName);
                                                                            RecyclerView itemsList = shop.isleItemsRecyclerView;
                                                                            if (itemsList != null) {
                                                                                itemsList.setVisibility(0);
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                                                                throw null;
                                                            }
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryAge");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCategoryGender");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopAddItemAvailableStock");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemDescriptionText");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCurrencySymbolText");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemPriceText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopAddItemUnitOfMeasureText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemSizeText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemNameText");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddAisleNameText");
                    throw null;
                }
                return;
            }
            // Action 7 closes the item form and resets all edit state, so the next time the form
            // opens it starts as a fresh Add.
            case 7: {
                Shop shop = this.shop;
                View formCard = shop.shopAddItemFormCard;
                if (formCard != null) {
                    formCard.setVisibility(8);
                    RecyclerView itemsList = shop.isleItemsRecyclerView;
                    if (itemsList != null) {
                        itemsList.setVisibility(0);
                        TextView addButton = shop.addOrUpdateItemButton;
                        if (addButton != null) {
                            // The button label goes back to "Add" because the edit flow can
                            // replace it; clickedItemIndex is cleared on the next line to match.
                            addButton.setText("Add");
                            shop.clickedItemIndex = null;
                            shop.itemImageName = "";
                            shop.itemGifUri = Uri.EMPTY;
                            // Both URI lists are emptied so that no picked image carries over into
                            // the next item. The GIF name and URI are reset in the same way as in
                            // action 4.
                            shop.selectedImageUris.clear();
                            shop.pendingItemUris.clear();
                            View addButtonView = shop.addOrUpdateItemButton;
                            if (addButtonView != null) {
                                // Undoes the disabling done when a save started, in case the form
                                // is closed while that button is still disabled.
                                addButtonView.setEnabled(true);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopAddItemFormCard");
                throw null;
            }
            // Action 8 validates and sends a withdrawal request.
            case 8: {
                Shop shop = this.shop;
                // validateWithdrawal runs first, and the confirm button's enabled state is read
                // afterwards to decide whether the click goes on. A disabled button ends the click
                // silently, with no message.
                shop.validateWithdrawal();
                View confirmView = shop.withdrawConfirmButton;
                if (confirmView != null) {
                    if (confirmView.isEnabled()) {
                        TextInputEditText bankNameField = shop.bankNameText;
                        if (bankNameField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankNameText");
                            throw null;
                        }
                        // Bank name and account holder name are checked for emptiness here. The
                        // error goes on the surrounding TextInputLayout rather than on the field,
                        // and focus is not moved.
                        if (String.valueOf(bankNameField.getText()).length() == 0) {
                            TextInputLayout bankNameLayout = shop.bankNameLayout;
                            if (bankNameLayout != null) {
                                bankNameLayout.setError("Enter bank name!");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankNameLayout");
                                throw null;
                            }
                        }
                        TextInputEditText holderNameField = shop.accountHolderNameText;
                        if (holderNameField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankAccountHolderNameText");
                            throw null;
                        }
                        if (String.valueOf(holderNameField.getText()).length() == 0) {
                            TextInputLayout holderNameLayout = shop.accountHolderLayout;
                            if (holderNameLayout != null) {
                                holderNameLayout.setError("Enter bank account holder name!");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankAccountHolderNameLayout");
                                throw null;
                            }
                        }
                        // The button is switched to a grey "Processing..." state and disabled
                        // before the request starts. A second tap then stops at the isEnabled
                        // check above instead of sending a duplicate request.
                        TextView withdrawConfirmButton = shop.withdrawConfirmButton;
                        if (withdrawConfirmButton != null) {
                            withdrawConfirmButton.setText("Processing...");
                            MaterialButton confirmButton = shop.withdrawConfirmButton;
                            if (confirmButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                                throw null;
                            }
                            confirmButton.setBackgroundColor(ContextCompat.getColor(shop, R.color.grey));
                            View confirmButtonView = shop.withdrawConfirmButton;
                            if (confirmButtonView != null) {
                                confirmButtonView.setEnabled(false);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                    throw null;
                }
                // Control reaches this point only when the button was enabled and both name fields
                // were filled.
                shop.showSavingStatus("Processing withdrawal request...");
                // A fresh random ID is generated on each accepted tap and becomes the withdrawal
                // record's ID.
                String requestId = UUID.randomUUID().toString();
                TextInputEditText amountField = shop.withdrawalAmountText;
                if (amountField != null) {
                    String amount = String.valueOf(amountField.getText());
                    TextInputEditText holderField = shop.accountHolderNameText;
                    if (holderField != null) {
                        String holderName = String.valueOf(holderField.getText());
                        TextInputEditText bankField = shop.bankNameText;
                        if (bankField != null) {
                            String bankName = String.valueOf(bankField.getText());
                            TextInputEditText accountNumberField = shop.accountNumberText;
                            if (accountNumberField != null) {
                                String accountNumber = String.valueOf(accountNumberField.getText());
                                // Balance left is revenue minus shop.withdrawalAmount, rounded to
                                // two decimals by formatting and parsing again. Example: 150.456 -
                                // 50.0 formats as "100.46" and becomes 100.46. Locale.US fixes the
                                // decimal point, because a comma from another locale would make
                                // parseDouble throw NumberFormatException.
                                double availableBalance = Double.parseDouble(String.format(Locale.US, "%.2f", shop.revenue - shop.withdrawalAmount));
                                // The requester's ID, name, surname and profile image come from
                                // the login data held by Shop.
                                String id = shop.loginData.getId();
                                String name = shop.loginData.getName();
                                String surname = shop.loginData.getSurname();
                                String profileImage = shop.loginData.getProfileImage();
                                double revenue = shop.revenue;
                                // detectedLocation is passed in the position the record uses for
                                // the store name. The amount stays the raw typed string.
                                String storeName = shop.detectedLocation;
                                // 4096 marks the 13th argument as left to its default value
                                FirebaseWithdrawal withdrawal = new FirebaseWithdrawal(requestId, id, name, surname, profileImage, amount, revenue, availableBalance, holderName, bankName, accountNumber, storeName, String.valueOf(System.currentTimeMillis()));
                                // The coroutine runs in Shop's lifecycle scope, so it is cancelled
                                // if the activity is destroyed. It receives the built record
                                // together with the computed balance and the raw bank fields.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WithdrawCoroutine(shop, withdrawal, availableBalance, amount, accountNumber, bankName, holderName, null));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("shopAccountNumberText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankNameText");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalBankAccountHolderNameText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalAmountText");
                throw null;
            }
            // Action 9 closes the payments card and shows the item list again. It does not reset
            // the withdrawal button the way action 15 does.
            case 9: {
                Shop shop = this.shop;
                View paymentsCard = shop.shopPaymentsCard;
                if (paymentsCard != null) {
                    paymentsCard.setVisibility(8);
                    RecyclerView itemsList = shop.isleItemsRecyclerView;
                    if (itemsList != null) {
                        itemsList.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopPaymentInformationCard");
                throw null;
            }
            // Action 10 pages forward through the orders. Example: with 4 orders, index 2 moves to
            // 3 and order 3 is shown, while at index 3 a short toast appears instead.
            case 10: {
                Shop shop = this.shop;
                if (shop.currentOrderIndex < shop.orderItemsList.size() - 1) {
                    // The pre-increment stores the new index in Shop before showOrder reads it,
                    // keeping the stored index and the displayed order in step.
                    shop.showOrder(++shop.currentOrderIndex);
                    return;
                } else {
                    Toast.makeText(shop, "No more next orders!", 0).show();
                    return;
                }
            }
            // Action 11 pages backward. At index 0 it shows a short toast, and the index never
            // goes below zero.
            case 11: {
                Shop shop = this.shop;
                if (shop.currentOrderIndex > 0) {
                    int previousIndex = shop.currentOrderIndex - 1;
                    shop.currentOrderIndex = previousIndex;
                    shop.showOrder(previousIndex);
                    return;
                }
                Toast.makeText(shop, "No previous orders!", 0).show();
                return;
            }
            // Shop itself is the Context. The Markets activity is started on top of it, and
            // nothing here finishes the shop screen.
            case 12: {
                Context context = this.shop;
                context.startActivity(new Intent(context, Markets.class));
                return;
            }
            // Action 13 flips the store-editing flag. The information card toggles its own
            // visibility separately, while the five editing controls below follow the new flag
            // value.
            case 13: {
                Shop shop = this.shop;
                shop.isedittingshop = !shop.isedittingshop;
                RecyclerView itemsList = shop.isleItemsRecyclerView;
                if (itemsList != null) {
                    // The item list is always shown here, whatever state the other panels were in.
                    itemsList.setVisibility(0);
                    MaterialButton shopMenuButton = shop.shopMenuButton;
                    if (shopMenuButton != null) {
                        shop.highlightMenuButton(shopMenuButton, "Shop");
                        View infoCard = shop.shopInformationCard;
                        if (infoCard != null) {
                            // Visibility 0 is VISIBLE and 8 is GONE. Any state other than VISIBLE,
                            // including INVISIBLE, turns into VISIBLE.
                            infoCard.setVisibility(infoCard.getVisibility() != 0 ? 0 : 8);
                            // When editing, the availability, billboard, currency and category
                            // wrappers and the create/update store button are shown; otherwise all
                            // five are hidden.
                            if (shop.isedittingshop) {
                                View availabilityWrapper = shop.availabilityWrapper;
                                if (availabilityWrapper != null) {
                                    availabilityWrapper.setVisibility(0);
                                    View billboardWrapper = shop.billboardWrapper;
                                    if (billboardWrapper != null) {
                                        billboardWrapper.setVisibility(0);
                                        View currencyWrapper = shop.currencyWrapper;
                                        if (currencyWrapper != null) {
                                            currencyWrapper.setVisibility(0);
                                            View categoryWrapper = shop.categoryWrapper;
                                            if (categoryWrapper != null) {
                                                categoryWrapper.setVisibility(0);
                                                View storeButton = shop.createOrUpdateStoreButton;
                                                if (storeButton != null) {
                                                    storeButton.setVisibility(0);
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                    throw null;
                                                }
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                                throw null;
                            }
                            // Non-editing path: the same five views are hidden in the same order,
                            // each with its own null guard.
                            View availabilityWrapper = shop.availabilityWrapper;
                            if (availabilityWrapper != null) {
                                availabilityWrapper.setVisibility(8);
                                View billboardWrapper = shop.billboardWrapper;
                                if (billboardWrapper != null) {
                                    billboardWrapper.setVisibility(8);
                                    View currencyWrapper = shop.currencyWrapper;
                                    if (currencyWrapper != null) {
                                        currencyWrapper.setVisibility(8);
                                        View categoryWrapper = shop.categoryWrapper;
                                        if (categoryWrapper != null) {
                                            categoryWrapper.setVisibility(8);
                                            View storeButton = shop.createOrUpdateStoreButton;
                                            if (storeButton != null) {
                                                storeButton.setVisibility(8);
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shopCreateOrUpdateStore");
                                                throw null;
                                            }
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryTypeWrapper");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("shopCurrencyWrapper");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("shopBillBoardWrapper");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("shopAvailabilityStatusWrapper");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopInformationCard");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuShopButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                throw null;
            }
            // Action 14 toggles the add-item form and highlights the Item menu button.
            case 14: {
                Shop shop = this.shop;
                View formCard = shop.shopAddItemFormCard;
                if (formCard != null) {
                    // Example: a form that was GONE becomes VISIBLE, and the list then becomes
                    // GONE; pressing again reverses both.
                    formCard.setVisibility(formCard.getVisibility() != 0 ? 0 : 8);
                    RecyclerView itemsList = shop.isleItemsRecyclerView;
                    if (itemsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                    View formCardView = shop.shopAddItemFormCard;
                    if (formCardView != null) {
                        int listVisibility;
                        // The list's visibility is derived from the card's new state, which is
                        // read back after the toggle, so the two always end up opposite.
                        if (formCardView.getVisibility() == 0) {
                            listVisibility = 8;
                        } else {
                            listVisibility = 0;
                        }
                        itemsList.setVisibility(listVisibility);
                        RecyclerView itemsListView = shop.isleItemsRecyclerView;
                        if (itemsListView != null) {
                            // Scrolls to the top on every toggle, whether or not the list ended up
                            // visible.
                            itemsListView.scrollToPosition(0);
                            MaterialButton itemMenuButton = shop.itemMenuButton;
                            if (itemMenuButton != null) {
                                shop.highlightMenuButton(itemMenuButton, "Item");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainMenuItemButton");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemFormCard");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopAddItemFormCard");
                throw null;
            }
            // Action 15 toggles the payments card, with the item list taking the opposite
            // visibility as in action 14.
            case 15: {
                Shop shop = this.shop;
                View paymentsCard = shop.shopPaymentsCard;
                if (paymentsCard != null) {
                    paymentsCard.setVisibility(paymentsCard.getVisibility() != 0 ? 0 : 8);
                    RecyclerView itemsList = shop.isleItemsRecyclerView;
                    if (itemsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                    View paymentsCardView = shop.shopPaymentsCard;
                    if (paymentsCardView != null) {
                        int listVisibility;
                        if (paymentsCardView.getVisibility() == 0) {
                            listVisibility = 8;
                        } else {
                            listVisibility = 0;
                        }
                        itemsList.setVisibility(listVisibility);
                        MaterialButton moneyMenuButton = shop.moneyMenuButton;
                        if (moneyMenuButton != null) {
                            shop.highlightMenuButton(moneyMenuButton, "Payments");
                            TextView withdrawConfirmButton = shop.withdrawConfirmButton;
                            if (withdrawConfirmButton != null) {
                                // Resets the confirm button from the grey "Processing..." state
                                // that action 8 leaves behind, back to black with the text 000.0.
                                // Its enabled flag is not changed here.
                                withdrawConfirmButton.setText("000.0");
                                MaterialButton confirmButton = shop.withdrawConfirmButton;
                                if (confirmButton != null) {
                                    confirmButton.setBackgroundColor(ContextCompat.getColor(shop, R.color.black));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mainMenuMoneyButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopPaymentInformationCard");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopPaymentInformationCard");
                throw null;
            }
            // Action 16 toggles the orders card, using the same opposite-visibility rule for the
            // list.
            case 16: {
                Shop shop = this.shop;
                View ordersCard = shop.shopOrdersCard;
                if (ordersCard != null) {
                    ordersCard.setVisibility(ordersCard.getVisibility() != 0 ? 0 : 8);
                    RecyclerView itemsList = shop.isleItemsRecyclerView;
                    if (itemsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                    View ordersCardView = shop.shopOrdersCard;
                    if (ordersCardView != null) {
                        int listVisibility;
                        if (ordersCardView.getVisibility() == 0) {
                            listVisibility = 8;
                        } else {
                            listVisibility = 0;
                        }
                        itemsList.setVisibility(listVisibility);
                        MaterialButton ordersMenuButton = shop.ordersMenuButton;
                        if (ordersMenuButton != null) {
                            shop.highlightMenuButton(ordersMenuButton, "Orders");
                            String storeId = shop.currentStoreId;
                            // The coroutine starts only when currentStoreId has non-whitespace
                            // text. It runs on every toggle, whether the card was just shown or
                            // hidden, and a blank ID only toggles the card.
                            if (!StringsKt.isBlank(storeId)) {
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerUploadCoroutine(shop, storeId, false, null));
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mainMenuOrdersButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
                throw null;
            }
            // Any action outside 0 to 16 opens a dialog offering Change and Delete, handled by
            // StoreDialogListener with codes 2 and 3. Cancel has a null listener, so it only
            // closes the dialog.
            default: {
                Shop shop = this.shop;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(shop);
                alertDialogBuilder.setTitle("Change profile image");
                alertDialogBuilder.setMessage("Please select the option.");
                alertDialogBuilder.setPositiveButton("Change", new StoreDialogListener(shop, (byte) 2));
                alertDialogBuilder.setNegativeButton("Delete", new StoreDialogListener(shop, (byte) 3));
                alertDialogBuilder.setNeutralButton("Cancel", null);
                alertDialogBuilder.show();
                return;
            }
        }
    }
}
