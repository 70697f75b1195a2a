/*
 * Unchecked exception that carries an int code, which is 0 when no code is given.
 */
package unnamed;

public final class ExceptionWithCode extends RuntimeException
{
	public final int code;
	
	public ExceptionWithCode() {
		this.code = 0;
	}
	
	public ExceptionWithCode(final int code) {
		this.code = code;
	}
}
