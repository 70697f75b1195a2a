/*
 * Holds an immutable pair of a required payload and product data. Equality and hashing use the
 * payload, the fixed priority ao4.DEFAULT and the product data. toString always reports the code
 * as null.
 */
package unnamed;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class MessagingEvent {
    public final Object payload;
    public final av productData;

    public MessagingEvent(MessagingClientEventExtension payload, av productData) {
        // Either branch outcome throws, so payload is never null after construction.
        if (payload == null) {
            NullChecks.fail("Null payload");
            throw null;
        }
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessagingEvent)) {
            return false;
        }
        MessagingEvent other = (MessagingEvent) obj;
        // ao4.DEFAULT is compared with itself, so the result depends only on payload and
        // productData.
        return this.payload.equals(other.payload) && ao4.DEFAULT.equals(ao4.DEFAULT) && this.productData.equals(other.productData);
    }

    @Override
    public final int hashCode() {
        // The hash combines payload, priority and product data in that order, each step
        // multiplying by 1000003 and XOR-ing the next hash.
        return (((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ ao4.DEFAULT.hashCode()) * 1000003) ^ this.productData.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + ao4.DEFAULT + ", productData=" + this.productData + "}";
    }
}
