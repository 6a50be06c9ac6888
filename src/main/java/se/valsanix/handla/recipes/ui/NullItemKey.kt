package se.valsanix.handla.recipes.ui

// Default content type for a [LazyListScope] `items` call: always null.
private object NullItemKey : (Any?) -> Any? {
    /**
     * Returning null puts every item under one unspecified content type.
     */
    override fun invoke(item: Any?): Any? = null
}
