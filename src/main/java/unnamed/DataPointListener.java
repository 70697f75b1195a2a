/*
 * Node capability that receives a FocusMode value through onUpdate.
 */
package unnamed;

public interface DataPointListener extends NodeCapability {

  void onUpdate(FocusMode dataPoint);
}
