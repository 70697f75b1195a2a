/*
 * Reads and writes PositionState's top through readTop and writeTop, and set accepts any Number by
 * taking its longValue. TOP is the shared instance, and a receiver of another type fails the cast.
 */
package unnamed;

public final class LongFieldProperty extends PropertyAccessor {

	public static final LongFieldProperty TOP = new LongFieldProperty(PositionState.class, "top", "getTop()J", 0);

	@Override
	public final void set(Object receiver, Object value) {
		
		PositionState.writeTop((PositionState) receiver, ((Number) value).longValue());
		
	}

	@Override
	public final Object get(Object receiver) {
		
		return PositionState.readTop((PositionState) receiver);
	}

	public LongFieldProperty(Class owner, String name, String signature, int flags) {
		super(owner, name, signature, flags);
	}

}
