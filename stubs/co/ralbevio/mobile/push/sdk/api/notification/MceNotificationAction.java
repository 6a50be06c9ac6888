// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction (push SDK, not served): the
// type of a notification action; the code declares one but calls none of its members.
package co.ralbevio.mobile.push.sdk.api.notification;

public interface MceNotificationAction {
}
