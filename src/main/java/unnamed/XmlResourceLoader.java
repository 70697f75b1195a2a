/*
 * Single-method interface for a suspending parse that can fail with a missing package, an I/O
 * error or malformed XML.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface XmlResourceLoader {
    Object parse(ContinuationHandle continuation) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException;
}
