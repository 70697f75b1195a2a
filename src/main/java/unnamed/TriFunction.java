/*
 * Function of three object arguments that returns an object.
 */
package unnamed;

public interface TriFunction extends ExtendableMarker {
   Object invoke(Object first, Object second, Object third);
}
