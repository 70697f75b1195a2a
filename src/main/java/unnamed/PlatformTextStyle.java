/*
 * Immutable pair of nullable span and paragraph style options, with value equality, a combined
 * hash and a readable string form.
 */
package unnamed;

public final class PlatformTextStyle {

	public PlatformTextStyle(final SpanStyleOptions spanStyle, final ParagraphStyleOptions paragraphStyle) {
		this.spanStyle = spanStyle;
		this.paragraphStyle = paragraphStyle;
	}

	@Override
	public String toString() {
		return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ')';
	}

	@Override
	public int hashCode() {
		SpanStyleOptions spanStyle = this.spanStyle;
		int paragraphHash = 0;
		// The hash is 31 * spanHash + paragraphHash, and a null part counts as 0. Example: part
		// hashes 2 and 5 give 67.
		int hash = spanStyle != null ? spanStyle.hashCode() : 0;
		byte multiplier = 31;
		hash *= multiplier;
		ParagraphStyleOptions paragraphStyle = this.paragraphStyle;

		if (paragraphStyle != null) {
			paragraphHash = paragraphStyle.hashCode();
		}

		return hash + paragraphHash;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PlatformTextStyle)) {
			return false;
		} else {
			PlatformTextStyle style = (PlatformTextStyle) other;
			if (!Intrinsics.j(this.paragraphStyle, style.paragraphStyle)) {
				return false;
			} else {
				return Intrinsics.j(this.spanStyle, style.spanStyle);
			}
		}
	}

	public final ParagraphStyleOptions paragraphStyle;
	public final SpanStyleOptions spanStyle;
}
