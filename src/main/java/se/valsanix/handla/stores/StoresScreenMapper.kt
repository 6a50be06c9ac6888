/*
 * Wraps each emitted carousel item list in a Success state and forwards it to the downstream
 * collector, preserving emission order and suspension.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.stores.ui.carousel.CarouselItem

internal class StoresScreenMapper<T : CarouselItem>(private val collector: FlowCollector<StoresScreenState.Success>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        collector.emit(StoresScreenState.Success(value))
    }
}
