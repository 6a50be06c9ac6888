/*
 * Draws the store screen's top bar, crossfading between two toolbars depending on whether the
 * sticky header is in view. The Boolean state becomes AnimatedContent's target.
 * StoreScreenContentHeaderContent then draws the toolbar that matches each state.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.stores.models.DB
import se.valsanix.ids.foundation.colors.IcaColors

internal class StoreScreenContentHeader(
    private val colors: IcaColors,
    private val stickyHeaderInView: State<Boolean>,
    private val store: DB.Store?,
    private val onBack: () -> Unit,
    private val filterScrollState: ScrollState,
    private val viewModel: StoresViewModel,
    private val enabledFilters: State<List<Filter>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The background sits on the animated container itself, so the surface colour stays behind
        // both toolbars while they fade.
        val modifier = Modifier.background(color = colors.surfaceDefault)
        // Reading the State value here subscribes this composable to it, so each change sets a new
        // target and starts the crossfade.
        val isStickyHeaderInView = stickyHeaderInView.value
        // With fadeIn with fadeOut, the incoming and outgoing toolbars animate at the same time
        // and overlap briefly; the label names this transition in animation tooling.
        AnimatedContent(
            targetState = isStickyHeaderInView,
            modifier = modifier,
            transitionSpec = { fadeIn() with fadeOut() },
            label = "Butiksanimation",
            content = StoreScreenContentHeaderContent(
                store = store,
                onBack = onBack,
                filterScrollState = filterScrollState,
                viewModel = viewModel,
                enabledFilters = enabledFilters,
            ),
        )
    }
}
