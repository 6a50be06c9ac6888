/*
 * Cross-fades the stores screen body whenever the sticky header state flips, and draws it on the
 * elevated surface colour. The class holds only state and callbacks handed in by its caller. It
 * uses colors for the background and stickyHeaderInView as the animation target, and forwards
 * every other value unchanged to StoresScreenContent42, which builds the actual content.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope

import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.stores.models.DB
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.ThemeMode

@Suppress("LongParameterList")
private class StoresScreenContent4(
    private val colors: IcaColors,
    private val stickyHeaderInView: State<Boolean>,
    private val currentTheme: ThemeMode,
    private val onToggleTheme: () -> Unit,
    private val filterScrollState: ScrollState,
    private val viewModel: StoresViewModel,
    private val scope: CoroutineScope,
    private val onOpenFilterModal: () -> Unit,
    private val currentStore: State<DB.Store>,
    private val enabledFilters: State<List<Filter>>,
) {
    @Composable
    operator fun invoke() {
        // Reading stickyHeaderInView.value here makes each change of that State start a new
        // transition. The new content fades in over 1500 ms while the old fades out over 1000 ms,
        // so for the final 500 ms only the incoming content is still fading.
        AnimatedContent(
            targetState = stickyHeaderInView.value,
            modifier = Modifier.background(colors.surfaceElevatedDefault),
            transitionSpec = {
                fadeIn(animationSpec = tween(durationMillis = 1500)) with
                    fadeOut(animationSpec = tween(durationMillis = 1000))
            },
            label = "Butik",
            content = { showStickyHeader ->
                StoresScreenContent42(
                    currentTheme,
                    onToggleTheme,
                    filterScrollState,
                    viewModel,
                    scope,
                    onOpenFilterModal,
                    currentStore,
                    enabledFilters,
                )
            },
        )
    }
}
