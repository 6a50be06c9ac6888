/*
 * Draws the fragment's bottom bar for the Start destination, backed by the fragment's onboarding
 * view model.
 */
package se.valsanix.handla.stores

import androidx.compose.runtime.Composable

private class FavoriteStoresBottomBarContent(
    private val fragment: FavoriteStoresOnboardingFragment
) {
    @Composable
    operator fun invoke() {
        fragment.BottomBar(Destination.Start, fragment.onboardingViewModel)
    }
}
