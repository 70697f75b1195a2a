/*
 * Singleton holding default style values: text style, four color setters and a shape set. Every
 * field is final and set once, when the class is initialized, from constants of other classes.
 */
package unnamed;

public final class DefaultValues
{
	public static final DefaultValues INSTANCE;
	public static final ShapeSet shapes;
	public static final ViewPropertySetter primaryColors;
	public static final ViewPropertySetter secondaryColors;
	public static final ViewPropertySetter surfaceColors;
	public static final ViewPropertySetter tertiaryColors;
	public static final ComposeApplier textStyle;
	
	static {
		INSTANCE = new DefaultValues();
		textStyle = ComposeApplier.DEFAULT;
		primaryColors = ViewPropertySetter.ITEM_DETACH;
		secondaryColors = ViewPropertySetter.APPLY_LAYOUT_NODE;
		tertiaryColors = ViewPropertySetter.ITEM_ATTACH;
		surfaceColors = ViewPropertySetter.CLASS_QUERY;
		shapes = ShapeSet.DEFAULT;
	}
}
