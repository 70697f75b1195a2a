/*
 * Runnable that performs one of two Shop actions chosen by mode. Mode 0 closes out one upload: it
 * decrements shop.activeUploadCount, clamped at zero, and once the count reaches zero hides the
 * loading indicator and card. Any other mode shows a logging-out toast and, when the user is
 * logged in and the network monitor reports a connection, starts the Login activity carrying the
 * login data and a Feeds target.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Shop;
import kotlin.jvm.internal.Intrinsics;
import com.valdera.zero.model.ActivityData;

public final class ShopTask implements Runnable {
    public final byte mode;
    public final Shop shop;

    /**
     * A mode of 0 selects the upload-finished path; every other value selects logout.
     */
    public ShopTask(Shop shop, byte mode) {
        this.mode = mode;
        this.shop = shop;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Shop shop = this.shop;
        switch(mode) {
            case 0:
                shop.activeUploadCount--;
                // Clamping keeps an extra completion from leaving the counter below zero, so the
                // zero test below can still fire.
                if (shop.activeUploadCount < 0) {
                    shop.activeUploadCount = 0;
                }

                if (shop.activeUploadCount == 0) {
                    try {
                        CircularProgressIndicator indicator = shop.loadingProgressBar;
                        if (indicator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                            throw null;
                        }

                        // Hide the indicator, keeping it visible for its minimum display time
                        HideRunnable hideRunnable = indicator.v;
                        // A bar that is not VISIBLE (0) only loses its pending indicator.u
                        // callback; a visible one is hidden at once if uptime minus indicator.f
                        // has reached indicator.e, otherwise after the remainder, e.g. e=500 with
                        // 200 elapsed posts the hide 300 ms later.
                        if (indicator.getVisibility() != 0) {
                            indicator.removeCallbacks(indicator.u);
                        } else {
                            indicator.removeCallbacks(hideRunnable);
                            long elapsed = SystemClock.uptimeMillis();
                            elapsed = elapsed - indicator.f;
                            long minDelay = indicator.e;
                            if (elapsed >= minDelay) {
                                hideRunnable.run();
                            } else {
                                indicator.postDelayed(hideRunnable, minDelay - elapsed);
                            }
                        }
                    } catch (Exception e) {
                    }

                    View view = shop.loadingProgressBar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                        throw null;
                    }

                    // 8 is View.GONE; the card is optional, so a null card is skipped rather than
                    // failing.
                    view.setVisibility(8);
                    view = shop.loadingCard;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }
                break;

            default:
                boolean visible = Shop.isVisible;
                Toast.makeText(shop, "Logging out...", 0).show();
                if (shop.loginData.isLoggedIn()) {
                    NetworkMonitor networkMonitor = shop.networkMonitor;
                    if (networkMonitor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                        throw null;
                    }

                    // Without a connection nothing is launched beyond the toast.
                    if (networkMonitor.isNetworkAvailable()) {
                        Intent intent = new Intent(shop, Login.class);
                        ActivityData data = new ActivityData(Feeds.class, "Feeds page."); intent.putExtra("Login", shop.loginData);
                        intent.putExtra("Data", data);
                        intent.setFlags(335544320);
                        shop.startActivity(intent);
                    }
                }
        }

    }
}
