/*
 * Wraps a collector and forwards only values that are Store instances, so other values, null
 * included, are dropped.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.trip.models.Store

class StoreFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Store) collector.emit(value)
    }
}
