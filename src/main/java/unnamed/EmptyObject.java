/*
 * Exposes one shared EmptyObject as INSTANCE, created eagerly in the static initializer; it adds
 * no members beyond SingletonBase.
 */
package unnamed;

public final class EmptyObject extends SingletonBase {

    public static final EmptyObject INSTANCE;

    static {

        final EmptyObject cursorBehaviorMock = new EmptyObject();

        INSTANCE = cursorBehaviorMock;
    }

    public EmptyObject() {

        super();
    }
}
