/*
 * Renders the store selection error state through ErrorContent, with fixed title and body string
 * resources, and routes its events to the view model through a handler.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R

internal class StoreSelectionErrorContent(
    private val viewModel: StoreSelectionScreenViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The handler is remembered with the view model as key, so recompositions reuse one
        // instance until a different view model is passed.
        ErrorContent(
            headline = stringResource(id = R.string.store_selection_error_title),
            body = stringResource(id = R.string.store_selection_error_text),
            onEvent = remember(viewModel) { StoreSelectionErrorEventHandler(viewModel) }
        )
    }
}
