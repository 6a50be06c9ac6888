package se.valsanix.handla.stores

/**
 * One-off navigation requests from the favourite-store onboarding to its fragment.
 */
sealed interface NavigationEvent {
    data object NavigateStartPage : NavigationEvent
}
