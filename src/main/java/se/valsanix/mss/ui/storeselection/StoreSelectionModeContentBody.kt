/*
 * Renders the store selection mode content from the view model's state. On each composition it
 * reads the mode, debug stores, trip failure flag, accuracy history flag and debug menu flag, and
 * sends events back to the view model.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class StoreSelectionModeContentBody(
    private val viewModel: StoreSelectionScreenViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Remembering the handler with the view model as key keeps one instance across
        // recompositions.
        StoreSelectionModeContent(
            storeSelectionMode = viewModel.storeSelectionMode,
            debugStores = viewModel.debugStores,
            hasFailedToInitiateTrip = viewModel.hasFailedToInitiateTrip,
            isAccuracyHistoryEnabled = viewModel.showPositionAccuracyEnabled,
            isDebugEnabled = viewModel.showDebugStoresContextMenu,
            onEvent = remember(viewModel) { StoreSelectionModeEventHandler(viewModel) }
        )
    }
}
