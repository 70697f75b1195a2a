/*
 * Final subclass of ViewBase that adds no members.
 */
package unnamed;

public final class ViewBridge extends ViewBase {
}
