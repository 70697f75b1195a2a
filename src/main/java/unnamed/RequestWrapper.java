/*
 * A BaseRequest subclass that adds nothing and passes its callback straight to the superclass.
 */
package unnamed;

public final class RequestWrapper extends BaseRequest {
   public RequestWrapper(BiCallback callback) {
      super(callback);
   }
}
