/*
 * Holds one FlagConfig with two final boolean flags. Note that the constructor takes isEnabled
 * before isActive.
 */
package unnamed;

public final class FlagsHolder {
    public final FlagConfig config;
    public final boolean isActive;
    public final boolean isEnabled;

    public FlagsHolder(FlagConfig config, boolean isEnabled, boolean isActive) {
        this.config = config;
        this.isEnabled = isEnabled;
        this.isActive = isActive;
    }
}
