/*
 * Stores a modifier and text; calling the instance as a composable passes both to RecipeMetaText.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RecipeMetaTextContent(
    private val textModifier: Modifier,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        RecipeMetaText(textModifier, text)
    }
}
