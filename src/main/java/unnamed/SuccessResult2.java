/*
 * Holds the outcome of a successful image load: the image, its request, where the data came from,
 * the memory and disk cache keys, and two flags. getTarget returns the request, and equality,
 * hashing and toString cover all seven fields.
 */
package unnamed;

public final class SuccessResult2 implements Producer {
    public final ImageRequest request;
    public final ImageCacheKey memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;
    public final ImageSizeProvider image;
    public final DataSource2 dataSource;

    public SuccessResult2(ImageSizeProvider image, ImageRequest request, DataSource2 dataSource, ImageCacheKey memoryCacheKey, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.image = image;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    @Override
    public final ImageRequest getTarget() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult2)) {
            return false;
        }
        SuccessResult2 successResult2 = (SuccessResult2) obj;
        if (!Intrinsics.areEqual(this.image, successResult2.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, successResult2.request)) {
            return false;
        }
        // The data source is compared by reference, so only the very same DataSource2 object
        // counts as equal.
        if (this.dataSource != successResult2.dataSource) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memoryCacheKey, successResult2.memoryCacheKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.diskCacheKey, successResult2.diskCacheKey)) {
            return false;
        }
        if (this.isSampled != successResult2.isSampled) {
            return false;
        }
        return this.isPlaceholderCached == successResult2.isPlaceholderCached;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in the order image, request, dataSource, memoryCacheKey,
        // diskCacheKey. Null keys add 0, but a null image, request or dataSource throws. With
        // hashes 1, 2 and 3 and null keys, this gives 985986, and 985986 times 31 (30565566) goes
        // to combineHash with isSampled.
        int hashCode = (((this.dataSource.hashCode() + ((this.request.hashCode() + (this.image.hashCode() * 31)) * 31)) * 31) + (this.memoryCacheKey == null ? 0 : this.memoryCacheKey.hashCode())) * 31;
        String str = this.diskCacheKey;
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isPlaceholderCached) + HashUtils.combineHash((hashCode + (str != null ? str.hashCode() : 0)) * 31, 31, this.isSampled);
    }

    @Override
    public final String toString() {
        // The label reads SuccessResult, not the class name.
        return "SuccessResult(image=" + this.image + ", request=" + this.request + ", dataSource=" + this.dataSource + ", memoryCacheKey=" + this.memoryCacheKey + ", diskCacheKey=" + this.diskCacheKey + ", isSampled=" + this.isSampled + ", isPlaceholderCached=" + this.isPlaceholderCached + ')';
    }
}
