package unnamed;

public abstract class JsonPoolSize
{
	public static final int POOL_SIZE;
	
	static {
		Object parsed;
		try {
			final String property = System.getProperty("kotlinx.serialization.json.pool.size");
			if (property != null) {
				parsed = TextParsing.toIntOrNull(property);
			}
			else {
				parsed = null;
			}
		}
		catch (final Throwable e) {
			parsed = new ResultFailure(e);
		}
		// Falls back to the default size when the property is missing, invalid or unreadable
		final Integer size = (Integer)((parsed instanceof ResultFailure) ? null : parsed);
		// The default is 2097152 (2*1024*1024). Example: "4096" gives 4096, while an unset
		// property or "abc" gives 2097152.
		POOL_SIZE = ((size != null) ? size : 2097152);
	}
}
