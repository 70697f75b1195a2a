/*
 * Holds an attachment chosen for a comment: its URI, an optional cached file, its media type and
 * its file name. Equality, hashing and toString use only these four values. The file, type and
 * caption fields are extra references to the same objects.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class PendingCommentAttachment {
    /**
     * May be null; equals and hashCode both allow for that, while the other three must be non-null
     * for equals to work.
     */
    public final File cachedFile;
    public final String fileName;
    public final String mediaType;
    public final Uri uri;
    // The names PublicationClickListener reads the file, type and name (the caption) under.
    public final File file;
    public final String type;
    public final String caption;

    public PendingCommentAttachment(Uri uri, File cachedFile, String mediaType, String fileName) {
        // The mirror fields share the same references as the primary fields, and since all are
        // final they cannot drift apart.
        this.file = cachedFile;
        this.type = mediaType;
        this.caption = fileName;
        this.uri = uri;
        this.cachedFile = cachedFile;
        this.mediaType = mediaType;
        this.fileName = fileName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingCommentAttachment)) {
            return false;
        }
        PendingCommentAttachment pendingCommentAttachment = (PendingCommentAttachment) obj;
        // The mirror fields are left out because they repeat the compared values.
        if (!this.uri.equals(pendingCommentAttachment.uri) || !Intrinsics.areEqual(this.cachedFile, pendingCommentAttachment.cachedFile) || !this.mediaType.equals(pendingCommentAttachment.mediaType) || !this.fileName.equals(pendingCommentAttachment.fileName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        File file = this.cachedFile;
        // This computes ((uri * 31 + file) * 31 + mediaType) * 31 + fileName, where a null
        // cachedFile contributes 0.
        return this.fileName.hashCode() + ((hashCode + (file == null ? 0 : file.hashCode())) * 31 + this.mediaType.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PendingCommentAttachment(uri=");
        sb.append(this.uri);
        sb.append(", cachedFile=");
        sb.append(this.cachedFile);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(")");
        return sb.toString();
    }
}
