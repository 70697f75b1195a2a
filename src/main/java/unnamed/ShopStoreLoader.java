/*
 * Runs one of four short UI steps for a Shop screen as a coroutine body, chosen by variant and
 * applied to the captured FirebaseStores. create and invoke follow the suspend-lambda protocol:
 * invoke builds a fresh copy bound to the new continuation through create and runs that copy's
 * invokeSuspend with Unit. The captured shop and stores therefore stay fixed while each launch
 * gets its own instance. Variants 0 and 3 fill the screen from the store, 1 reports being offline
 * and falls back when there is no store, and 2 shows a loading message when no store was given.
 */
package unnamed;

import android.widget.TextView;

import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.view.Shop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;

public final
class ShopStoreLoader
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Values 0 to 3 pick the branch in invokeSuspend; any value above 2 behaves as 3 in both
     * create and invokeSuspend.
     */
    public final byte variant;

    public final FirebaseStores stores;

    public final Shop shop;


    public ShopStoreLoader(
            final FirebaseStores store,
            final Shop shop,
            final Continuation completion) {

        // Arity 2 matches the Function2 that invoke implements.
        super(2, completion);

        variant = 2;

        stores = store;

        this.shop = shop;
    }

    public ShopStoreLoader(
            final Shop shop,
            final FirebaseStores store,
            final Continuation completion,
            final byte variant) {

        super(2, completion);

        this.variant = variant;

        this.shop = shop;

        stores = store;
    }

    /**
     * Copies this loader with the same variant, shop and stores but the new continuation. Variant
     * 2 uses the three-argument constructor, which sets 2 itself.
     */
    @Override()
    public final Continuation create(
            final Object context,
            final Continuation callback) {

        final byte t = variant;

        final FirebaseStores store = stores;

        final Shop shop = this.shop;

        Continuation x;

        if (t == 0) {

            x = new ShopStoreLoader(shop, store, callback, (byte)0);

        } else if (t == 1) {

            x = new ShopStoreLoader(shop, store, callback, (byte)1);

        } else if (t == 2) {

            x = new ShopStoreLoader(store, shop, callback);

        } else {

            x = new ShopStoreLoader(shop, store, callback, (byte)3);
        }

        return x;
    }

    /**
     * The value returned by invokeSuspend is discarded; the caller always gets Unit.
     */
    @Override()
    public final Object invoke(
            final Object context,
            final Object callback) {

        final byte t = variant;

        final Unit unit = Unit.INSTANCE;

        if (t == 0) {

            ((ShopStoreLoader)create(context, (Continuation)callback)).invokeSuspend(unit);

        } else if (t == 1) {

            ((ShopStoreLoader)create(context, (Continuation)callback)).invokeSuspend(unit);

        } else if (t == 2) {

            ((ShopStoreLoader)create(context, (Continuation)callback)).invokeSuspend(unit);

        } else {

            ((ShopStoreLoader)create(context, (Continuation)callback)).invokeSuspend(unit);
        }

        return unit;
    }

    @Override()
    public final Object invokeSuspend(
            final Object obj) {

        Object jObject;

        final byte t = variant;

        final Shop shop;

        if (t == 0) {

            // Rethrows if the result passed in is a failed Result. Each branch starts this way
            // because none of them suspends.
            ResultKt.throwOnFailure(obj);

            shop = this.shop;

            shop.populateStore(stores);

            jObject = Unit.INSTANCE;

        } else if (t == 1) {

            ResultKt.throwOnFailure(obj);

            shop = this.shop;

            // Duration 0 is Snackbar.LENGTH_LONG; the snackbar is anchored to the activity's
            // content root.
            Snackbar.make(shop.findViewById(android.R.id.content), "Offline \uD83D\uDD34", 0).show();

            // Only when no store was loaded: a dialog explains why, and the detected location is
            // shown in place of store data. An unset shopGeographicalArea throws.
            if (stores == null) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(shop).setTitle("Profile Unavailable");

                builder.setMessage("No local store configurations were found. Connect to the internet to initialize your storefront.");

                builder.setPositiveButton("Ok", null);

                builder.show();

                final TextView textView = shop.shopGeographicalArea;

                if (textView != null) {

                    textView.setText(shop.detectedLocation);

                } else {

                    Intrinsics.throwUninitializedPropertyAccessException("shopGeographicalArea");

                    throw null;
                }
            }

            jObject = Unit.INSTANCE;

        } else if (t == 2) {

            ResultKt.throwOnFailure(obj);

            // With a null store a loading message is shown; otherwise this variant only checks the
            // result.
            if (stores == null) {

                shop = this.shop;

                shop.showSavingStatus("Loading store details...");
            }

            jObject = Unit.INSTANCE;

        } else {

            ResultKt.throwOnFailure(obj);

            shop = this.shop;

            // stores must be non-null for this variant, because getStoreID is called on it
            // directly right after.
            shop.populateStore(stores);

            final FirebaseStores store = this.stores;

            final String storeID = store.getStoreID();

            if (!StringsKt.isBlank(storeID)) {

                /*
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreFetchTask(shop, storeID, null, (byte)1));
                */
                throw new UnsupportedOperationException(); // StoreFetchTask has no file and its work is not known; nothing constructs kind 3
            }

            jObject = Unit.INSTANCE;
        }
        return jObject;
    }
}
