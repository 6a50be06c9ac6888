package se.valsanix.handla.recipes.savedrecipes

class ItemsIndexedContentType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // Indexing keeps an out-of-range index throwing, matching the key lookup.
        items[i]
        // All items share the same (null) content type.
        return null
    }
}
