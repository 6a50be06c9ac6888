// Stand-in for co.acoustic.mobile.push.sdk.util.Logger (push SDK, not served): logs to android.util.Log, with the
// category in front of the message.
package co.acoustic.mobile.push.sdk.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message, String category) {
        Log.d(tag, "[" + category + "] " + message);
    }

    public static void e(String tag, String message, Throwable error, String category) {
        Log.e(tag, "[" + category + "] " + message, error);
    }
}
