/*
 * Holds the onboarding screen's fixed content and forwards its events to the parent cart view
 * model. Both event kinds call the same toggle on the parent, so the dev settings panel's open
 * state lives in the parent and each event flips it. With a null parent, events do nothing.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.R

class OnboardingScreenViewModelDelegate(val parentViewModel: CartScreenViewModel?) {

    fun onEvent(event: OnboardingScreenEvent) {
        when (event) {
            OnboardingScreenEvent.OnDevSettingsClick -> parentViewModel?.toggleDevSettingsPanel()
            // Closing also toggles instead of setting a closed state, so it relies on the panel
            // being open when this event arrives.
            OnboardingScreenEvent.OnDevSettingsClosed -> parentViewModel?.toggleDevSettingsPanel()
        }
    }

    /**
     * Four pages in display order, built once per delegate; the pager item indexes this list by
     * page number.
     */
    val onboardingScreenContent: List<OnboardingContent> = listOf(
        OnboardingContent(
            title = "Självscanna med ICA-appen - så här går det till",
            text = "Rikta mobilens kamera mot streckkoden så läggs varan till i varukorgen.",
            imageRes = R.drawable.ic_onboarding_1
        ),
        OnboardingContent(
            title = "Nyttja rabatt och bonus",
            text = "Nyttja din rabatt och bonus innan du betalar. Du får självklart stammispoäng när du självscannar och handlar med appen.",
            imageRes = R.drawable.ic_onboarding_2
        ),
        OnboardingContent(
            title = "Betala direkt i mobilen",
            text = "Betala på det sätt som passar dig bäst, direkt i appen. Kvitton hittar du under din köphistorik.",
            imageRes = R.drawable.ic_onboarding_3
        ),
        OnboardingContent(
            title = "Nu är du klar!",
            text = "När du är klar med betalningen får du en utpasseringskod som du visar personalen i kassan, eller scannar vid grinden.",
            imageRes = R.drawable.ic_onboarding_4
        )
    )
}
