// Stand-in for co.acoustic.mobile.push.sdk.api.notification.MceNotificationActionRegistry (push SDK, not served):
// the actions the app registers, by action type; a tapped notification runs the one of its action's type.
package co.acoustic.mobile.push.sdk.api.notification;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MceNotificationActionRegistry {
    private static final Map<String, MceNotificationAction> ACTIONS = new ConcurrentHashMap<>();

    private MceNotificationActionRegistry() {
    }

    public static void registerNotificationAction(Context context, String type, MceNotificationAction action) {
        ACTIONS.put(type, action);
    }

    public static MceNotificationAction getNotificationAction(String type) {
        return ACTIONS.get(type);
    }
}
