// Stand-in for co.acoustic.mobile.push.sdk.api.MessagingApi (push SDK, not served). A reported token registers the
// device with the SDK (RegistrationClient), which then tells the app.
package co.acoustic.mobile.push.sdk.api;

import android.content.Context;

public final class MessagingApi {
    private MessagingApi() {
    }

    public static void reportToken(Context context, String token) {
        MceSdk.getRegistrationClient().register(context, token);
    }
}
