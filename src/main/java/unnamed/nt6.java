/*
 * Subclass of mt6 that adds nothing; both constructors just call mt6's.
 */
package unnamed;

public class nt6 extends mt6 {
    public nt6() {
    }

    public nt6(eu6 source) {
        super(source);
    }
}
