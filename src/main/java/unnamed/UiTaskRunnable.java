package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs one of several UI or worker actions picked by taskType. Each case casts target and payload
 * to the types it expects, so a mismatched pair throws ClassCastException only when run. Any code
 * above 28 falls to the default case.
 */
public final class UiTaskRunnable implements Runnable {
    public final byte taskType;
    public final Object target;
    public final Object payload;

    /**
     * The order is target, payload, then the task code, which differs from the field order.
     */
    public UiTaskRunnable(Object object1, Object object2, byte b) {
        taskType = b;
        target = object1;
        payload = object2;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                // Library internals: built code never uses type 0.
                throw new UnsupportedOperationException();
            }
            case 1 -> {
                // Library internals: built code never uses type 1.
                throw new UnsupportedOperationException();
            }
            case 2 ->
                    Toast.makeText((Music) target, "Failed to prepare remote stream URL for Layer " + (int) ((MusicLayer) payload).layerNumber, Toast.LENGTH_LONG).show();
            case 3 -> {
                // Library internals: built code never uses type 3.
                throw new UnsupportedOperationException();
            }
            case 4 -> {
                // Library internals: built code never uses type 4.
                throw new UnsupportedOperationException();
            }
            case 5 -> {
                // Library internals: built code never uses type 5.
                throw new UnsupportedOperationException();
            }
            case 6 -> {
                Bitmap bitmap;
                ((Publications) target).showImagePreview();
                bitmap = (Bitmap) payload;
                ImageView imageView = ((Publications) target).imageView;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    // Update the background bitmap
                    ImageView imageViewBG = ((Publications) target).imageViewBG;
                    if (imageViewBG != null) {
                        imageViewBG.setImageBitmap(bitmap);
                    } else {
                        // throw null ends the branch; if the helper ever returned, the statement
                        // would raise a NullPointerException instead.
                        Intrinsics.throwUninitializedPropertyAccessException("imageViewBG");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
            }
            case 7 -> {
                // Library internals: built code never uses type 7.
                throw new UnsupportedOperationException();
            }
            case 8 -> {
                // Library internals: built code never uses type 8.
                throw new UnsupportedOperationException();
            }
            case 9 -> {
                Shop shop = ((Shop) target);

                JSONObject jsonObject = ((JSONObject) payload);
                // The newest order goes first, and the index is reset to 0 to match. The card is
                // redrawn only if it is already visible.
                shop.orders.add(0, jsonObject);

                shop.orderIndex = 0;
                View orderInfoCard = shop.shopOrdersInformationCard;

                if (orderInfoCard != null) {
                    if (orderInfoCard.getVisibility() == View.VISIBLE) {
                        shop.showOrder(0);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopOrdersInformationCard");
                    throw null;
                }
            }
            case 10 -> {
                String s = null;
                Editable editable = ((Editable) target);
                var currentInstance = ((Shop) payload);

                if (editable != null) {
                    String charArray = editable.toString();
                    if (charArray != null) {
                        s = StringsKt.trim(charArray).toString();
                    }
                }
                // Empty or whitespace-only input clears the label but leaves commission at its
                // previous value.
                if (s == null || s.length() == 0) {
                    TextView avTxv = currentInstance.shopAddItemCommission;
                    if (avTxv != null) {
                        avTxv.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCommission");
                        throw null;
                    }
                } else {
                    try {
                        // 7.16 % of the price, rounded to two decimals
                        currentInstance.commission = (double) Math.round(Double.parseDouble(s) * 0.0716 * 100) / 100.0;
                        // Always shows two decimals in the device locale, for example "7.16" or
                        // "7,16". Parsing above only accepts a dot as the decimal separator.
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        numberFormat.setMinimumFractionDigits(2);
                        numberFormat.setMaximumFractionDigits(2);

                        String formattedValue = numberFormat.format(currentInstance.commission);
                        TextView avTxv2 = currentInstance.shopAddItemCommission;
                        if (avTxv2 != null) {
                            avTxv2.setText("Commission: " + currentInstance.currencySymbol + formattedValue);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCommission");
                            throw null;
                        }
                    } catch (NumberFormatException e) {
                        TextView avTxv3 = currentInstance.shopAddItemCommission;
                        if (avTxv3 != null) {
                            avTxv3.setText("");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shopAddItemCommission");
                            throw null;
                        }
                    }
                }
            }
            case 11 -> {
                // Library internals: built code never uses type 11.
                throw new UnsupportedOperationException();
            }
            case 12 -> {
                // Library internals: built code never uses type 12.
                throw new UnsupportedOperationException();
            }
            case 13 -> {
                // Library internals: built code never uses type 13.
                throw new UnsupportedOperationException();
            }
            case 14 -> {
                User user = (User) target;
                View contactView = (View) payload;
                user.resetViewScale(contactView);
            }
            case 15 -> {
                User user = (User) target;
                String messageUid = (String) payload;
                ConversationAdapter adapter = user.conversationsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                    throw null;
                }
                RecyclerView recyclerView = user.conversationsRecyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                    throw null;
                }
                adapter.scrollToMessage(messageUid, recyclerView); // Scrolls to the message.
            }
            case 16 -> {
                User mainUser = (User) target;
                try {
                    InputStream inputStream = mainUser.getContentResolver().openInputStream((Uri) payload);
                    // decodeStream returns null for data it cannot decode. That null bitmap is
                    // still passed on to case 17.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    if (inputStream != null) {
                        inputStream.close();
                    }
                    mainUser.runOnUiThread(new UiTaskRunnable(mainUser, bitmap, (byte) 17));
                } catch (Exception e) {
                    e.printStackTrace();
                    mainUser.runOnUiThread(new UiActionRunnable(mainUser, (byte) 3));
                }
            }
            case 17 -> {
                User user = (User) target;
                Bitmap bitmap = (Bitmap) payload;
                user.showImagePreview2();
                ImageView keyboardImage = user.keyboardImage;
                ImageView keyboardImageBG = user.keyboardImageBG;

                if (keyboardImage != null) {
                    keyboardImage.setImageBitmap(bitmap);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardImage");
                    throw null;
                }
                if (keyboardImageBG != null) {
                    keyboardImageBG.setImageBitmap(bitmap);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardImageBG");
                    throw null;
                }
            }
            case 18 -> {
                // Library internals: built code never uses type 18.
                throw new UnsupportedOperationException();
            }
            case 19 -> {
                // Library internals: built code never uses type 19.
                throw new UnsupportedOperationException();
            }
            case 20 -> {
                // Library internals: built code never uses type 20.
                throw new UnsupportedOperationException();
            }
            case 21 -> {
                // Library internals: built code never uses type 21.
                throw new UnsupportedOperationException();
            }
            case 22 -> {
                // Library internals: built code never uses type 22.
                throw new UnsupportedOperationException();
            }
            case 23 -> {
                Videos currentInstance = (Videos) target;
                Intent intent = (Intent) payload;
                currentInstance.prepareForIntent();
                currentInstance.handleIncomingIntent(intent);
            }
            case 24 -> {
                Videos currentInstance = (Videos) target;
                FirebaseVideoClip firebaseVideoClip = ((ShortVideoBindingState) payload).clip;
                currentInstance.playClip(firebaseVideoClip);
            }
            case 25 -> {
                // Library internals: built code never uses type 25.
                throw new UnsupportedOperationException();
            }
            case 26 -> {
                // Library internals: built code never uses type 26.
                throw new UnsupportedOperationException();
            }
            case 27 -> {
                // Library internals: built code never uses type 27.
                throw new UnsupportedOperationException();
            }
            case 28 -> {
                // Library internals: built code never uses type 28.
                throw new UnsupportedOperationException();
            }
            default -> {
                // Library internals: built code never uses type default.
                throw new UnsupportedOperationException();
            }
        }
    }
}
