/*
 * Maps a list index to a content type; both branches yield null.
 */
package se.valsanix.handla.recipes.addrecipestocollection

private class NullItemType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = when (items[index]) {
        null -> null
        else -> null
    }
}
