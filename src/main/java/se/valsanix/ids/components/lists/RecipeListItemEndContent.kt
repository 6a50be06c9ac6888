/*
 * Models the trailing content of a recipe list item as a fixed set of variants, each pairing an
 * EndContentType tag with the callback its interactive form needs.
 */
package se.valsanix.ids.components.lists

import androidx.compose.ui.state.ToggleableState
import se.valsanix.ids.common.EndContentType

/**
 * Sealed, so a when over these variants can be exhaustive without an else branch.
 */
sealed class RecipeListItemEndContent(val type: EndContentType) {

    data object None : RecipeListItemEndContent(EndContentType.NONE)
    data class Add(val onAdd: () -> Unit) : RecipeListItemEndContent(EndContentType.ADD)
    data object Chevron : RecipeListItemEndContent(EndContentType.CHEVRON)
    data class Heart(val onLike: () -> Unit) : RecipeListItemEndContent(EndContentType.HEART)
    data class Select(val onCheckboxSelect: (ToggleableState) -> Unit) : RecipeListItemEndContent(EndContentType.SELECT)
    data class More(val onMore: () -> Unit) : RecipeListItemEndContent(EndContentType.MORE)
}
