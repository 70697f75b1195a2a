/*
 * Immutable value for a picked video attachment: its source Uri, a cached local File, its media
 * type and its file name. Equality and hashing cover all four fields. The accessors at the end
 * expose the name, type and file.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public final class PendingVideoCommentAttachment {
   public final File cachedFile;
   public final String fileName;
   public final String mediaType;
   public final Uri uri;

   public PendingVideoCommentAttachment(Uri uri, File cachedFile, String mediaType, String fileName) {
      this.uri = uri;
      this.cachedFile = cachedFile;
      this.mediaType = mediaType;
      this.fileName = fileName;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof PendingVideoCommentAttachment) {
         PendingVideoCommentAttachment attachment = (PendingVideoCommentAttachment)other;
         // Each field is compared with equals on this object's value, so a null field here throws
         // NullPointerException.
         if (this.uri.equals(attachment.uri)
            && this.cachedFile.equals(attachment.cachedFile)
            && this.mediaType.equals(attachment.mediaType)
            && this.fileName.equals(attachment.fileName)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Fields combine in the order uri, cachedFile, mediaType, fileName with multiplier 31, as
      // ((uri*31 + file)*31 + type)*31 + name. This matches the fields used by equals.
      return this.fileName.hashCode()
         + ((this.cachedFile.hashCode() + this.uri.hashCode() * 31) * 31 + this.mediaType.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PendingVideoCommentAttachment(uri=");
      builder.append(this.uri);
      builder.append(", cachedFile=");
      builder.append(this.cachedFile);
      builder.append(", mediaType=");
      return builder.append(this.mediaType).append(", fileName=").append(this.fileName).append(")").toString();
   }

   /** The Videos screen reads the attachment as name, type and file. */
   public final String getName() {
      return this.fileName;
   }

   public final String getType() {
      return this.mediaType;
   }

   public final File getFile() {
      return this.cachedFile;
   }
}
