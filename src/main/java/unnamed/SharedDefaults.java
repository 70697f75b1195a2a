/*
 * Exposes one LayoutConstraints instance as an implicitly static final constant, created once.
 */
package unnamed;

public interface SharedDefaults {

    LayoutConstraints sharedConfig = new LayoutConstraints((byte) 14);

}
