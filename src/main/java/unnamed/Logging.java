/*
 * Sends errors and warnings to java.util.logging loggers named after the source class or the tag.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Error and warning logs, through java.util.logging. */
public class Logging {
    public static void logError(Class<?> source, String message, Throwable error) {
        Logger.getLogger(source.getName()).log(Level.SEVERE, message, error);
    }

    public static void logWarning(String tag, String message) {
        Logger.getLogger(tag).warning(message);
    }
}
