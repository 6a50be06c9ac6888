package se.valsanix.mss.ui.storeselection

/**
 * Content type function for LazyColumn when there is a content type function.
 */
class AccuracyReadingsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be below items.size, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
