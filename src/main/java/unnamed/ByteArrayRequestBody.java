/*
 * Wraps a byte array as a request body, fixing its content type and length when the object is
 * built. The getters report those values, and bytes() returns the stored array.
 */
package unnamed;

public final class ByteArrayRequestBody extends RequestBodyBase {
  public final Object byteArray;
  public final ContentTypeValue contentType;
  public final long contentLength;

  public ByteArrayRequestBody(ContentTypeValue contentType, Object byteArray) {
    this.byteArray = byteArray;
    // A null content type is replaced by ContentTypes.DEFAULT, so getContentType never returns
    // null.
    if (contentType == null) {
      ContentTypeValue base = ContentTypes.BASE;
      contentType = ContentTypes.DEFAULT;
    }

    this.contentType = contentType;
    // The length is taken once, here, so byteArray must be a byte[] or this cast throws
    // ClassCastException.
    this.contentLength = ((byte[]) byteArray).length;
  }

  @Override
  public final Long getContentLength() {
    return this.contentLength;
  }

  @Override
  public final ContentTypeValue getContentType() {
    return this.contentType;
  }

  @Override
  public final byte[] bytes() {
    return (byte[]) this.byteArray;
  }
}
