/*
 * Supplier whose result depends on kind: 0 gives a video frame processor factory created by
 * reflection, 1 gives a random string token, and any other value gives a new SecureRandomProvider.
 */
package unnamed;

import android.util.Base64;

public final class ProcessorSupplier implements Spec
{
	public final byte kind;
	
	public ProcessorSupplier(final byte kind) {
		this.kind = kind;
	}
	
	@Override
	public final Object get() {
		switch (this.kind) {
			default: {
				return new SecureRandomProvider();
			}
			case 1: {
				// 12 random bytes encode to exactly 16 Base64 characters; flag 10 is NO_WRAP plus
				// URL_SAFE, and since 12 is a multiple of 3 no padding appears.
				final byte[] array = new byte[12];
				RandomHolder.random.nextBytes(array);
				return Base64.encodeToString(array, 10);
			}
			case 0: {
				ProcessorFactory processorFactory = null;
				try {
					// The builder is found by name at run time, so a missing class, constructor or
					// method, or a failed cast, lands in the catch and null is returned after
					// logging.
					final Class<?> forName = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
					final Object instance = forName.getConstructor((Class<?>[])new Class[0]).newInstance(new Object[0]);
					final Object invoke = forName.getMethod("build", (Class<?>[])new Class[0]).invoke(instance, new Object[0]);
					// getClass on a null build result throws NullPointerException, which is
					// caught, so a null factory is returned rather than cast.
					invoke.getClass();
					processorFactory = (ProcessorFactory)invoke;
				}
				catch (final Exception ex) {
					CoroutineUtil.log(ex);
				}
				return processorFactory;
			}
		}
	}
}
