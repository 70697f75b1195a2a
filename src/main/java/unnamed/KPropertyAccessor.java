/*
 * Interface for reading a property through a receiver: its value, its delegate and its getter
 * object.
 */
package unnamed;

public interface KPropertyAccessor extends xy2, Callback2 {
    vy2 getGetter();

    Object get(Object receiver);

    Object getDelegate(Object receiver);
}
