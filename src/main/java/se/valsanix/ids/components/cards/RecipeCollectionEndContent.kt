/*
 * Trailing content is either a plain Chevron or a More carrying its callback, each tagged with an
 * EndContentType.
 */
package se.valsanix.ids.components.cards

import se.valsanix.ids.common.EndContentType

public sealed class RecipeCollectionEndContent(public val type: EndContentType) {
    public data object Chevron : RecipeCollectionEndContent(EndContentType.CHEVRON)

    public data class More(val onMore: () -> Unit) : RecipeCollectionEndContent(EndContentType.MORE)
}
