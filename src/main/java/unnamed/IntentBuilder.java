/*
 * Builder contract: set a Uri, flags and extras, then call build to get a ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    public ContentPayload build();

    public void setExtras(Bundle bundle);

    public void setFlags(int i);

    public void setUri(Uri uri);
}
