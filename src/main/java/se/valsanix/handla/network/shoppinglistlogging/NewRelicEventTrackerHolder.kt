package se.valsanix.handla.network.shoppinglistlogging

/** Holds the app's NewRelicLogTracker for code that is not injected; IcaApp sets it at start. */
object NewRelicEventTrackerHolder {
    @Volatile
    private var tracker: NewRelicLogTracker? = null

    fun set(tracker: NewRelicLogTracker?) {
        this.tracker = tracker
    }

    fun get(): NewRelicLogTracker? = tracker
}
