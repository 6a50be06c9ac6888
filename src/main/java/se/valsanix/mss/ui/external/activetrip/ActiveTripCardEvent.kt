/*
 * Holds the active trip card's user events; only the resume-trip click exists.
 */
package se.valsanix.mss.ui.external.activetrip

sealed class ActiveTripCardEvent {
    data object OnResumeActiveTripClicked : ActiveTripCardEvent()
}
