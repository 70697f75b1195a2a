/*
 * Resumes a suspended Shop.performRequest call by storing the resumed result and re-entering the
 * request with this continuation. It passes a suspension marker through unchanged and boxes any
 * other result.
 */
package unnamed;

import com.valdera.zero.view.Shop;

public final class ShopSuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final Shop shop;

    public ShopSuspendContinuation(Shop shop, ContinuationBase continuation) {
        super(continuation);
        this.shop = shop;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, before re-entering.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.shop.performRequest(null, null, null, null, null, this);
        if (obj == CoroutineState.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new ResultBox(obj);
    }
}
