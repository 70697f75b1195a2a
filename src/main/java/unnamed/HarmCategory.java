/*
 * Categories a piece of content can be classed under, with UNKNOWN first.
 */
package unnamed;

public enum HarmCategory {
    UNKNOWN,
    HARASSMENT,
    HATE_SPEECH,
    SEXUALLY_EXPLICIT,
    DANGEROUS_CONTENT;

    HarmCategory() {
    }
}
