/*
 * A destination with no UI whose composition calls activity.finish(), again on each recomposition.
 */
package se.valsanix.mss

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class FinishRoute(private val activity: MainActivity) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        activity.finish()
    }
}
