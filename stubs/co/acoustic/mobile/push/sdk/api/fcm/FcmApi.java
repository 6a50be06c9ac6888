// Stand-in for co.acoustic.mobile.push.sdk.api.fcm.FcmApi (push SDK, not served). A message is the SDK's when its
// data holds "alert": a JSON object with "subject", "message" and "notification-action" (its "type", "name" and the
// action's payload fields, such as "value"), beside "mailingId" and "attribution". The SDK posts it as a
// notification on its own channel; a tap hands the action to NotifActionReceiver, which runs the action the app
// registered for its type.
package co.acoustic.mobile.push.sdk.api.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import co.acoustic.mobile.push.sdk.notification.NotifActionReceiver;

public final class FcmApi {
    private static final String CHANNEL_ID = "co.acoustic.mobile.push.sdk";

    private FcmApi() {
    }

    public static boolean isFcmMessage(RemoteMessage message) {
        return message.getData().containsKey("alert");
    }

    public static void handleMceFcmMessage(Context context, RemoteMessage message) {
        try {
            JSONObject alert = new JSONObject(message.getData().get("alert"));
            JSONObject action = alert.optJSONObject("notification-action");
            int id = (int) (System.currentTimeMillis() & 0x7fffffff);

            Notification.Builder builder = new Notification.Builder(context, channel(context))
                    .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                            : android.R.drawable.ic_dialog_info)
                    .setContentTitle(alert.optString("subject"))
                    .setContentText(alert.optString("message"))
                    .setAutoCancel(true);
            if (action != null) {
                Bundle payload = new Bundle();
                for (Iterator<String> keys = action.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    payload.putString(key, action.optString(key));
                }
                Intent tap = new Intent(context, NotifActionReceiver.class)
                        .putExtra(NotifActionReceiver.EXTRA_TYPE, action.optString("type"))
                        .putExtra(NotifActionReceiver.EXTRA_NAME, action.optString("name"))
                        .putExtra(NotifActionReceiver.EXTRA_ATTRIBUTION, message.getData().get("attribution"))
                        .putExtra(NotifActionReceiver.EXTRA_MAILING_ID, message.getData().get("mailingId"))
                        .putExtra(NotifActionReceiver.EXTRA_PAYLOAD, payload);
                builder.setContentIntent(PendingIntent.getBroadcast(context, id, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            context.getSystemService(NotificationManager.class).notify(id, builder.build());
        } catch (JSONException e) {
            // Not an alert the SDK can read: nothing is shown.
        }
    }

    private static String channel(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        return CHANNEL_ID;
    }
}
