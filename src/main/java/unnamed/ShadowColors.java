/*
 * Holds one shared shadow style, built from a fixed colour and that colour overlaid at 0.4.
 */
package unnamed;

public abstract class ShadowColors {
	
	public static final ShadowStyle SHADOW_STYLE;

	static {
		long color = DurationConverter.colorOf(4282550004L);
		SHADOW_STYLE = new ShadowStyle(color, SurfaceColors.overlay(0.4F, color));
	}
}
