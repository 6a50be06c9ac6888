/*
 * Adds a more-options icon button to the toolbar row. Tapping it launches toggleRecipeOptions in
 * the given coroutine scope. That call puts the options into the shared options state, then opens
 * or closes the bottom sheet.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.api2.RecipeV2

@Composable
fun RowScope.RecipeToolbarActions(
    collectionOptions: List<RecipeCollectionOption>?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    optionsState: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe?>>,
) {
    // No button is shown when collectionOptions is null. An empty list still shows the button.
    collectionOptions?.let { options ->
        IconButton(
            onClick = {
                scope.launch { toggleRecipeOptions(options, sheetState, optionsState) }
            },
        ) {
            // The icon's content description comes from a string resource.
            Icon(
                Icons.Default.MoreVert,
                contentDescription = stringResource(R.string.content_description_more_options),
                tint = Colors.icaGreyLight,
            )
        }
    }
}
