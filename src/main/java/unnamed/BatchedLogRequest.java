/*
 * Wraps a list of log requests as one LogRequest value whose equality, hash and text form all come
 * from that list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequest {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BatchedLogRequest)) {
            return false;
        }
        BatchedLogRequest other = (BatchedLogRequest) (LogRequest) o;
        return this.logRequests.equals(other.logRequests);
    }

    public final int hashCode() {
        // XORs a fixed constant onto the list hash, so batches with equal lists still hash
        // equally.
        return this.logRequests.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
