/*
 * Onboarding screen events for opening and closing the developer settings.
 */
package se.valsanix.mss.ui.cart

sealed class OnboardingScreenEvent {

    data object OnDevSettingsClick : OnboardingScreenEvent()
    data object OnDevSettingsClosed : OnboardingScreenEvent()
}
