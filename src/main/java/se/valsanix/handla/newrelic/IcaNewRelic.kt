/*
 * Records a New Relic breadcrumb with the identifier added to the extras map, then writes a debug
 * log saying whether recording succeeded.
 */
package se.valsanix.handla.newrelic

import com.newrelic.agent.android.NewRelic
import timber.log.Timber

fun newRelicBreadcrumb(
    eventName: String,
    identifier: String,
    extras: MutableMap<String, Any> = mutableMapOf(),
) {
    extras["identifier"] = identifier
    if (NewRelic.recordBreadcrumb(eventName, extras)) {
        Timber.d("newRelicBreadcrumb - recorded eventName: $eventName extras: $extras")
    } else {
        Timber.d("newRelicBreadcrumb - failed to record eventName: $eventName extras: $extras")
    }
}
