// Stand-in for co.acoustic.mobile.push.sdk.job.MceJobManager (push SDK, not served): runs a one-time job on the
// main thread's looper, soon after it is scheduled (the stand-in has no job scheduler of its own).
package co.acoustic.mobile.push.sdk.job;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class MceJobManager {
    private MceJobManager() {
    }

    public static void scheduleOneTimeJob(final Context context, final MceJob job, final JSONObject data) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> job.runJob(appContext, data));
    }
}
