/*
 * A mutable builder for ImageLoadRequest. It starts either from an existing request or from
 * defaults, and build() fills each unset interceptor, provider, policy and listener from the
 * config, so values set on the builder take precedence. The InterceptorSet in the built request
 * keeps the builder's own, possibly null, values, so a builder made from that request sees the
 * same overrides and not the config defaults.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ImageLoaderBuilder {
   public final Context context;
   public ImageLoaderConfig config;
   public Object data;
   public KeyPolicy keyPolicy;
   public String cacheKey;
   public final Map attributes;
   public Interceptor mainInterceptor;
   public Interceptor fetchInterceptor;
   public Interceptor decodeInterceptor;
   public SizeProvider sizeProvider;
   public ScalePolicy scalePolicy;
   public Listener listener;
   public final Bridge bridge;

   /**
    * Copies every field from the request, including its raw interceptor set, so unset slots stay
    * null.
    */
   public ImageLoaderBuilder(ImageLoadRequest request, Context context) {
      this.context = context;
      this.config = request.config;
      this.data = request.data;
      this.keyPolicy = request.keyPolicy;
      this.cacheKey = request.cacheKey;
      this.attributes = (Map)request.attributes;
      InterceptorSet interceptors = request.interceptors;
      this.mainInterceptor = interceptors.mainInterceptor;
      this.fetchInterceptor = interceptors.fetchInterceptor;
      this.decodeInterceptor = interceptors.decodeInterceptor;
      this.sizeProvider = interceptors.sizeProvider;
      this.scalePolicy = interceptors.scalePolicy;
      this.listener = interceptors.listener;
      this.bridge = request.bridge;
   }

   /**
    * data, keyPolicy, cacheKey and every interceptor slot start as null, and build substitutes for
    * them.
    */
   public ImageLoaderBuilder(Context context) {
      this.context = context;
      this.config = ImageLoaderConfig.DEFAULT;
      this.attributes = BlankMap.INSTANCE;
      this.bridge = Bridge.DEFAULT;
   }

   public final ImageLoadRequest build() {
      Object data = this.data;
      // A missing data value becomes Defaults.NO_CACHE_KEY.
      if (data == null) {
         data = Defaults.NO_CACHE_KEY;
      }

      KeyPolicy keyPolicy = this.keyPolicy;
      String cacheKey = this.cacheKey;
      Map attributes = this.attributes;
      Map map;
      if (Equality.areEqual(attributes, Boolean.FALSE)) {
         map = CollectionWrappers.unmodifiable(MapConversions.toMutableMap(attributes));
      } else {
         if (!(attributes instanceof Map)) {
            KeyFormat.fail();
            return null;
         }

         map = (Map)attributes;
      }

      ImageLoaderConfig config = this.config;
      DependencyStore dependencyStore = config.dependencyStore;
      Cache memoryCache = config.memoryCache;
      Cache diskCache = config.diskCache;
      Cache networkCache = config.networkCache;
      // For each of these six slots, the builder's value is used when non-null; otherwise the
      // config's value is used.
      Interceptor main = this.mainInterceptor == null ? config.mainInterceptor : this.mainInterceptor;
      Interceptor fetch = this.fetchInterceptor == null ? config.fetchInterceptor : this.fetchInterceptor;
      Interceptor decode = this.decodeInterceptor == null ? config.decodeInterceptor : this.decodeInterceptor;
      // The same IMMEDIATE threading value fills all three threading parameters.
      Threading immediate = Threading.IMMEDIATE;
      SizeProvider sizeProvider = this.sizeProvider == null ? config.sizeProvider : this.sizeProvider;
      ScalePolicy scalePolicy = this.scalePolicy == null ? config.scalePolicy : this.scalePolicy;
      Listener listener = this.listener == null ? config.listener : this.listener;
      Bridge bridge = this.bridge;
      // A null bridge ends in KeyFormat.fail() and a null return.
      if (bridge != null) {
         InterceptorSet interceptors = new InterceptorSet(this.mainInterceptor, this.fetchInterceptor, this.decodeInterceptor, this.sizeProvider, this.scalePolicy, this.listener);
         ImageLoaderConfig currentConfig = this.config;
         return new ImageLoadRequest(this.context, data, keyPolicy, cacheKey, map, dependencyStore, main, fetch, decode, memoryCache, diskCache, networkCache, immediate, immediate, immediate, sizeProvider, scalePolicy, listener, bridge, interceptors, currentConfig);
      }

      KeyFormat.fail();
      return null;
   }
}
