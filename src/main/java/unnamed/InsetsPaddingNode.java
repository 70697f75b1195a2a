/*
 * Tracks one inset type, identified by a bit flag, and keeps its current Insets2 and visibility in
 * observable state values. refresh copies both from a PlatformInsets when the update mask is 0 or
 * contains the flag. The four side getters read the stored insets and ignore density and layout
 * direction. Equality and hash use only the flag, so two nodes of the same type compare equal even
 * if their labels or insets differ.
 */
package unnamed;

public final class InsetsPaddingNode implements SideInsets {
	public InsetsPaddingNode(final int type, final String name) {
		// Narrowing to short keeps only the low 16 bits of type.
		flag = (short) type;
		label = name;

		// Until the first refresh the node reports Insets2.NONE and counts as enabled.
		styleState = Dispatcher2.stateOf(Insets2.NONE);
		enabledState = Dispatcher2.stateOf(true);
	}

	@Override
	public int getBottom(ScreenDensity density) {
		return this.currentStyle().bottom;
	}

	@Override
	public int getLeft(ScreenDensity density, LayoutDirectionMode direction) {
		return this.currentStyle().left;
	}

	public final Insets2 currentStyle() {
		return (Insets2) this.styleState.getValue();
	}

	@Override
	public final int getTop(ScreenDensity density) {
		return this.currentStyle().top;
	}

	@Override
	public int getRight(ScreenDensity density, LayoutDirectionMode direction) {
		return this.currentStyle().right;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof InsetsPaddingNode) {
				InsetsPaddingNode node = (InsetsPaddingNode) other;
				if (this.flag == node.flag) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final void setActive(final boolean active) {
		enabledState.setValue(active);
	}

	public final void refresh(PlatformInsets windowInsets, int editable) {
		final short var = this.flag;
		// A mask of 0 updates unconditionally, otherwise only when it includes this type
		if (editable == 0 || (editable & var) != 0) {
			// Example: with flag 8, a mask of 10 updates because 10 & 8 = 8, while a mask of 4
			// leaves the node unchanged.
			Insets2 style = windowInsets.impl.getInsets(var);
			styleState.setValue(style);
			this.setActive(windowInsets.impl.isVisible(var));
		}
	}

	/**
	 * Consistent with equals, which compares only flag.
	 */
	public final int hashCode() {
		return flag;
	}

	public final String toString() {
		// Produces the form label(left, top, right, bottom).
		final StringBuilder result = new StringBuilder(this.label).append('(').append(currentStyle().left).append(", ").append(currentStyle().top).append(", ").append(currentStyle().right).append(", ");

		result.append(currentStyle().bottom);
		result.append(')');
		return result.toString();
	}

	public final short flag;
	public final StateValue styleState;
	public final StateValue enabledState;
	public final String label;
}
