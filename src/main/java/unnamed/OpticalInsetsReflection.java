/*
 * Looks up, once at class load, the Drawable optical-insets getter and the four public edge fields
 * of android.graphics.Insets through reflection. Either all five members are stored together and
 * reflectionAvailable becomes true, or all stay null and it is false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OpticalInsetsReflection {
   public static Field bottomField;
   public static Field leftField;
   public static boolean reflectionAvailable;
   public static Field rightField;
   public static Field topField;
   public static Method opticalInsetsMethod;
   static {
      // Starts true; any of the three caught lookup exceptions clears it. Other throwables, such
      // as SecurityException, are not caught and fail class initialization.
      boolean available = true;
      Method method = null;
      Field left = null;
      Field top = null;
      Field right = null;
      Field bottom = null;

      try {
         Class insetsClass = Class.forName("android.graphics.Insets");
         // getMethod finds only public methods, inherited ones included.
         method = Drawable.class.getMethod("getOpticalInsets");
         left = insetsClass.getField("left");
         top = insetsClass.getField("top");
         right = insetsClass.getField("right");
         bottom = insetsClass.getField("bottom");
       } catch (ClassNotFoundException e) {
         available = false;
      } catch (NoSuchFieldException e) {
         available = false;
      } catch (NoSuchMethodException e) {
         available = false;
      }

      // Publishing all or none lets callers test reflectionAvailable alone. For example, if the
      // method is found but the bottom field is missing, all five members are left null.
      if(available) {
         OpticalInsetsReflection.opticalInsetsMethod = method;
         OpticalInsetsReflection.leftField = left;
         OpticalInsetsReflection.topField = top;
         OpticalInsetsReflection.rightField = right;
         OpticalInsetsReflection.bottomField = bottom;
         reflectionAvailable = true;
      } else {
         OpticalInsetsReflection.opticalInsetsMethod = null;
         OpticalInsetsReflection.leftField = null;
         OpticalInsetsReflection.topField = null;
         OpticalInsetsReflection.rightField = null;
         OpticalInsetsReflection.bottomField = null;
         reflectionAvailable = false;
      }

   }
}
