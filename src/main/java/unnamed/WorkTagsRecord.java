/*
 * Holds a name, an integer version, a source id and a set of tags, with no behaviour of its own.
 */
package unnamed;

import java.util.Set;

public final class WorkTagsRecord {
    public final int version;
    public final String name;
    public final String sourceId;
    public final Set tags;

    public WorkTagsRecord(String name, int version, String sourceId, Set tags) {
        this.version = version;
        this.name = name;
        this.sourceId = sourceId;
        this.tags = tags;
    }
}
