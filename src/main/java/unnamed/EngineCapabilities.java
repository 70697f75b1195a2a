/*
 * Defines a log tag and registers DataSource.INSTANCE when the class initializes.
 */
package unnamed;

public abstract class EngineCapabilities {
	public static final LogTag engineCapabilitiesKey = new LogTag("EngineCapabilities");

	static {
		CollectionUtils.register(DataSource.INSTANCE);
	}
}
