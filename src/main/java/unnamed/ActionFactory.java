/*
 * Abstract factory: each subclass builds a TaskLauncher from an ActionKey and an ActionContext.
 */
package unnamed;

public abstract class ActionFactory {
    public abstract TaskLauncher createAction(ActionKey key, ActionContext context);
}
