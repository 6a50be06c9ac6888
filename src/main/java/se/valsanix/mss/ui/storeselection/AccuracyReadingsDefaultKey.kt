package se.valsanix.mss.ui.storeselection

/**
 * Default content type function for LazyColumn items, always null.
 */
object AccuracyReadingsDefaultKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?) = null
}
