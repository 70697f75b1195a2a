/*
 * Order-insensitive key for an address group: the toString of each address is stored in a sorted
 * array whose hash is computed once.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

/**
 * Represents the addresses of an {@link EquivalentAddressGroup} as sorted strings, so that the
 * ordering of addresses is disregarded.
 */
public final class SortedAddressGroup {
  public final int addressHash;
  public final String[] addresses;

  public SortedAddressGroup(EquivalentAddressGroup eag) {
    // A null group fails here, before any address is read.
    IndexPreconditions.checkNotNull(eag, "eag");
    List<SocketAddress> socketAddresses = eag.addresses;
    this.addresses = (String[]) new String[socketAddresses.size()];
    int index = 0;
    for (SocketAddress socketAddress : socketAddresses) {
      this.addresses[index++] = socketAddress.toString();
    }
    // After sorting, [b, a] and [a, b] are equal. Duplicates stay, so [a, a, b] differs from [a,
    // b]. An empty group gives an empty array with hash 1.
    Arrays.sort(this.addresses);
    this.addressHash = Arrays.hashCode(this.addresses);
  }
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (!(other instanceof SortedAddressGroup)) {
      return false;
    }
    SortedAddressGroup otherGroup = (SortedAddressGroup) other;
    // A hash or length mismatch rejects quickly, before the full element comparison.
    if (otherGroup.addressHash != this.addressHash
        || otherGroup.addresses.length != this.addresses.length) {
      return false;
    }
    return Arrays.equals(otherGroup.addresses, this.addresses);
  }

  @Override
  public int hashCode() {
    return addressHash;
  }

  @Override
  public String toString() {
    return Arrays.toString(addresses);
  }
}
