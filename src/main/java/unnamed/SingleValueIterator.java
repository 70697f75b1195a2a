/*
 * Iterator over exactly one value, which may be null. hasNext stays true until next returns the
 * value, and after that next calls KeyFormat.throwNoSuchElement.
 */
package unnamed;

public final class SingleValueIterator extends BaseIterator {
	public boolean consumed;
	public final Object value;

	public SingleValueIterator(Object obj) {
		super((byte) 1);
		this.value = obj;
	}

	@Override
	public final boolean hasNext() {
		return !this.consumed;
	}

	@Override
	public final Object next() {
		if (!this.consumed) {
			this.consumed = true;
			return this.value;
		}
		KeyFormat.throwNoSuchElement();
		return null;
	}
}
