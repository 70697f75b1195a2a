/*
 * Two layout directions: Vertical has ordinal 0 and Horizontal ordinal 1.
 */
package unnamed;

public enum Orientation2 {

  Vertical,
  Horizontal;

  private Orientation2() {
  }
}
