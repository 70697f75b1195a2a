package unnamed;

/**
 * Reads an optional sign: '-' reports true, '+' reports false, and each consumes one character.
 */
public final class CharOptionParser implements ParseStep {

    //  Receives whether the parsed sign is negative.
    public final SetterLambda setter;

    //  Text returned by toString.
    public final String label;

    public CharOptionParser(SetterLambda setter, String label) {
        this.setter = setter;
        this.label = label;
    }

    @Override
    public Object parse(ParseState state, CharSequence s, int pos) {
        //  Nothing left to read: succeed without consuming input.
        if (pos >= s.length()) return pos;
        char c = s.charAt(pos);
        if (c == '-') {
            // The setter is not called at end of input or on error, so state keeps any earlier
            // value.
            setter.invoke(state, true);
            return pos + 1;
        } else if (c == '+') {
            setter.invoke(state, false);
            return pos + 1;
        }

        //  Neither sign: report an error at this position.
        SignErrorMessage resultFn = new SignErrorMessage(this, c);
        // The error is reported at pos, so nothing is consumed.
        return new ParseResult(pos, resultFn);
    }

    public String toString() {
        return label;
    }
}
