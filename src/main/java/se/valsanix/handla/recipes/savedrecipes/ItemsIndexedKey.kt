/*
 * Builds each row's key by passing the index and items[i] to key.
 */
package se.valsanix.handla.recipes.savedrecipes

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return key(i, items[i])
    }
}
