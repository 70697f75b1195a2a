/*
 * Cache key built from the dispatchers and bitmap config an image request uses, compared by value.
 * The constructor reads the current IO dispatcher and points the other three dispatcher fields at
 * one default context. equals and hashCode both go over these fields plus fixed parts, so keys
 * built under the same conditions compare and hash equal.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageCacheKey2 {
  public final TaskDispatcher dispatcher;
  public final TaskDispatcher fallbackDispatcher;
  public final TaskDispatcher defaultDispatcher;
  public final TaskDispatcher ioDispatcher;
  public final Bitmap.Config config;

  public ImageCacheKey2() {
    BackgroundDispatcher backgroundDispatcher = DispatcherHolder.background;
    // Read from IoDispatchers.current at construction time, so keys made under different current
    // dispatchers are not equal.
    this.dispatcher = IoDispatchers.current.dispatcher;
    this.fallbackDispatcher = IoContext.DEFAULT;
    this.defaultDispatcher = fallbackDispatcher;
    this.ioDispatcher = defaultDispatcher;
    this.config = ImageDefaults.CONFIG;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof ImageCacheKey2)) return false;

    ImageCacheKey2 other = (ImageCacheKey2) object;

    if (!CommonHelpers.areEqual(this.dispatcher, other.dispatcher)) return false;
    if (!CommonHelpers.areEqual(this.fallbackDispatcher, other.fallbackDispatcher)) return false;
    if (!CommonHelpers.areEqual(this.defaultDispatcher, other.defaultDispatcher)) return false;
    if (!CommonHelpers.areEqual(this.ioDispatcher, other.ioDispatcher)) return false;

    RendererFactory rendererFactory = RendererFactoryHolder.RENDERER;
    if (!rendererFactory.equals(rendererFactory)) return false;

    // Config is compared by identity, which for the Bitmap.Config enum gives the same answer as
    // equals.
    if (config != other.config) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    int hash = dispatcher.hashCode();
    hash = hash * 31 + fallbackDispatcher.hashCode();
    hash = hash * 31 + defaultDispatcher.hashCode();
    hash = hash * 31 + ioDispatcher.hashCode();
    // Beyond the five fields, only class, enum and numeric constants go into the hash.
    hash = hash * 31 + RendererFactory.class.hashCode();
    hash = hash * 31 + MatchMode.AUTOMATIC.hashCode();
    hash = hash * 31 + config.hashCode();
    hash = HashUtils.mix(HashUtils.mix(hash * 31, 31, true), 923521, false);
    CacheStatus enabled = CacheStatus.ENABLED;
    hash = (hash + enabled.hashCode()) * 31;
    hash = (hash + enabled.hashCode()) * 31;
    return hash + enabled.hashCode();
  }
}
