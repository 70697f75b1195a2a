/*
 * Lets an implementer decide whether to handle a ko3 and be told, with a flag, when it changes.
 */
package unnamed;

public interface ItemListener {
    void onChanged(ko3 menu, boolean flag);

    boolean shouldHandle(ko3 menu);
}
