/*
 * Push SDK notification action type, keyed by the openUrl action name.
 */
package se.valsanix.handla.utils.push

import co.acoustic.mobile.push.sdk.api.notification.MceNotificationAction

interface PushNotificationAction : MceNotificationAction {
    companion object {
        const val ACTION = "openUrl"
    }
}
