/*
 * Value object pairing a ProviderKey with an opaque config, with equality, hashing and a labelled
 * string over both fields.
 */
package unnamed;

import java.util.Arrays;

public final class ProviderConfig {
  public final ProviderKey provider;
  public final Object config;

  public ProviderConfig(ProviderKey provider, Object config) {
    this.provider = provider;
    this.config = config;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      // Requires the same runtime class, then compares both fields through
      // DurationConverter.objectsEqual.
      if (obj != null && this.getClass() == obj.getClass()) {
        ProviderConfig that = (ProviderConfig)obj;
        return DurationConverter.objectsEqual(this.provider, that.provider) && DurationConverter.objectsEqual(this.config, that.config);
      } else {
         return false;
      }
    } else {
         return true;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the two fields in order, so swapping their values changes the result.
    return Arrays.hashCode(new Object[]{this.provider, this.config});
  }

  @Override
  public String toString() {
    StringDescriber helper = ComposableLambdaFactory.toStringHelper(this);
    helper.add(this.provider, "provider");
    helper.add(this.config, "config");
    return helper.toString();
  }
}
