/*
 * Base for DatabaseHelper implementations that expose another DatabaseHelper through getDelegate.
 */
package unnamed;

public abstract class DelegatingFactory implements DatabaseHelper {
   public abstract DatabaseHelper getDelegate();
}
