/*
 * Checks the app's resources in two ways. The first test lists the source files of the databinding
 * package and, for each one, calls the static inflate(LayoutInflater) through reflection and
 * requires a non-null root view. The second test walks every nested class of the library's R and
 * requires each static int field to equal the field of the same name in the app's generated R.
 */
package com.valdera.zero.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen's layout inflates through its view-binding class, and the sheet's fixed resource ids hold. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater is wrapped in the app theme, so that layouts which use theme attributes can
        // resolve them when inflated.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.valdera.zero.R.style.Theme_Zero);
        LayoutInflater inflater = LayoutInflater.from(themed);
        // The path is relative to the working directory, so the test depends on running from the
        // module's root. Each file name, minus ".java", becomes a class name in the next step.
        File folder = new File("src/main/java/com/valdera/zero/databinding");
        String[] names = folder.list();
        // folder.list returns null when the folder is missing, so this turns a wrong working
        // directory into a clear failure.
        assertNotNull(names);
        int inflated = 0;
        for (String name : names) {
            Class<?> binding = Class.forName("com.valdera.zero.databinding." + name.replace(".java", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            Object bound = inflate.invoke(null, inflater);
            assertNotNull(name, binding.getMethod("getRoot").invoke(bound));
            inflated++;
        }
        // names can be an empty array, so this lower bound fails if too few bindings were found,
        // even when every inflate succeeded.
        assertTrue(inflated >= 39);
    }

    @Test
    public void sheetIdsAreTheGeneratedOnes() throws Exception {
        for (Class<?> type : com.norbedor.android.ui.R.class.getDeclaredClasses()) {
            // Each nested class of the library's R, such as a type of resource, is matched to the
            // class of the same simple name inside the app's R.
            Class<?> generated = Class.forName("com.valdera.zero.R$" + type.getSimpleName());
            for (Field field : type.getDeclaredFields()) {
                // getField throws when the app's R has no field of that name, and a mismatch names
                // the failing entry as Type.field.
                assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null),
                        generated.getField(field.getName()).getInt(null));
            }
        }
    }
}
