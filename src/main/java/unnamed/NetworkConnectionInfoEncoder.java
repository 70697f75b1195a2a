/*
 * Firebase ObjectEncoder that writes a NetworkConnectionInfo as two named fields, networkType then
 * mobileSubtype.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkConnectionInfoEncoder implements ObjectEncoder {
    /**
     * Stateless singleton; the two descriptors are created once and shared by every encode.
     */
    public static final NetworkConnectionInfoEncoder INSTANCE = new NetworkConnectionInfoEncoder();
    public static final FieldDescriptor networkTypeDescriptor = FieldDescriptor.of("networkType");
    public static final FieldDescriptor mobileSubtypeDescriptor = FieldDescriptor.of("mobileSubtype");

    /**
     * obj is the value being written and obj2 is the encoder context.
     */
    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        FieldDescriptor fieldDescriptor = networkTypeDescriptor;
        // Reads fields through a cast to NetworkInfo, so any other NetworkConnectionInfo subtype
        // throws ClassCastException.
        ConnectionType networkType = ((NetworkInfo) networkConnectionInfo).networkType;
        objectEncoderContext.add(fieldDescriptor, networkType);
        FieldDescriptor fieldDescriptor2 = mobileSubtypeDescriptor;
        MobileNetworkSubtype mobileSubtype = ((NetworkInfo) networkConnectionInfo).mobileSubtype;
        objectEncoderContext.add(fieldDescriptor2, mobileSubtype);
    }
}
