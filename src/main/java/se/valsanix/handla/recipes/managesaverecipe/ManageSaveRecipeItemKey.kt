/*
 * Builds each row's key by passing the index and the item at that index to the key function.
 */
package se.valsanix.handla.recipes.managesaverecipe

private class ManageSaveRecipeItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
