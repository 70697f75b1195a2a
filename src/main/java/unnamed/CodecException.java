/*
 * Codec exception with message-only and message-with-cause constructors.
 */
package unnamed;

public final class CodecException extends CodecBaseException {
  public CodecException(String description) {
    super(description);
  }

  public CodecException(String description, Throwable cause) {
    super(description, cause);
  }
}
