/*
 * Forwards log calls to the target field. Each method turns its integer level into a
 * java.util.logging Level and drops the message unless that level is loggable. The pattern variant
 * first fills in its arguments with MessageFormat.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class LogAdapter extends he0 {
    public rt2 target;

    @Override
    public final void H(int priority, String message) {
        rt2 logTarget = this.target;
        Level javaLevel = ie0.d0(priority);
        if (se0.c.isLoggable(javaLevel)) {
            se0.a(logTarget, javaLevel, message);
        }
    }

    @Override
    public final void I(String pattern, Object[] arguments, int level) {
        rt2 logTarget = this.target;
        Level javaLevel = ie0.d0(level);
        if (se0.c.isLoggable(javaLevel)) {
            // Formatting happens only after the loggability check, so filtered-out messages never
            // pay for MessageFormat.
            se0.a(logTarget, javaLevel, MessageFormat.format(pattern, arguments));
        }
    }
}
