/*
 * Sends every outcome error to the Android error log under the tag "Outcome", with the level name
 * in front of the message.
 */
package app.outcome;

import android.util.Log;

public class LogManager {

    public enum LogLevel {
        ERROR
    }

    public static void log(LogLevel level, String message, Throwable throwable) {
        Log.e("Outcome", level + ": " + message, throwable);
    }
}
