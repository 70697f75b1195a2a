/*
 * Represents an HTTP method as a string value, with equality and hashing both based on that
 * string. GET, POST and HEAD are public constants. DEFAULT_METHODS is built from seven instances
 * in a fixed order: GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS.
 */
package unnamed;

import java.util.List;

public final class HttpMethod {
    public static final HttpMethod GET = new HttpMethod("GET");
    public static final HttpMethod POST = new HttpMethod("POST");
    public static final HttpMethod HEAD;
    public static final List DEFAULT_METHODS;
    public final String value;

    static {
        // GET and POST are declared before this block, so their initializers have already run;
        // HEAD is assigned here before it is placed at index 5.
        HttpMethod[] methods = new HttpMethod[7];
        HttpMethod put = new HttpMethod("PUT");
        HttpMethod patch = new HttpMethod("PATCH");
        HttpMethod delete = new HttpMethod("DELETE");
        HEAD = new HttpMethod("HEAD");
        HttpMethod options = new HttpMethod("OPTIONS");
        methods[0] = GET;
        methods[1] = POST;
        methods[2] = put;
        methods[3] = patch;
        methods[4] = delete;
        methods[5] = HEAD;
        methods[6] = options;
        DEFAULT_METHODS = wj0.I(methods);
    }

    public HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // The comparison uses String.equals and is case-sensitive, so "get" does not equal GET.
        // Any two instances with the same value are equal, even if they are different objects.
        return this == other ? true : other instanceof HttpMethod && this.value.equals(((HttpMethod)other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix "HttpMethod(value=", the value and a closing ')', using
        // StringFormat2.appendClosing.
        return StringFormat2.appendClosing(new StringBuilder("HttpMethod(value="), this.value, ')');
    }
}
