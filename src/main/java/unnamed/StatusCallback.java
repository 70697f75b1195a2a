/*
 * Receives a Status result through its single onStatus method.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
  void onStatus(final Status status);
}
