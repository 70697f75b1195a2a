/*
 * Lazily parses the call's Content-Type header into an OkHttp MediaType. It returns null when the
 * header is absent or cannot be parsed.
 */
package unnamed;

import java.util.regex.Pattern;

import okhttp3.MediaType;

public final class ContentTypeProvider extends Lambda implements ActionCallable {
   public final CallHandle handle;

   public ContentTypeProvider(CallHandle handle) {
      super(0);
      this.handle = handle;
   }

   @Override
   public final Object invoke() {
      String contentType = this.handle.headers.get("Content-Type");
      if (contentType != null) {
         Pattern pattern = MediaType.d;

         try {
            // The parse throws IllegalArgumentException on a malformed header value, and that is
            // turned into null instead of being passed on.
            return MediaType.Companion.a(contentType);
         } catch (IllegalArgumentException e) {
            return null;
         }
      } else {
         return null;
      }
   }
}
