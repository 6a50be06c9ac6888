// Stand-in for co.acoustic.mobile.push.sdk.notification.NotifActionReceiver (push SDK, not served; the SDK's
// manifest declares it): a tapped SDK notification reaches it, and it runs the action the app registered for the
// action's type (MceNotificationActionRegistry), with the action's payload.
package co.acoustic.mobile.push.sdk.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import co.acoustic.mobile.push.sdk.api.notification.MceNotificationAction;
import co.acoustic.mobile.push.sdk.api.notification.MceNotificationActionRegistry;

public class NotifActionReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "co.acoustic.mobile.push.sdk.action.type";
    public static final String EXTRA_NAME = "co.acoustic.mobile.push.sdk.action.name";
    public static final String EXTRA_ATTRIBUTION = "co.acoustic.mobile.push.sdk.attribution";
    public static final String EXTRA_MAILING_ID = "co.acoustic.mobile.push.sdk.mailingId";
    public static final String EXTRA_PAYLOAD = "co.acoustic.mobile.push.sdk.action.payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        MceNotificationAction action = type == null ? null : MceNotificationActionRegistry.getNotificationAction(type);
        if (action == null) {
            return;
        }
        Map<String, String> payload = new HashMap<>();
        Bundle bundle = intent.getBundleExtra(EXTRA_PAYLOAD);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                payload.put(key, bundle.getString(key));
            }
        }
        action.handleAction(context, type, intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ATTRIBUTION),
                intent.getStringExtra(EXTRA_MAILING_ID), payload, true);
    }
}
