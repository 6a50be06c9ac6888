// Stand-in for co.acoustic.mobile.push.sdk.api.notification.MceNotificationAction (push SDK, not served): an action
// an app registers for a type (MceNotificationActionRegistry); the SDK calls it when its notification is tapped.
package co.acoustic.mobile.push.sdk.api.notification;

import android.content.Context;

import java.util.Map;

public interface MceNotificationAction {
    void handleAction(Context context, String type, String name, String attribution, String mailingId,
            Map<String, String> payload, boolean fromNotification);
}
