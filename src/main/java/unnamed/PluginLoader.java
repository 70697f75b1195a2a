/*
 * Builds an ou6 from a ContextWrapper and a WindowMetricsSource; reflective lookup failures
 * surface as the declared checked exceptions.
 */
package unnamed;

import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;

public interface PluginLoader {
    ou6 instantiate(ContextWrapper contextWrapper, WindowMetricsSource source) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
