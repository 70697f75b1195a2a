/*
 * Holds a fetched image, whether it was sampled, and its data source in final fields. Equality,
 * hashing and the string form are built from those three fields.
 */
package unnamed;

public final class ImageFetchResult implements ResultBase {
    public final ImageSizeProvider image;
    public final boolean sampled;
    public final DataSource2 dataSource;

    public ImageFetchResult(ImageSizeProvider imageSizeProvider, boolean sampled, DataSource2 dataSource) {
        this.image = imageSizeProvider;
        this.sampled = sampled;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImageFetchResult)) return false;
        ImageFetchResult imageFetchResult = (ImageFetchResult)object;
        // image is compared with equals, but dataSource is compared by reference, so equal results
        // must share one data source instance. image must be non-null here.
        if (!(this.image.equals(imageFetchResult.image) && this.sampled == imageFetchResult.sampled && this.dataSource == imageFetchResult.dataSource)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // sampled is folded into the scaled image hash through HashUtils.combine, and then the
        // data source's hash is added.
        int hash = HashUtils.combine(this.image.hashCode() * 31, 31, this.sampled);
        return this.dataSource.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ImageFetchResult(image=");
        stringBuilder.append(this.image);
        stringBuilder.append(", isSampled=");
        stringBuilder.append(this.sampled);
        stringBuilder.append(", dataSource=");
        stringBuilder.append(this.dataSource);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
