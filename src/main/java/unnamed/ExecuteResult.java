/*
 * An immutable result of an image request, holding the image, whether it was sampled, the data
 * source and an optional disk cache key. equals and hashCode cover all four fields.
 */
package unnamed;

public final class ExecuteResult {
   public final ImageSizeProvider image;
   public final boolean isSampled;
   public final DataSource2 dataSource;
   public final String diskCacheKey;

   public ExecuteResult(ImageSizeProvider image, boolean isSampled, DataSource2 dataSource, String diskCacheKey) {
      this.image = image;
      this.isSampled = isSampled;
      this.dataSource = dataSource;
      this.diskCacheKey = diskCacheKey;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExecuteResult)) {
         return false;
      } else {
         ExecuteResult result = (ExecuteResult)other;
         // image and diskCacheKey are compared with Equality.areEqual, while dataSource is
         // compared by reference.
         if (!Equality.areEqual(this.image, result.image)) {
            return false;
         } else if (this.isSampled != result.isSampled) {
            return false;
         } else if (this.dataSource != result.dataSource) {
            return false;
         } else {
            return !Equality.areEqual(this.diskCacheKey, result.diskCacheKey) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // image and dataSource are dereferenced directly here, so both must be non-null; only a null
      // key is handled, and it contributes 0.
      int hash = this.image.hashCode();
      hash = HashUtils.mixBoolean(hash * 31, 31, this.isSampled);
      hash = (hash + this.dataSource.hashCode()) * 31;
      String key = this.diskCacheKey;
      int keyHash;
      if (key == null) {
         keyHash = 0;
      } else {
         keyHash = key.hashCode();
      }

      return hash + keyHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ExecuteResult(image=");
      builder.append(this.image);
      builder.append(", isSampled=");
      builder.append(this.isSampled);
      builder.append(", dataSource=");
      builder.append(this.dataSource);
      builder.append(", diskCacheKey=");
      builder.append(this.diskCacheKey);
      builder.append(')');
      return builder.toString();
   }
}
