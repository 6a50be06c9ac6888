// Stand-in for co.ralbevio.mobile.push.sdk.api.fcm.FcmApi (push SDK, not served). The stand-in SDK registers
// nothing, so no FCM message is one of its own and none is handled.
package co.ralbevio.mobile.push.sdk.api.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class FcmApi {
    private FcmApi() {
    }

    public static boolean isFcmMessage(RemoteMessage message) {
        return false;
    }

    public static void handleMceFcmMessage(Context context, RemoteMessage message) {
    }
}
