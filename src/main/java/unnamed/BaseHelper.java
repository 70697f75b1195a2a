/*
 * Abstract base that joins zzb with ServiceInterface and passes null to the zzb constructor.
 */
package unnamed;

import com.google.android.gms.internal.common.zzb;

public abstract class BaseHelper extends zzb implements ServiceInterface {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    protected BaseHelper() {
        super(null);
    }
}
