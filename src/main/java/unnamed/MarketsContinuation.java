package unnamed;

import com.valdera.zero.view.Markets;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Re-enters Markets.loadMarkets as a suspendable call, passing this continuation and null for the
 * other five arguments.
 */
public final class MarketsContinuation extends ContinuationImpl {
    public final Markets markets;
    public Object result;
    public int label;

    public MarketsContinuation(Markets markets, ContinuationImpl completion) {
        super(completion);
        this.markets = markets;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before the re-entry, and the stored result is kept in the
        // result field.
        this.label |= 0x80000000;
        Object outcome = this.markets.loadMarkets(null, null, null, null, null, this);
        // A suspended call returns the suspension marker unchanged; any other outcome is wrapped
        // in a new i05.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new i05(outcome);
    }
}
