package se.valsanix.handla.recipes.ui

// Maps an item index to the content type of the item at that index in the captured list.
private class ItemContentTypeAt(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list access throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
