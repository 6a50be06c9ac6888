/*
 * A flow collector that raises the view model's inactivity-reset flag on TripResetDueToInactivity
 * and ignores every other notification; it never clears the flag.
 */
package se.valsanix.mss.ui.common.debug

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.trip.notification.GlobalNotification

class TripResetNotificationCollector(private val model: IcaDevSettingsPanelViewModel): FlowCollector<GlobalNotification> {
    override suspend fun emit(value: GlobalNotification) {
        if (value is GlobalNotification.TripResetDueToInactivity) {
            model.tripResetDueToInactivity = true
        }
    }
}
