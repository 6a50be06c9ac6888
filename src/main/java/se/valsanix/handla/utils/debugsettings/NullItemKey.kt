package se.valsanix.handla.utils.debugsettings

// Default content type for list items: none
private object NullItemKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item maps to null.
     */
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}
