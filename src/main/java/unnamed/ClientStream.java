/*
 * Abstract client stream: subclasses supply request, cancel, start, halfClose and sendMessage,
 * while the defaults return empty attributes, ignore compression, and report ready unless the
 * instance is a NotReadyClientStream.
 */
package unnamed;

public abstract class ClientStream {
   public Attributes getAttributes() {
      return Attributes.EMPTY;
   }

   public boolean isReady() {
      return !(this instanceof NotReadyClientStream);
   }

   public abstract void request(int count);

   public abstract void cancel(String message, Throwable cause);

   public void setMessageCompression(boolean enable) {
   }

   public abstract void start(ClientStreamListener listener, Metadata metadata);

   public abstract void halfClose();

   public abstract void sendMessage(Object obj);
}
