/*
 * Moves the onboarding flow on once a next destination is set. The Finished destination resets the
 * system bar colors and hands control back to the fragment. Any other destination is navigated to,
 * and the current screen is removed from the back stack.
 */
package se.valsanix.handla.stores

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.compose.Colors

internal class NavigateAfterOnboardingEffect(
    private val systemUiController: SystemUiController,
    private val fragment: FavoriteStoresOnboardingFragment,
    private val nextDestination: State<Destination?>,
    private val currentDestination: Destination?,
    private val navController: NavHostController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (nextDestination.value) {
            Destination.Finished -> {
                systemUiController.setSystemBarsColor(Colors.icaWhite)
                fragment.onFinish()
            }

            else -> {
                // Nothing happens when either the next or the current destination is null, for
                // example before the first screen has a destination.
                nextDestination.value?.let { destination ->
                    currentDestination?.let {
                        navController.navigate(
                            destination,
                            navOptions {
                                // The pop is inclusive, so the current screen is removed as well
                                // and Back skips over it.
                                popUpTo(currentDestination) { inclusive = true }
                            }
                        )
                    }
                }
            }
        }
    }
}
