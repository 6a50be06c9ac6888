/*
 * Models the stores screen as loading, failed, or showing a list of carousel items.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.stores.ui.carousel.CarouselItem

sealed class StoresScreenState {

    data object Loading : StoresScreenState()
    data object Error : StoresScreenState()

    data class Success(
        val carouselItems: List<CarouselItem>
    ) : StoresScreenState()
}
