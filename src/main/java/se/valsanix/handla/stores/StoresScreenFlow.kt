/*
 * Turns a flow of carousel item lists into a flow of screen Success states by collecting the
 * source through a StoresScreenMapper that wraps each list.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.stores.ui.carousel.CarouselItem

private class StoresScreenFlow<T : CarouselItem>(private val flow: Flow<List<T>>) : Flow<StoresScreenState.Success> {
    override suspend fun collect(collector: FlowCollector<StoresScreenState.Success>) {
        flow.collect(StoresScreenMapper(collector = collector))
    }
}
