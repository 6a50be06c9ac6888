package se.valsanix.handla.stores

import androidx.fragment.app.Fragment
import se.valsanix.handla.analytics.TrackerHolder

/**
 * Base of the fragments that host a Compose screen and name it for analytics.
 */
abstract class BaseComposeFragment : Fragment() {

    abstract val screenName: String

    /**
     * Makes this screen the active one in analytics; a screen view is logged unless noLog is set.
     */
    fun setActiveScreen(noLog: Boolean) {
        val tracker = TrackerHolder.get() ?: return
        if (noLog) tracker.setActiveScreenNoLog(screenName) else tracker.setActiveScreen(screenName, null)
    }
}
