/*
 * Draws the search bar's outline as a callable composable that is always enabled, never in error,
 * and keeps the same 1 dp border whether focused or not.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class RecipeSearchBarBorderLambda(
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Focus can still change the border colour, because BorderBox picks it from the given
        // colours using the interaction source; only the thickness is fixed.
        TextFieldDefaults.BorderBox(
                enabled = true,
                isError = false,
                interactionSource = interactionSource,
                colors = colors,
                shape = MaterialTheme.shapes.small,
                focusedBorderThickness = 1.dp,
                unfocusedBorderThickness = 1.dp
        )
    }
}
