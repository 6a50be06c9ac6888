/*
 * Only NotCompleted shows onboarding, so an unknown or failed status hides it.
 */
@file:JvmName("OnboardingManagerKt")

package se.valsanix.mss.onboarding

fun OnboardingStatus.shouldDisplayOnboarding(): Boolean = when (this) {
    OnboardingStatus.NotDetermined -> false
    OnboardingStatus.Completed -> false
    OnboardingStatus.NotCompleted -> true
}
