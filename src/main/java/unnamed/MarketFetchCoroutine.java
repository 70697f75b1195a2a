/*
 * One suspend-lambda class holds three coroutine bodies. The constructor that is used fixes kind
 * and what the slots first to fourth hold. invoke builds a copy through create, which also stores
 * the scope, and runs the copy's invokeSuspend. That method is a state machine: label records
 * where to continue after a suspension, and kind chooses which of the three bodies runs.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.MenuItem;

import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.utils.PanicIconBlinkKt;
import com.valdera.zero.view.Markets;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Three coroutine bodies, chosen by kind. Kind 0 loads the stores for the markets screen
 * (ShopModel.fetchAllStoresDualRead) and hands the list to the callback. Kind 1 is the SOS alert's
 * loop while it records: it tints
 * the panic menu item through the colours, one step every 400 ms, until the job is cancelled
 * (blinkPanicIcon). Kind 2 fades a playing song out over 500 ms, in ten steps, then releases the
 * player and prepares the next song.
 */
public final class MarketFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by a constructor to 0, 1 or 2. create calls the matching constructor, so a copy
     * keeps its kind.
     */
    public final byte kind;
    /**
     * The meaning of each slot depends on kind. For kind 0, first and second hold the Markets
     * screen and the stores callback. For kind 1, first to third hold the colour list, the shared
     * index and the menu item. For kind 2, all four hold the player, the song player, the next
     * song and its ready callback. Slots a kind does not use are null.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Set only by create, from the first argument of invoke. Kind 1 passes it on to
     * blinkPanicIcon.
     */
    public Object scope;
    /**
     * The resume point: 0 on the first run and 1 after a suspension. Any other value throws.
     */
    public int label;
    /**
     * Kind 2's count of finished fade steps. It is kept in a field so that it survives each
     * suspension.
     */
    public int step;

    public MarketFetchCoroutine(Markets markets, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.first = markets;
        this.second = callback;
        this.third = null;
        this.fourth = null;
    }

    public MarketFetchCoroutine(List colors, Ref.IntRef index, MenuItem item, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.first = colors;
        this.second = index;
        this.third = item;
        this.fourth = null;
    }

    public MarketFetchCoroutine(MediaPlayer player, SongPlayer songPlayer, FirebaseMusicSong song, Function0 onReady, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.first = player;
        this.second = songPlayer;
        this.third = song;
        this.fourth = onReady;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MarketFetchCoroutine coroutine = this.kind == 0
                ? new MarketFetchCoroutine((Markets) this.first, (Function1) this.second, continuation)
                : this.kind == 1
                ? new MarketFetchCoroutine((List) this.first, (Ref.IntRef) this.second, (MenuItem) this.third, continuation)
                : new MarketFetchCoroutine((MediaPlayer) this.first, (SongPlayer) this.second, (FirebaseMusicSong) this.third, (Function0) this.fourth, continuation);
        // The copy runs, not this instance, so each invoke starts at label 0 and step 0.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarketFetchCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.kind == 0) {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    this.label = 1;
                    // label is set to 1 before the call. If the call suspends, the resumption
                    // lands in case 1 with the stores as obj.
                    obj = ((Markets) this.first).getShopModel().fetchAllStoresDualRead(this);
                    if (obj == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ((Function1) this.second).invoke(obj);
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    this.label = 1;
                    // Returns Unit only when blinkPanicIcon itself returns without suspending, or
                    // after it resumes.
                    if (PanicIconBlinkKt.blinkPanicIcon((CoroutineScope) this.scope, (List<Integer>) this.first, (Ref.IntRef) this.second, (MenuItem) this.third, this) == suspended) {
                        return suspended;
                    }
                    return Unit.INSTANCE;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                // On resuming from the delay, the loop's own step++ was skipped by the early
                // return, so the step is counted here instead.
                this.step++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        MediaPlayer player = (MediaPlayer) this.first;
        while (this.step < 10) {
            // Step 0 gives volume 0.9, step 4 gives 0.5 and step 9 gives 0.0. Ten 50 ms waits add
            // up to the 500 ms fade.
            float volume = 1.0f - (this.step + 1) / 10.0f;
            player.setVolume(volume, volume);
            this.label = 1;
            if (DelayKt.delay(50L, this) == suspended) {
                return suspended;
            }
            this.step++;
        }
        SongPlayer songPlayer = (SongPlayer) this.second;
        // The faded player is released before prepare loads the next song, and onReady is passed
        // on unchanged.
        songPlayer.release();
        songPlayer.prepare((FirebaseMusicSong) this.third, (Function0) this.fourth);
        return Unit.INSTANCE;
    }
}
