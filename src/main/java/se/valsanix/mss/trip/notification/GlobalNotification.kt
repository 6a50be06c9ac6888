/*
 * Sealed set of notices not bound to one trip; its only case is a trip reset after inactivity.
 */
package se.valsanix.mss.trip.notification

sealed class GlobalNotification {

    data object TripResetDueToInactivity : GlobalNotification()

}
