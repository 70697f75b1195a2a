/*
 * Hands a platform MediaController.TransportControls straight to the superclass constructor and
 * adds nothing else.
 */
package unnamed;

import android.media.session.MediaController;

public class TransportControlsWrapper
extends android.support.v4.media.session.c {
    public TransportControlsWrapper(MediaController.TransportControls transportControls) {
        super(transportControls);
    }
}
