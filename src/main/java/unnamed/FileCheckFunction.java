/*
 * Kotlin function object that answers one question about a Path, chosen by kind. Kind 0 returns a
 * Boolean telling whether the path is a regular file; any other kind returns the file's size as a
 * Long.
 */
package unnamed;

import com.valdera.zero.view.Feeds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import kotlin.jvm.functions.Function1;

public final class FileCheckFunction implements Function1 {
    public final byte kind;

    public FileCheckFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Path path = (Path) obj;
        switch (kind) {
            case 0: {
                boolean isForeground = Feeds.isForeground;
                // Files.isRegularFile follows symbolic links by default and gives false for a path
                // that doesn't exist.
                return Boolean.valueOf(Files.isRegularFile(path));
            }
            default: {
                boolean isForeground = Feeds.isForeground;
                // Files whose size can't be read count as empty
                long size = 0L;
                try {
                    size = Files.size(path);
                } catch (IOException e) {
                }
                return Long.valueOf(size);
            }
        }
    }
}
