/*
 * Holds two named keys: "call-context" as an xy0 and "client-config" as a tr.
 */
package unnamed;

public abstract class fi2 {
   public static final xy0 a = new xy0("call-context");
   public static final tr b = new tr("client-config");
}
