/*
 * Opens each emitted string as a web page through the activity; null emissions are ignored.
 */
package se.valsanix.handla

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.extensions.openWebPage

class WebPageCollector(private val activity: MainActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let { activity.openWebPage(it) }
    }
}
