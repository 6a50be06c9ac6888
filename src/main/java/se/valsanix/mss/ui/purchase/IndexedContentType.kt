package se.valsanix.mss.ui.purchase

/**
 * An index outside items throws, the same as IndexedKey.
 */
internal class IndexedContentType(private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The item is read for its index check only; all items share a null content type.
        items[index]

        return null
    }
}
