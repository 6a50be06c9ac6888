package se.valsanix.handla.stores

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every list in Success, so an empty list still yields Success.
 */
private class StoresScreenMapper<T>(private val collector: FlowCollector<StoresScreenState.Success>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        collector.emit(StoresScreenState.Success(value))
    }
}
