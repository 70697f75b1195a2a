/*
 * Supplies one of three view-model pieces from a Shop, chosen by kind.
 */
package unnamed;

import com.valdera.zero.view.Shop;
import kotlin.jvm.functions.Function0;

public final class ShopViewModelSupplier implements Function0 {
    public final byte kind;
    public final Shop shop;

    public ShopViewModelSupplier(Shop shop, byte kind) {
        this.kind = kind;
        this.shop = shop;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Shop shop = this.shop;
        // Kinds cycle in threes: 0, 3, 6 and 9 give the factory; 1, 4, 7 and 10 give the store;
        // any other kind, such as 2 or 11, gives the creation extras.
        switch (kind) {
            case 0:
            case 3:
            case 6:
            case 9:
                return shop.getDefaultViewModelProviderFactory();
            case 1:
            case 4:
            case 7:
            case 10:
                return shop.getViewModelStore();
            default:
                return shop.getDefaultViewModelCreationExtras();
        }
    }
}
