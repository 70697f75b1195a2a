/*
 * Encodes a StateHolder3 as a single Firebase encoder field named storageMetrics, with tag 1,
 * holding its state. The shared instance and the field descriptor are each built once.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {

    public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor = CodecUtils.withTag(1,
            FieldDescriptor.builder("storageMetrics"));

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a StateHolder3 throws ClassCastException.
        StateHolder3 holder = (StateHolder3) value;
        ((ObjectEncoderContext) context).add(storageMetricsDescriptor, holder.state);
    }
}
