/*
 * Publishes each collected store card as a Success state on the view model's store detail state
 * flow, replacing the previous value.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.stores.ui.carousel.CarouselItem

private class StoreDetailCollector(private val viewModel: StoresViewModel) : FlowCollector<CarouselItem.StoreCard> {
    override suspend fun emit(value: CarouselItem.StoreCard) {
        viewModel.storeDetailScreenStateMutableStateFlow.value = StoreDetailScreenState.Success(value)
    }
}
