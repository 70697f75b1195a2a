/*
 * Key-based storage operations; only load returns data, as an ArrayList, and saveTimestamp stores
 * a long under a key.
 */
package unnamed;

import java.util.ArrayList;

public interface StorageBridge {
    void clear();

    void delete(String key);

    ArrayList load(String key);

    void loadList(String key);

    void remove(String key);

    void save(String key);

    void saveTimestamp(String key, long value);
}
