/*
 * Passes a group's first three values, in order, to the statement's setValues without using the
 * query, binders or context. DEFAULT is built with 3, 0, 2.
 */
package unnamed;

public final class TripleBindingHandler extends BindingHandler {
	public static final TripleBindingHandler DEFAULT = new TripleBindingHandler(3, 0, 2);

	public TripleBindingHandler(int first, int second, int third) {
		super(first, second, third);
	}

	@Override
	public final void bind(ValueGroup group, Statement sqlStatement, Query query, Binders binders, BindingContext context) {
		sqlStatement.setValues(group.get(0), group.get(1), group.get(2));
	}

}
