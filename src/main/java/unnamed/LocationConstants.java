/*
 * When the class loads, it sets defaultValue to 0, reads a client key and constructs three
 * location library objects.
 */
package unnamed;

import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzcz;

public abstract class LocationConstants {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        ClientKey clientKey = zzbi.zzb;
        new zzbb();
        new zzcr();
        new zzcz();
    }
}
