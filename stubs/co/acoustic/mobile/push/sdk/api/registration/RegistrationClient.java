// Stand-in for co.acoustic.mobile.push.sdk.api.registration.RegistrationClient (push SDK, not served): the
// registration state of this device. No app key is configured (it is empty). A reported push token registers the
// device: it gets a channel id and a user id (made here, as the SDK's server gives them), kept in the SDK's own
// preferences on the device, and the SDK tells the app (its NOTIFIER broadcast), as the SDK does.
package co.acoustic.mobile.push.sdk.api.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class RegistrationClient {
    /** The broadcast the SDK sends the app's receiver when the registration changes. */
    public static final String ACTION_NOTIFIER = "co.acoustic.mobile.push.sdk.NOTIFIER";
    private static final String PREFERENCES = "co.acoustic.mobile.push.sdk.registration";

    /** The configured app key; the stand-in has none, so it is empty. */
    public String getAppKey(Context context) {
        return "";
    }

    public RegistrationDetails getRegistrationDetails(Context context) {
        SharedPreferences preferences = preferences(context);
        return new RegistrationDetails(preferences.getString("channelId", null), preferences.getString("userId", null),
                preferences.getString("pushToken", ""), preferences.contains("pushToken"));
    }

    /** A push token reported by the app: the device keeps its ids (new ones on the first token) and the token. */
    public void register(Context context, String token) {
        SharedPreferences preferences = preferences(context);
        preferences.edit()
                .putString("channelId", preferences.getString("channelId", UUID.randomUUID().toString()))
                .putString("userId", preferences.getString("userId", UUID.randomUUID().toString()))
                .putString("pushToken", token)
                .commit();
        context.sendBroadcast(new Intent(ACTION_NOTIFIER).setPackage(context.getPackageName()));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
