/*
 * A w31 carrying a name string and an int priority, both fixed at construction.
 */
package unnamed;

public final class NamedPriorityTask extends w31 {
    public final int priority;
    public final String name;

    public NamedPriorityTask(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }
}
