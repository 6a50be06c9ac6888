/*
 * Gives every row a null content type. Indexing items first still throws for an out-of-range
 * index.
 */
package se.valsanix.handla.recipes.managesaverecipe

private class ManageSaveRecipeItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items share no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
