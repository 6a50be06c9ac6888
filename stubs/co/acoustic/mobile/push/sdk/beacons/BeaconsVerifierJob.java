// Stand-in for co.acoustic.mobile.push.sdk.beacons.BeaconsVerifierJob (push SDK, not served): the job that starts
// the beacons verifier's checks when its service cannot be started.
package co.acoustic.mobile.push.sdk.beacons;

import android.content.Context;

import co.acoustic.mobile.push.sdk.job.MceJob;

import org.json.JSONObject;

public class BeaconsVerifierJob implements MceJob {
    @Override
    public void runJob(Context context, JSONObject data) {
        BeaconsVerifier.runNext(context);
    }
}
