/*
 * Static helpers that fetch the AudioManager from a Context and register or remove an
 * AudioDeviceCallback; removal needs the same callback object that was registered.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

public abstract class AudioDeviceCallbacks {
   public static void registerCallback(Context context, AudioDeviceCallback callback, Handler handler) {
      AudioManager audioManager = (AudioManager)context.getSystemService("audio");
      // getClass forces a NullPointerException here if the audio service lookup returned null.
      audioManager.getClass();
      audioManager.registerAudioDeviceCallback(callback, handler);
   }

   public static void unregisterCallback(Context context, AudioDeviceCallback callback) {
      AudioManager audioManager = (AudioManager)context.getSystemService("audio");
      audioManager.getClass();
      audioManager.unregisterAudioDeviceCallback(callback);
   }
}
