/*
 * An n0 over a py0 frame that carries one mutable boolean flag.
 */
package unnamed;

public final class FlagViewModel extends n0 {
    public static final ConfigFactory FACTORY = new ConfigFactory((byte) 11);
    public boolean flag;

    public FlagViewModel(py0 frame) {
        super(frame);
    }
}
