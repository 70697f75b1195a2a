/*
 * CodedException subtype that passes its message, cause and integer code straight through.
 */
package unnamed;

public final class ProcessingException extends CodedException {
    public ProcessingException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
