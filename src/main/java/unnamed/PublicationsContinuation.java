/*
 * Suspension frame for Publications.sendPaymentReceipt. It keeps balance, paymentId and the result
 * across suspension and re-enters that method when resumed.
 */
package unnamed;

import com.valdera.zero.view.Publications;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublicationsContinuation extends ContinuationImpl {
    public String balance;
    public String paymentId;
    public Object result;
    public int label;
    public final Publications publications;

    public PublicationsContinuation(Publications publications, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.publications = publications;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, while the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        Publications publications = this.publications;
        boolean active = Publications.isActive;
        return publications.sendPaymentReceipt(null, null, this);
    }
}
