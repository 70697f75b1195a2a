/*
 * One class serving three composable callbacks, chosen by kind, that keeps four untyped arguments
 * plus a changed bitmask. invoke receives the composer and an Integer of update flags, casts the
 * stored arguments to the types of the chosen target and calls it.
 */
package unnamed;

import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenuKt;

import java.util.List;

public final class ComposableBlock implements Lambda2
{
	public final byte kind;
	
	public final Object first;
	
	public final Object second;
	
	public final Object third;
	
	public final Object fourth;
	
	public final int changed;
	
	public ComposableBlock(final byte kind, final int changed, final Object first, final Object second, final Object third, final Object fourth) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.changed = changed;
	}
	
	@Override
	public final Object invoke(final Object composer, final Object updateFlags) {
		// Only kinds 0 and 1 have their own branch; every other value falls to default, the
		// drop-down menu call.
		switch (this.kind)
		{
			default: {
				final Integer selected = (Integer)this.first;
				// Only the default branch forwards the caller's flags; the other two branches just
				// unbox them, which still throws ClassCastException if they are not an Integer.
				final int flags = (Integer)updateFlags;
				// Returns whatever the menu function returns, while the other branches always
				// return UnitResult.INSTANCE.
				return PrimaryDropDownMenuKt.f(selected, (List)this.second, (Callback2)this.third, (Callback1)this.fourth, this.changed, (ComposeContext)composer, flags);
			}
			case 1: {
				final Boolean checked = (Boolean)this.first;
				((Integer)updateFlags).intValue();
				// Here the low bit is set on changed before ChangedFlags.update, while kind 0 sets
				// it on the result after the update, so the two branches can pass different
				// values.
				final int flags = ChangedFlags.update(this.changed | 0x1);
				ToggleComposable.toggle(checked, this.second, (LifecycleHost2)this.third, (Callback2)this.fourth, (ComposeContext)composer, flags);
				return UnitResult.INSTANCE;
			}
			case 0: {
				final ComposeState composeState = (ComposeState)this.first;
				((Integer)updateFlags).intValue();
				composeState.render(this.second, this.third, this.fourth, (ComposeContext)composer, ChangedFlags.update(this.changed) | 0x1);
				return UnitResult.INSTANCE;
			}
		}
	}
}
