/*
 * A checked exception that carries only a message string.
 */
package unnamed;

public final class InvalidDataException extends Exception {
    public InvalidDataException(String str) {
        super(str);
    }
}
