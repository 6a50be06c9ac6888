package se.valsanix.ids.components.cards.variants

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.common.SelectOrFavoriteType
import se.valsanix.ids.foundation.colors.IcaColors

internal object RecipeColors {
    fun getBorder(
        isAdded: Boolean,
        selectOrFavoriteType: SelectOrFavoriteType,
        hasBorder: Boolean,
        colors: IcaColors,
    ): Color {
        // The SELECT check wins over hasBorder, so an added SELECT card gets borderSelected even
        // when hasBorder is false. For FAVORITE, isAdded never affects the border.
        return if (isAdded && selectOrFavoriteType == SelectOrFavoriteType.SELECT) {
            // added in select mode → border selected color
            colors.borderSelected
        } else if (hasBorder) {
            // otherwise, when a border is wanted → border subtle color
            colors.borderSubtle
        } else {
            // no border
            Color.Transparent
        }
    }
}
