/*
 * Builds the error text lazily, reading the lexer's expected value when invoked rather than when
 * constructed.
 */
package unnamed;

public final class UnexpectedCharMessage implements ActionCallable {
    public final CharLexer lexer;
    public final char found;

    public UnexpectedCharMessage(CharLexer lexer, char found) {
        this.lexer = lexer;
        this.found = found;
    }

    @Override
    public final Object invoke() {
        return "Expected " + this.lexer.expected + " but got " + this.found;
    }
}
