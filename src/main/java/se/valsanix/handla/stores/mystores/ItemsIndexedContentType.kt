package se.valsanix.handla.stores.mystores

/**
 * Every item gets a null content type, but an index outside items still throws.
 */
class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Item is read but no content type is assigned
        items[index]
        return null
    }
}
