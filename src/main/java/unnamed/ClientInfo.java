/*
 * Value object wrapping an AndroidClientInfo under a fixed client type; equality, hashing and
 * toString depend only on the wrapped info, because the client type is the same constant for every
 * instance.
 */
package unnamed;

public final class ClientInfo extends ClientInfoMessage {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean equal;
            if (other instanceof ClientInfoMessage) {
                ClientInfoMessage message = (ClientInfoMessage) other;
                // The client type comparison always holds, so equality reduces to comparing the
                // two androidClientInfo values.
                if (ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientInfo) message).androidClientInfo)) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
            return equal;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the constant type's hash with 1000003 and then XORs in the info's hash, so two
        // instances with equal info hash equally, as equals requires.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
