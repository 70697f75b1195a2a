package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

// Binder proxy built from a remote binder and its interface descriptor.
public final class BinderProxy extends zza implements fk2 {
   /**
    * Adds no behavior. The binder and descriptor go straight to zza.
    */
   public BinderProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
