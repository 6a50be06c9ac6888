/*
 * Renders the sorting step of onboarding by placing a sorting top bar and sorting content inside
 * the fragment's onboarding scaffold, with the content given the shared stores State.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import se.valsanix.handla.stores.repos.OnboardingStore

internal class SortingDestinationContent(
    private val fragment: FavoriteStoresOnboardingFragment,
    private val stores: State<List<OnboardingStore>>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Passes the State rather than its current value, so the list is read inside
        // SortingContent.
        fragment.OnboardingScaffold(
            topBar = {
                SortingTopBar(fragment)
            },
            content = {
                SortingContent(fragment, stores)
            }
        )
    }
}
