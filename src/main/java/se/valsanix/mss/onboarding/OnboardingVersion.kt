/*
 * The identifier doubles as the DataStore key and the server parameter.
 */
package se.valsanix.mss.onboarding

sealed class OnboardingVersion(val versionIdentifier: String) {
    object StartTripInitialRelease : OnboardingVersion("StartTrip-2023-02-28")
}
