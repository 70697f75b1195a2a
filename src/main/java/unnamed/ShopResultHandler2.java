/*
 * Routes several asynchronous results back into a Shop screen, and the byte chosen at construction
 * decides how the single argument is read. Variant 0 takes a string, switches the screen to the
 * orders card and launches a banner upload when the string is not blank. Variant 1 takes a Boolean
 * and, when it is true, asks the shop's GPSCoordinates for the last known location with a variant
 * 3 handler. Variant 2 starts a coroutine for a conversation's author. Variants 3 and 4 turn a
 * Location into the shop's detectedLocation text or, when no fix exists, show an unavailable
 * message.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Shop;
import com.valdera.zero.utils.GPSCoordinates;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShopResultHandler2 implements Function1 {
    /**
     * Values 0 to 3 select the cases below, and every other value takes the default location path.
     */
    public final byte variant;
    public final Shop shop;

    public ShopResultHandler2(Shop shop, byte b) {
        this.variant = b;
        this.shop = shop;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                String result = (String) p0;
                Shop shop = this.shop;
                boolean z = Shop.isVisible;
                // Each view field must be set before use; an unset one throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                View view = this.shop.shopInformationCard;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopInformationCard");
                    throw null;
                }
                // 8 is View.GONE: every card except orders is hidden, and the 0 (View.VISIBLE)
                // below shows the orders card.
                view.setVisibility(8);
                View view2 = this.shop.shopAddItemFormCard;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemFormCard");
                    throw null;
                }
                view2.setVisibility(8);
                View view3 = this.shop.shopPaymentsCard;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopPaymentInformationCard");
                    throw null;
                }
                view3.setVisibility(8);
                View view4 = this.shop.shopOrdersCard;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
                    throw null;
                }
                view4.setVisibility(0);
                View view5 = this.shop.isleItemsRecyclerView;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                    throw null;
                }
                view5.setVisibility(8);
                Shop shop2 = this.shop;
                MaterialButton materialButton = shop2.ordersMenuButton;
                if (materialButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuOrdersButton");
                    throw null;
                }
                // Highlights the orders button to match the card now shown.
                shop2.highlightMenuButton(materialButton, "Orders");
                // A blank string (empty or whitespace only) still switches the view but starts no
                // upload; the coroutine runs in the shop's lifecycle scope, so it is cancelled
                // when the shop is destroyed.
                if (!StringsKt.isBlank(result)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerUploadCoroutine(this.shop, result, true, null));
                }
                return Unit.INSTANCE;
            case 1:
                Shop shop3 = this.shop;
                // False does nothing; true starts the lookup, and its result comes back to this
                // class as variant 3.
                if (((Boolean) p0).booleanValue()) {
                    GPSCoordinates alertSender = shop3.alertSender;
                    if (alertSender == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                        throw null;
                    }
                    alertSender.getLastKnownLocation(new ShopResultHandler2(shop3, (byte) 3));
                } else {
                    boolean z2 = Shop.isVisible;
                }
                return Unit.INSTANCE;
            case 2:
                Shop shop4 = this.shop;
                FirebaseUserConversation userConversation = (FirebaseUserConversation) p0;
                boolean z3 = Shop.isVisible;
                Shop shop5 = this.shop;
                String instanceID = userConversation.getAuthorID();
                // An empty author ID skips the coroutine.
                if (!(instanceID.length() == 0)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(shop5, instanceID, userConversation, null, (byte) 1));
                }
                return Unit.INSTANCE;
            case 3:
                Shop shop6 = this.shop;
                Location location = (Location) p0;
                boolean z4 = Shop.isVisible;
                // A null Location leaves both coordinates null and sends control to the provider
                // scan.
                Double valueOf = location != null ? Double.valueOf(location.getLatitude()) : null;
                Double valueOf2 = location != null ? Double.valueOf(location.getLongitude()) : null;
                if (valueOf == null || valueOf2 == null) {
                    // No fix in the result: use the most accurate last known location of any enabled provider
                    ShopResultHandler2 fallback = new ShopResultHandler2(shop6, (byte) 4);
                    Object systemService = shop6.getSystemService("location");
                    LocationManager manager = (LocationManager) systemService;
                    try {
                        // Only enabled providers are asked; a provider with no last known fix
                        // returns null, and that result is skipped.
                        List<String> providers = manager.getProviders(true);
                        Location loc = null;
                        for (String str : providers) {
                            Location location2 = manager.getLastKnownLocation(str);
                            if (location2 != null) {
                                if (loc == null) {
                                    loc = location2;
                                } else if (location2.getAccuracy() < loc.getAccuracy()) {
                                    loc = location2;
                                }
                            }
                        }
                        // loc stays null when no provider has a fix, and the variant 4 handler
                        // turns that into the unavailable message.
                        fallback.invoke(loc);
                    } catch (SecurityException e) {
                        fallback.invoke(null);
                    }
                } else {
                    // The text is the latitude, a comma and space, then the longitude;
                    // formatCoordinate's flag is true for the latitude and false for the
                    // longitude.
                    shop6.detectedLocation = (Shop.formatCoordinate(valueOf, true) + ", " + Shop.formatCoordinate(valueOf2, false));
                }
                return Unit.INSTANCE;
            default:
                Shop shop7 = this.shop;
                Location location3 = (Location) p0;
                // A non-null fix is formatted as in variant 3; a null one leaves detectedLocation
                // unchanged and writes the fallback text into geographicalAreaText.
                if (location3 != null) {
                    boolean z5 = Shop.isVisible;
                    shop7.detectedLocation = (Shop.formatCoordinate(location3.getLatitude(), true) + ", " + Shop.formatCoordinate(location3.getLongitude(), false));
                } else {
                    TextView textView = shop7.geographicalAreaText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");
                        throw null;
                    }
                    textView.setText("Location unavailable");
                }
                return Unit.INSTANCE;
        }
    }
}
