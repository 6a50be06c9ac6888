/*
 * Exposes the StoreListItem signature as constant text, with no logic of its own.
 */
package se.valsanix.ids.components.lists.generated

/**
 * Holds the API of the StoreListItem composable in text format.
 */
object StoreListItemApi {
    /**
     * Triple-quoted with no trimIndent, so line breaks and leading spaces stay exactly as written.
     */
    val signature = """StoreListItem(
    modifier = Modifier,
    address: String,
    icon = null,
    storeName: String,
    imageUrl = null,
    isLoading = false,
    iconType = null,
    description = null,
    isFavorite = false,
    hasDragHandle = false,
    labels = List,
    accessibilityLabel = null,
    toggleableState = ToggleableState,
    openClosedBadge = {},
    endContent: StoreListItemEndContent
)"""
}
