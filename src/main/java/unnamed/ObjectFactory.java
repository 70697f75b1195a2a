/*
 * Singleton factory that reports Target as both its raw class and its target class, and builds a
 * new TargetInstance for each call config.
 */
package unnamed;

import java.util.logging.Logger;

public final class ObjectFactory implements InstanceFactory {
    public static final ObjectFactory INSTANCE = new ObjectFactory();
    public static final Logger LOGGER = Logger.getLogger(ObjectFactory.class.getName());

    @Override
    public final Class getRawClass() {
        return Target.class;
    }

    @Override
    public final Class getTargetClass() {
        return Target.class;
    }

    @Override
    public final Object create(final CallConfig config) {
        return new TargetInstance(config);
    }
}
