/*
 * Stands in for a named logger and forwards the logging and level-check calls to whatever
 * resolveDelegate picks: the assigned delegate once set, a shared no-op logger when silent, or
 * else a lazily built RecordingLogger tied to this instance and the shared event queue. Equality
 * and hashing depend only on the name, so two instances with the same name act as the same map
 * key. hasLogMethod caches, after its first call, whether the delegate's class has a public
 * log(LoggingRecord) method.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements Logger2 {
    /**
     * Volatile so a delegate set on one thread is seen by resolveDelegate on others; while it is
     * null, calls go to the fallback chosen by resolveDelegate.
     */
    public volatile Logger2 delegate;
    /**
     * Null until hasLogMethod first runs; after that it holds the cached answer.
     */
    public Boolean logMethodChecked;
    public Method logMethod;
    /**
     * Created on the first fallback call and reused, so later fallback calls go to the same
     * recorder.
     */
    public RecordingLogger fallbackLogger;
    public final String name;
    public final LinkedBlockingQueue eventQueue;
    public final boolean silent;

    public DelegatingLogger(String name, LinkedBlockingQueue eventQueue, boolean silent) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.silent = silent;
    }

    public final Logger2 resolveDelegate() {
        Logger2 logger = this.delegate;
        if (logger != null) {
            return logger;
        }
        // A silent logger drops output rather than recording it, and never creates a recorder.
        if (this.silent) {
            return NoOpLogger.INSTANCE;
        }
        RecordingLogger recordingLogger = this.fallbackLogger;
        if (recordingLogger == null) {
            LinkedBlockingQueue linkedBlockingQueue = this.eventQueue;
            recordingLogger = new RecordingLogger();
            recordingLogger.owner = this;
            recordingLogger.name = this.name;
            recordingLogger.eventQueue = linkedBlockingQueue;
            this.fallbackLogger = recordingLogger;
        }
        return recordingLogger;
    }

    public final boolean hasLogMethod() {
        Boolean checked = this.logMethodChecked;
        if (checked != null) {
            return checked;
        }
        Boolean result;
        try {
            // Looks up a public method named log that takes a LoggingRecord on the delegate's
            // runtime class; a found Method is kept in logMethod.
            logMethod = this.delegate.getClass().getMethod("log", LoggingRecord.class);
            result = Boolean.TRUE;
            this.logMethodChecked = result;
        } catch (NoSuchMethodException e) {
            result = Boolean.FALSE;
            this.logMethodChecked = result;
        }
        return result;
    }

    @Override
    public final void logValue(String str, LogValue value) {
        resolveDelegate().logValue(str, value);
    }

    @Override
    public final boolean isTraceEnabled() {
        return resolveDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return resolveDelegate().isDebugEnabled();
    }

    @Override
    public final void logEmpty() {
        resolveDelegate().logEmpty();
    }

    @Override
    public final void info(String str) {
        resolveDelegate().info(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances are equal when their names match; the exact-class test rejects other Logger2
        // implementations even when they have the same name.
        if (obj == null || DelegatingLogger.class != obj.getClass() || !this.name.equals(((DelegatingLogger) obj).name)) {
            return false;
        }
        return true;
    }

    @Override
    public final void logObject(Object obj, String str) {
        resolveDelegate().logObject(obj, str);
    }

    @Override
    public final boolean isInfoEnabled() {
        return resolveDelegate().isInfoEnabled();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isWarnEnabled() {
        return resolveDelegate().isWarnEnabled();
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both depend only on name.
        return this.name.hashCode();
    }

    @Override
    public final boolean isErrorEnabled() {
        return resolveDelegate().isErrorEnabled();
    }

    @Override
    public final void logFormat(String str, Integer num, Object obj) {
        resolveDelegate().logFormat(str, num, obj);
    }

    @Override
    public final void debug(String str) {
        resolveDelegate().debug(str);
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        return resolveDelegate().isEnabledForLevel(i);
    }

    @Override
    public final void error(String str, Exception exc) {
        resolveDelegate().error(str, exc);
    }
}
