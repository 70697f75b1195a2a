/*
 * A three-valued setting whose constants are EXACT, INEXACT and AUTOMATIC, with ordinals in that
 * order.
 */
package unnamed;

public enum MatchMode {
   EXACT,
   INEXACT,
   AUTOMATIC;
}
