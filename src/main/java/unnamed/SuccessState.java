/*
 * Painter state for a successful load, pairing the painter with its result. Both fields take part
 * in equality and hashing, and getPainter returns the stored painter.
 */
package unnamed;

public final class SuccessState implements PainterState
{
	public final ResultPainter painter;
	public final SuccessResult2 result;
	
	public SuccessState(final ResultPainter painter, final SuccessResult2 result) {
		this.painter = painter;
		this.result = result;
	}
	
	@Override
	public final ResultPainter getPainter() {
		return this.painter;
	}
	
	@Override
	public final boolean equals(final Object o) {
		// Both fields are dereferenced without null checks, so a state built with a null painter
		// or result throws here and in hashCode.
		return this == o || (o instanceof SuccessState && this.painter.equals(((SuccessState)o).painter) && this.result.equals(((SuccessState)o).result));
	}
	
	@Override
	public final int hashCode() {
		// Combines as result hash plus painter hash times 31, matching the fields compared in
		// equals.
		return this.result.hashCode() + this.painter.hashCode() * 31;
	}
	
	@Override
	public final String toString() {
		return "Success(painter=" + this.painter + ", result=" + this.result + ")";
	}
}
