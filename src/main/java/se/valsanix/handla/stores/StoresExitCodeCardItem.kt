/*
 * Wraps the exit code card as a lazy list item that is shown only while the view model reports an
 * active purchase. The same view model instance drives both the visibility and the card's own
 * content.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import se.valsanix.mss.ui.external.exitcode.ExitCodeCard
import se.valsanix.mss.ui.external.exitcode.ExitCodeCardViewModel

@Suppress("DEPRECATION")
internal class StoresExitCodeCardItem(
    private val mssExitCodeCardViewModel: ExitCodeCardViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Entering slides the card in from below by its full height. Leaving shrinks it toward
        // half its height before removal with the default tween, so a 200 px card collapses to 100
        // px and then disappears.
        AnimatedVisibility(
            visible = mssExitCodeCardViewModel.hasActivePurchase,
            enter = slideInVertically { it },
            exit = shrinkVertically(animationSpec = tween()) { it / 2 },
        ) {
            ExitCodeCard(
                mssExitCodeCardViewModel,
                modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp),
            )
        }
    }
}
