/*
 * Callback run with the list of image URLs from an upload; it finishes the add-or-update flow on
 * the Shop screen. Mode 0 saves when new URLs arrived or when the selected aisle item already has
 * images, using those existing images if the list is empty. Any other mode saves only when new
 * URLs arrived. On failure it refreshes the screen, cancels the progress notification, shows an
 * alert and re-enables the action button, which mode 0 relabels Update and other modes relabel
 * Add. Saving passes the captured form fields together with the Shop's current itemImageName and
 * commission.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.view.Shop;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;

public final class ShopUploadCallback implements Function1 {
    public final Shop shop;
    public final String itemName;
    public final String description;
    public final String price;
    public final String category;
    public final String brand;
    public final String size;
    public final String color;
    public final String material;
    public final String notes;
    public final String sku;
    public final String barcode;
    public final byte mode;


    public ShopUploadCallback(Shop shop2, String str, String str2, String obj, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, byte mode) {
        this.mode = mode;
        this.shop = shop2;
        this.itemName = str;
        this.description = str2;
        this.price = obj;
        this.category = str3;
        this.brand = str4;
        this.size = str5;
        this.color = str6;
        this.material = str7;
        this.notes = str8;
        this.sku = str9;
        this.barcode = str10;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                List urls = (List) obj;
                boolean hasExistingImages = true;
                // hasExistingImages ends true only when an aisle item is selected and its image
                // collection is non-null and non-empty.
                if (this.shop.selectedAisleItem == null) {
                    hasExistingImages = false;
                }
                if (hasExistingImages) {
                    FirebaseAisleItem firebaseAisleItem = this.shop.selectedAisleItem;
                    Collection itemImages = firebaseAisleItem == null ? null : firebaseAisleItem.getItemImages();
                    // isEmpty() ^ true is a negation, so this is true when there is at least one
                    // image.
                    hasExistingImages = itemImages != null && itemImages.isEmpty() ^ true;
                }
                if (!urls.isEmpty() || hasExistingImages) {
                    // With no new uploads but existing images present, the item's current images
                    // are reused so the save keeps them.
                    if (urls.isEmpty()) {
                        FirebaseAisleItem firebaseAisleItem2 = this.shop.selectedAisleItem;
                        // The selected item is read again here; if it is now null or has no image
                        // list, an empty list is saved instead.
                        if (firebaseAisleItem2 == null || (urls = firebaseAisleItem2.getItemImages()) == null) {
                            urls = CollectionsKt.emptyList();
                        }
                    }
                    // Arguments follow saveNewItem's order, with description and price before
                    // itemName. itemImageName and commission come from the Shop at call time, not
                    // from this callback.
                    this.shop.saveNewItem(urls, this.shop.itemImageName, this.description, this.price, this.category, this.itemName, this.brand, this.size, this.color, this.material, this.shop.commission, this.notes, this.sku, this.barcode);
                    return Unit.INSTANCE;
                }
                // Neither new nor existing images: report the failure.
                this.shop.refreshOnUiThread();
                UploadNotifier uploadNotifier = this.shop.uploadProgressNotification;
                if (uploadNotifier != null) {
                    try {
                        // A failure to cancel the notification is ignored, so the alert and the
                        // button reset still run.
                        uploadNotifier.notificationManager.cancel(2001);
                    } catch (Exception e) {
                    }
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.shop).setTitle("Confirmation");
                    alertDialogBuilder.setMessage("Failed to upload images for " + this.itemName + ". Please try again.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    alertDialogBuilder.show();
                    // The button is read twice, and each read that finds null throws
                    // UninitializedPropertyAccessException for the lateinit property named in the
                    // message.
                    TextView textView = this.shop.addOrUpdateItemButton;
                    if (textView != null) {
                        textView.setText("Update");
                        View view = this.shop.addOrUpdateItemButton;
                        if (view != null) {
                            view.setEnabled(true);
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                    throw null;
                }
                // A null notifier throws here, after refreshOnUiThread has already run and before
                // any alert appears.
                Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                throw null;
            }
            default: {
                List urls2 = (List) obj;
                // On this path an empty list is a failure even if an aisle item is selected,
                // because existing images are not consulted.
                if (urls2.isEmpty()) {
                    this.shop.refreshOnUiThread();
                    UploadNotifier uploadNotifier2 = this.shop.uploadProgressNotification;
                    if (uploadNotifier2 != null) {
                        try {
                            uploadNotifier2.notificationManager.cancel(2001);
                        } catch (Exception e) {
                        }
                        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this.shop).setTitle("Confirmation");
                        alertDialogBuilder2.setMessage("Failed to upload images for " + this.itemName + ". Please check your connection and try again.");
                        alertDialogBuilder2.setPositiveButton("Ok", null);
                        alertDialogBuilder2.show();
                        TextView textView2 = this.shop.addOrUpdateItemButton;
                        if (textView2 != null) {
                            // Same failure steps as mode 0, except that the alert mentions the
                            // connection and the button goes back to Add.
                            textView2.setText("Add");
                            View view2 = this.shop.addOrUpdateItemButton;
                            if (view2 != null) {
                                view2.setEnabled(true);
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                    throw null;
                }
                // Saves with only the new URLs.
                this.shop.saveNewItem(urls2, this.shop.itemImageName, this.description, this.price, this.category, this.itemName, this.brand, this.size, this.color, this.material, this.shop.commission, this.notes, this.sku, this.barcode);
                return Unit.INSTANCE;
            }
        }
    }
}
