/*
 * Contract for reading and replacing a PaletteRecord color scheme; resolveColor returns null for
 * any input unless an implementer overrides it.
 */
package unnamed;

public interface PaletteSource
{
	PaletteRecord getColorScheme();
	
	void setColorScheme(final PaletteRecord record);
	
	default PaletteRecord resolveColor(final PaletteRecord previous, final PaletteRecord current, final PaletteRecord applied) {
		return null;
	}
}
