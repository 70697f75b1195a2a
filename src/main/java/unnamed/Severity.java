/*
 * Defines four severity constants whose ordinals run 0 to 3 in declaration order.
 */
package unnamed;

public enum Severity {
    CT_UNKNOWN,
    CT_INFO,
    CT_WARNING,
    CT_ERROR;

    Severity() {}
}
