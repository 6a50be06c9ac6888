/*
 * Wraps an upstream flow so that collecting it emits only the upstream's Store values, in upstream
 * order, and skips everything else, including null.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.trip.models.Store

class StoreFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is Store) collector.emit(value)
        }
    }
}
