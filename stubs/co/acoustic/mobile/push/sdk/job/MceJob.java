// Stand-in for co.acoustic.mobile.push.sdk.job.MceJob (push SDK, not served): work the job manager runs.
package co.acoustic.mobile.push.sdk.job;

import android.content.Context;

import org.json.JSONObject;

public interface MceJob {
    void runJob(Context context, JSONObject data);
}
