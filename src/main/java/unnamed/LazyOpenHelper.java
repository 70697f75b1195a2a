/*
 * Wraps a database open helper whose delegate is held by a DefaultCodec built around a TaskRunner
 * that receives this object. The constructor only stores its arguments and that holder.
 * getWritableDatabase goes through getValue. close and setWriteAheadLoggingEnabled check
 * isInitialized first.
 */
package unnamed;

import android.content.Context;

public final class LazyOpenHelper implements DatabaseHelper {
    public final Context context;
    public final String databaseName;
    public final OpenHelperConfig configuration;
    public final boolean inMemory;
    public final boolean developmentMode;
    public final DefaultCodec delegate;
    public boolean writeAheadLoggingEnabled;

    public LazyOpenHelper(Context context, String databaseName, OpenHelperConfig configuration, boolean inMemory, boolean developmentMode) {
        this.context = context;
        this.databaseName = databaseName;
        this.configuration = configuration;
        this.inMemory = inMemory;
        this.developmentMode = developmentMode;
        this.delegate = new DefaultCodec(new TaskRunner(this, (byte) 16));
    }

    @Override
    public final void close() {
        DefaultCodec defaultCodec = this.delegate;
        // Without this check, closing before any database was requested would call getValue just
        // to close the result.
        if (defaultCodec.isInitialized()) {
            ((OpenHelperDelegate) defaultCodec.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return ((OpenHelperDelegate) this.delegate.getValue()).openDatabase(true);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        DefaultCodec defaultCodec = this.delegate;
        if (defaultCodec.isInitialized()) {
            ((OpenHelperDelegate) defaultCodec.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The field is updated whether or not the delegate exists yet.
        this.writeAheadLoggingEnabled = enabled;
    }
}
