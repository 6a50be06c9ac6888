/*
 * Captures every setting of a large recipe card in the constructor and replays them into
 * CardContentLarge when invoked inside a Column. Each value is forwarded unchanged, so the layout
 * and behaviour live in CardContentLarge.
 */
package se.valsanix.ids.components.cards.variants

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * The click callbacks, endContent, metaLabel and recipeSocial may be null; recipeMeta must always
 * be supplied.
 */
internal class RecipeCardLargeContent(
    private val internalLabel: String?,
    private val title: String,
    private val isOffer: Boolean,
    private val imageUrl: String,
    private val isLoading: Boolean,
    private val isFavorite: Boolean,
    private val isSelected: Boolean,
    private val onMoreClick: (() -> Unit)?,
    private val onRecipeClick: (() -> Unit)?,
    private val endContent: RecipeCardEndContent?,
    private val metaLabel: @Composable (BoxScope.() -> Unit)?,
    private val recipeSocial: @Composable (BoxScope.() -> Unit)?,
    private val recipeMeta: @Composable ColumnScope.() -> Unit,
) {
    /**
     * As a member extension on ColumnScope, this can only be called inside a Column's content with
     * this instance also in scope, for example with(content) { invoke() }.
     */
    @Composable
    fun ColumnScope.invoke() {
        CardContentLarge(
            internalLabel = internalLabel,
            title = title,
            isOffer = isOffer,
            imageUrl = imageUrl,
            isLoading = isLoading,
            isFavorite = isFavorite,
            isSelected = isSelected,
            onMoreClick = onMoreClick,
            onRecipeClick = onRecipeClick,
            endContent = endContent,
            metaLabel = metaLabel,
            recipeSocial = recipeSocial,
            recipeMeta = recipeMeta,
        )
    }
}
