/*
 * Value pair of connection type and mobile subtype, with null-tolerant equality and hashing and a
 * readable toString.
 */
package unnamed;

public final class NetworkInfo extends NetworkConnectionInfo {
    public final ConnectionType networkType;
    public final MobileNetworkSubtype mobileSubtype;

    public NetworkInfo(ConnectionType networkType, MobileNetworkSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any NetworkConnectionInfo but casts it to NetworkInfo, so another subtype throws
        // ClassCastException instead of returning false.
        if (obj instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
            ConnectionType networkType = this.networkType;
            // Two nulls match, but a null against a non-null value does not. The subtype is
            // compared only after the type matches.
            if (networkType != null ? networkType.equals(((NetworkInfo) networkConnectionInfo).networkType) : ((NetworkInfo) networkConnectionInfo).networkType == null) {
                MobileNetworkSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype != null ? mobileSubtype.equals(((NetworkInfo) networkConnectionInfo).mobileSubtype) : ((NetworkInfo) networkConnectionInfo).mobileSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ConnectionType networkType = this.networkType;
        // Computes ((h1 ^ 1000003) * 1000003) ^ h2, where a null field hashes to 0 and int
        // overflow wraps. Equal pairs always give equal hashes.
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        MobileNetworkSubtype mobileSubtype = this.mobileSubtype;
        return hashCode ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null field prints as "null".
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
