/*
 * Read once at class load: true only when the io.ktor.internal.disable.sfg system property equals
 * "true".
 */
package unnamed;

public abstract class SfgConfig {
   public static final boolean sfgDisabled = Intrinsics.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
