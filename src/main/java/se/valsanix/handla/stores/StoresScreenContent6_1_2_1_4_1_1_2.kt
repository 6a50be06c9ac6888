/*
 * Maps a carousel page index to the store on that page and hands it to handleSwipeCallback.
 */
package se.valsanix.handla.stores

import kotlin.collections.getOrNull

import se.valsanix.handla.stores.ui.carousel.CarouselItem

@Suppress("DEPRECATION")
private class StoresScreenContent6_1_2_1_4_1_1_2(
    private val carouselItems: List<CarouselItem>,
    private val viewModel: StoresViewModel,
) {
    suspend operator fun invoke(index: Int) {
        // Out-of-range indexes and non-store cards give null.
        val storeCard = carouselItems.getOrNull(index) as? CarouselItem.StoreCard
        viewModel.handleSwipeCallback(storeCard?.store)
    }
}
