package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
/*
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
*/
import android.net.Uri;
import android.text.Editable;
/*
import android.view.Surface;
*/
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/*
import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.remote.ConnectivityMonitor;
import com.google.firebase.firestore.remote.RemoteStore;
*/
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Locale;
/*
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
*/

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
/*
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoSource;
*/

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
                    Toast.makeText((Music) target, "Failed to prepare remote stream URL for Layer " + (int) ((PlaybackState2) payload).layer, Toast.LENGTH_LONG).show();
            case 3 -> {
                // Library internals: built code never uses type 3.
                throw new UnsupportedOperationException();
                /*
                OutputSource fileOutputOptions = (OutputSource) target;
                ((OutputCallback) payload).onOutput(fileOutputOptions.getOutput());
                */
            }
            case 4 -> {
                // Library internals: built code never uses type 4.
                throw new UnsupportedOperationException();
                /*
                ListenerRegistry registry = (ListenerRegistry) target;
                UpdateEvent event = (UpdateEvent) payload;
                // Listeners are called while holding registry.lock, so a listener that blocks
                // holds up every other user of that lock. The size is read once before the loop.
                synchronized (registry.lock) {
                    ArrayList<Object> listeners = registry.listeners;
                    int size = listeners.size();

                    for (int i = 0; i < size; i++) {
                        ((UpdateListener) listeners.get(i)).onUpdate(event, false);
                    }
                }
                */
            }
            case 5 -> {
                // Library internals: built code never uses type 5.
                throw new UnsupportedOperationException();
                /*
                StreamPeriod period = (StreamPeriod) target;
                SeekIndex timeline = (SeekIndex) payload;
                // -9223372036854775807L marks an unset duration
                period.seekIndex = period.streamHeaders == null ? timeline : new UnseekableIndex(-9223372036854775807L);
                // This check must come before durationUs is read back from the seek index. It
                // wraps the index only when the new timeline has no duration but the period
                // already has one.
                if (timeline.getDurationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
                    period.seekIndex = new DurationOverrideIndex(period, period.seekIndex);
                }
                period.durationUs = period.seekIndex.getDurationUs();
                // The period counts as live only when its length is unknown and the timeline has
                // no duration. dataType is then 7, otherwise 1.
                boolean z = !period.hasKnownLength && timeline.getDurationUs() == -9223372036854775807L;
                period.isLive = z;
                period.dataType = z ? 7 : 1;
                period.listener.onInfoRefreshed(period.durationUs, timeline.isSeekable(), period.isLive);
                // maybeFinishPrepare is called only while the period is not yet prepared.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                }
                */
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

                shop.currentOrderIndex = 0;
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
                            avTxv2.setText("Commission: " + currentInstance.storeCurrency + formattedValue);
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
                /*
                VideoSurfaceView surfaceView = (VideoSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The old texture and surface are kept and released only after every player has
                // been given the new surface. Releasing them first would leave players pointing at
                // a released surface.
                SurfaceTexture surfaceTexture2 = surfaceView.surfaceTexture;
                Surface surface = surfaceView.surface;
                Surface surface2 = new Surface(surfaceTexture);
                surfaceView.surfaceTexture = surfaceTexture;
                surfaceView.surface = surface2;
                for (PlayerComponentListener listener : (CopyOnWriteArrayList<PlayerComponentListener>) surfaceView.listeners) {
                    listener.player.setVideoSurface(surface2);
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                }
                */
            }
            /*
            case 12 ->
                    ((AlertTarget) ((AlertSender) target).delegate).send((AlertMessage) payload, 3);
            */
            case 13 -> {
                // Library internals: built code never uses type 13.
                throw new UnsupportedOperationException();
                /*
                Runnable task = (Runnable) target;
                ResourceGuard guard = (ResourceGuard) payload;
                // The guard is released even if the task throws, and the exception still
                // propagates.
                try {
                    task.run();
                } finally {
                    guard.release();
                }
                */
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
                /*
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
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 16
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
                /*
                VideoFileRenderer renderer = (VideoFileRenderer) target;
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                VideoFileRenderer.d(renderer, countDownLatch);
                */
            }
            case 20 -> {
                // Library internals: built code never uses type 20.
                throw new UnsupportedOperationException();
                /*
                VideoDimensions dimensions = (VideoDimensions) payload;
                PlayerCore player = ((PlayerComponentListener) ((LoaderEnvelope) target).componentListener).player;
                // The size is stored on the player before event 25 is sent, so listeners that read
                // videoSize see the new value.
                player.videoSize = dimensions;
                player.listeners.sendEvent(25, new VideoDimensionsEvent(dimensions));
                */
            }
            case 21 -> {
                // Library internals: built code never uses type 21.
                throw new UnsupportedOperationException();
                /*
                DecoderStats stats = (DecoderStats) payload;
                // Synchronizes with the writers of the stats before they are reported
                synchronized (stats) {
                }
                AnalyticsDispatcher analytics = ((PlayerComponentListener) ((LoaderEnvelope) target).componentListener).player.analytics;
                // The event is stamped with the period that is current at send time.
                EventStamp eventTime = analytics.eventTimeFor((MediaPeriodKey) analytics.periodTracker.currentPeriod);
                analytics.sendEvent(eventTime, 1020, new AnalyticsEventTask(eventTime, stats, (byte) 10));
                */
            }
            case 22 -> {
                // Library internals: built code never uses type 22.
                throw new UnsupportedOperationException();
                /*
                VideoSource videoSource = (VideoSource) target;
                VideoFrame videoFrame = (VideoFrame) payload;
                VideoSource.b(videoSource, videoFrame);
                */
            }
            case 23 -> {
                /*
                Videos currentInstance = (Videos) target;
                Intent intent = (Intent) payload;
                currentInstance.prepareForIntent();
                currentInstance.handleIncomingIntent(intent);
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 23
            }
            case 24 -> {
                /*
                Videos currentInstance = (Videos) target;
                FirebaseVideoClip firebaseVideoClip = ((ShortVideoBindingState) payload).clip;
                currentInstance.playClip(firebaseVideoClip);
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 24 (only MultiTaskRunnable, which nothing calls, builds it)
            }
            case 25 -> {
                // Library internals: built code never uses type 25.
                throw new UnsupportedOperationException();
                /*
                ConnectionStateListener webSockets = (ConnectionStateListener) target;
                ConnectionState state = (ConnectionState) payload;
                webSockets.onConnectionStateChange(state);
                */
            }
            case 26 -> {
                // Library internals: built code never uses type 26.
                throw new UnsupportedOperationException();
                /*
                es6 eventBus = (es6) target;
                Exception exception2 = (Exception) payload;
                eventBus.c("An exception was thrown by the websocket", null, exception2);
                */
            }
            case 27 -> {
                // Library internals: built code never uses type 27.
                throw new UnsupportedOperationException();
                /*
                pv6 workForegroundRunnable = (pv6) target;
                SettableResult result = (SettableResult) payload;
                // If the future already holds CancelledMarker, the result is cancelled and no
                // foreground info is requested.
                boolean z = workForegroundRunnable.a.value instanceof CancelledMarker;
                if (z) {
                    result.cancel(true);
                } else {
                    result.setFrom(workForegroundRunnable.d.requestForegroundInfo());
                }
                */
            }
            case 28 -> {
                // Library internals: built code never uses type 28.
                throw new UnsupportedOperationException();
                /*
                JobRunner workerWrapper = (JobRunner) target;
                SettableResult result = (SettableResult) payload;
                // The result is cancelled only; when the wrapper is not cancelled, the result is
                // left untouched.
                boolean z = workerWrapper.resultFuture.value instanceof CancelledMarker;
                if (z) {
                    result.cancel(true);
                }
                */
            }
            default -> {
                // Library internals: built code never uses type default.
                throw new UnsupportedOperationException();
                /*
                ObserverSlot orientation = (ObserverSlot) target;
                ObservableSource source = (ObservableSource) payload;
                // A closed slot ignores the source, so attach is never called after close.
                if (!orientation.closed) {
                    orientation.source = source;
                    source.attach(orientation);
                }
                */
            }
        }
    }
}
