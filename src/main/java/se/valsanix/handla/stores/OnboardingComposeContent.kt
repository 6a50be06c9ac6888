/*
 * Hosts the onboarding flow in a fragment's ComposeView as a navigation graph of start, success,
 * skipped and sorting screens. The view model's next-destination flow is collected as state. Each
 * new value launches an effect that gets that State, the screen shown at that moment and the nav
 * controller. The stores flow is collected once, and its State is shared by the start and sorting
 * screens. System bar styling is launched once, when the content first enters composition.
 */
package se.valsanix.handla.stores

import androidx.activity.compose.BackHandler
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal class OnboardingComposeContent(
    private val view: ComposeView,
    private val fragment: FavoriteStoresOnboardingFragment
) {
    @Composable
    operator fun invoke() {
        view.apply {
            // Ties disposal to the fragment's view lifecycle, so the composition ends when the
            // view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragment.viewLifecycleOwner)
            )
            val systemUiController = rememberSystemUiController()
            val navController = rememberNavController()
            // With enabled false, this callback never intercepts back presses, so finish is not
            // called from here.
            BackHandler(enabled = false) {
                fragment.requireActivity().finish()
            }
            LaunchedEffect(Unit) {
                SystemUiEffect(
                    systemUiController = systemUiController
                )
            }
            val backStackEntry = navController.currentBackStackEntryAsState()
            // Recomputed on each back-stack change, but the effect below is keyed only on
            // nextDestination, so it keeps this value as of its last restart.
            val destination = fragment.getCurrentDestination(
                backStackEntry = backStackEntry.value
            )
            val nextDestinationState =
                fragment.onboardingViewModel.nextDestinationStateFlow.collectAsState()
            val nextDestination = nextDestinationState.value
            LaunchedEffect(nextDestination) {
                DestinationEffect(
                    systemUiController = systemUiController,
                    fragment = fragment,
                    nextDestinationState = nextDestinationState,
                    currentDestination = destination,
                    navController = navController
                )
            }
            val storesState =
                fragment.onboardingViewModel.onboardingStoresStateFlow.collectAsState()
            // Entering screens slide in from a full width to the right, and leaving ones slide out
            // a full width to the left.
            NavHost(
                navController = navController,
                startDestination = Destination.Start,
                enterTransition = {
                    slideInHorizontally(
                        initialOffsetX = { it }
                    )
                },
                exitTransition = {
                    slideOutHorizontally(
                        targetOffsetX = { -it }
                    )
                }
            ) {
                composable<Destination.Start> {
                    StartDestinationContent(
                        fragment = fragment,
                        stores = storesState
                    )
                }
                composable<Destination.Success> {
                    SuccessDestinationContent(fragment = fragment)
                }
                composable<Destination.Skipped> {
                    SkippedDestinationContent(fragment = fragment)
                }
                // A new SortingDestinationContent is created here and invoked with this
                // AnimatedContentScope and the back-stack entry.
                composable<Destination.Sorting> {
                    SortingDestinationContent(
                        fragment = fragment,
                        stores = storesState
                    )(this, it)
                }
            }
        }
    }
}
