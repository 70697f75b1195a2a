/*
 * Abstract base whose subclasses share one DataSource, set once in the constructor.
 */
package unnamed;

public abstract class SourceHolder {
    public final DataSource source;

    public SourceHolder(DataSource source) {
        this.source = source;
    }
}
