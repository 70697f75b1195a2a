/*
 * Publishes the default channel buffer size, read once from a system property when the class
 * loads, with 64 passed as the fallback.
 */
package unnamed;

public final class ChannelDefaults {
   public static final ChannelDefaults instance = new ChannelDefaults();
   public static final int defaultBufferSize = (int) SystemProps.longProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
