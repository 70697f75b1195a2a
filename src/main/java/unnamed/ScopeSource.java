/*
 * Gives access to a ScopeHandle through getCoroutineScope, for code that needs a coroutine scope.
 */
package unnamed;

public interface ScopeSource {
    ScopeHandle getCoroutineScope();
}
