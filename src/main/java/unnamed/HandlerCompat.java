/*
 * Builds asynchronous Handlers for a Looper, choosing the API by platform level; at class load it
 * tries to make one for the main looper and keeps any failure as a FailureResult instead of
 * throwing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class HandlerCompat {
  public static final int ZERO = 0;
  private static volatile Choreographer choreographer;

  static {
    Object context;
    try {
      context = new MainHandlerContext(createAsyncHandler(Looper.getMainLooper()));
    } catch (Throwable e) {
      context = new FailureResult(e);
    }
    // Main-looper context, or null when the handler could not be created
    MainHandlerContext mainContext = (MainHandlerContext) (context instanceof FailureResult ? null : context);
  }

  public static final Handler createAsyncHandler(Looper looper) {
    try {
      // From API 28 the static createAsync is called reflectively; older levels use the
      // three-argument constructor with async set to true, or a plain Handler when that
      // constructor is missing.
      if (Build.VERSION.SDK_INT >= 28) {
        Class[] classes = new Class[]{Looper.class};
        Object handler = Handler.class.getDeclaredMethod("createAsync", classes).invoke(null, looper);
        return (Handler)handler;
      } else {
        Constructor<Handler> constructor;
        try {
          constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
        } catch (NoSuchMethodException e) {
          return new Handler(looper);
        }

        return (Handler)(constructor.newInstance(looper, null, true));
      }
    } catch (Throwable thrown) {
      // Any other failure, checked exceptions included, is rethrown unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
