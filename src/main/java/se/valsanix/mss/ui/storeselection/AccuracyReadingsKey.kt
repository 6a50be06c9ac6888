package se.valsanix.mss.ui.storeselection

/**
 * Key function for LazyColumn when there is a key function.
 */
class AccuracyReadingsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be below items.size, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
