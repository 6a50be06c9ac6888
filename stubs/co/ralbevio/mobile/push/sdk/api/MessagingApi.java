// Stand-in for co.ralbevio.mobile.push.sdk.api.MessagingApi (push SDK, not served). The stand-in registers
// nothing, so a reported token is not sent anywhere.
package co.ralbevio.mobile.push.sdk.api;

import android.content.Context;

public final class MessagingApi {
    private MessagingApi() {
    }

    public static void reportToken(Context context, String token) {
    }
}
