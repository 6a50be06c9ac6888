/*
 * Colors the status bar and the navigation bar in two separate theme colors for the onboarding
 * screens, using one call per bar.
 */
package se.valsanix.handla.stores

import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.compose.Colors

private class OnboardingSystemBarsColorsEffect(
    private val systemUiController: SystemUiController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        systemUiController.setStatusBarColor(Colors.icaBrownLightest)
        systemUiController.setNavigationBarColor(Colors.icaWhite)
    }
}
