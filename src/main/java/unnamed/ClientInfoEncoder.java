/*
 * Firebase object encoder that writes a client-info message as two named fields; one shared
 * instance is exposed.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
  public static final ClientInfoEncoder instance = new ClientInfoEncoder();
  public static final FieldDescriptor clientTypeDescriptor = FieldDescriptor.of("clientType");
  public static final FieldDescriptor androidClientInfoDescriptor =
      FieldDescriptor.of("androidClientInfo");

  @Override
  public void encode(Object obj, Object encoderContext) throws IOException {
    ClientInfoMessage message = (ClientInfoMessage) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    // The client type is always ANDROID_FIREBASE, whatever the message holds. Only the Android
    // client info comes from the message, which must be a ClientInfoValue or the cast throws.
    objectEncoderContext.add(clientTypeDescriptor, ClientType.ANDROID_FIREBASE);
    objectEncoderContext.add(androidClientInfoDescriptor, ((ClientInfoValue) message).androidClientInfo);
  }
}
