/*
 * Immutable value holding a pack path and an optional assets path, with equality, hashing and text
 * form built from both. equals and hashCode agree: a null assetsPath equals only another null and
 * hashes as 0, while path must be non-null for either method to work.
 */
package unnamed;

public final class AssetPackLocation {
    public final String path;
    public final String assetsPath;

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssetPackLocation) {
            AssetPackLocation assetPackLocation = (AssetPackLocation) obj;
            // path is dereferenced without a null check, so a null path throws
            // NullPointerException here and in hashCode.
            if (this.path.equals(assetPackLocation.path)) {
                String str = this.assetsPath;
                String str2 = assetPackLocation.assetsPath;
                if (str == null ? str2 == null : str.equals(str2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // -721379959 is 1000003 * 1000003, folding in packStorageMethod = 0
        int hashCode = (this.path.hashCode() ^ (-721379959)) * 1000003;
        String str = this.assetsPath;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return CodecUtils.m(new StringBuilder("AssetPackLocation{packStorageMethod=0, path=").append(this.path).append(", assetsPath="), this.assetsPath, "}");
    }
}
