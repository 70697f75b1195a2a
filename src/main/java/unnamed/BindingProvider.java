/*
 * Declares one accessor through which an implementer hands out its if2 value.
 */
package unnamed;

public interface BindingProvider {

    if2 getBinding();
}
