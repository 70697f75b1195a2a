package unnamed;

import com.valdera.zero.view.Shop;

/**
 * The Shop screen's store-profile service (kind 1). target is the screen's local vendor cache
 * (the VendorStockRepository of kind 7), whose vendor_profile table TaggedSuspendTask kind 10
 * reads and kind 11 writes; Shop must set profileRepository before it builds this holder.
 */
public final class ConfigHolder {
    public final byte kind;
    public final Object target;

    public ConfigHolder(Object owner, byte kind) {
        this.kind = kind;
        this.target = ((Shop) owner).profileRepository;
    }
}
