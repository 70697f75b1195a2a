/*
 * Callbacks for an int value, announcing when it starts, when it stops, and each progress step as
 * a float.
 */
package unnamed;

public interface ValueChangeListener {
   void onStarted(int value);

   void onStopped(int value);

   void onProgress(int value, float progress);
}
