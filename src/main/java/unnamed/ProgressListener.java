/*
 * Single-method callback taking two long counts and a float fraction.
 */
package unnamed;

public interface ProgressListener {
   void onProgress(long bytesReceived, long totalBytes, float progressFraction);
}
