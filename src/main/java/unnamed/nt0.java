/*
 * Holds a single static string, computed once when the class loads.
 */
package unnamed;

public abstract class nt0 {
    public static final String a = ad3.f("ConstraintTrkngWrkr");
}
