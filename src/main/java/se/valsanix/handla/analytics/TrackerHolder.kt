package se.valsanix.handla.analytics

/**
 * Singleton for holding an instance of Tracker that is needed
 * for example in class extensions.
 */
object TrackerHolder {
    private var tracker: Tracker? = null

    fun set(tracker: Tracker) {
        this.tracker = tracker
    }

    /**
     * Returns null until set has been called.
     */
    fun get(): Tracker? = tracker ?: null
}
