/*
 * Looks up a value by name and returns any object for the given string.
 */
package unnamed;

public interface ValueResolver {
   Object resolve(String valueName);
}
