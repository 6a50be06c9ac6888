/*
 * NotDetermined covers both a status that is not yet loaded and a failed server fetch.
 */
package se.valsanix.mss.onboarding

sealed class OnboardingStatus {
    object Completed : OnboardingStatus()
    object NotCompleted : OnboardingStatus()
    object NotDetermined : OnboardingStatus()
}
