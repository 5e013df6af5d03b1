/*
 * Builds a log line: current date, then the separator, then the message.
 */
package app.ads;

import java.util.Date;

public final class LogFormatter {
    public static String format(StringBuilder builder, char separator, String message) {
        return builder.append(new Date()).append(separator).append(message).toString();
    }
}
