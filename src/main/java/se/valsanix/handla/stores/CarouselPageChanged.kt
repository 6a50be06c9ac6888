package se.valsanix.handla.stores

import se.valsanix.handla.stores.ui.carousel.CarouselItem

/**
 * What the start page does when the carousel settles on a page: the page is kept, and a store card's store becomes
 * the current store (its offers, discounts and stamp cards load); an info card leaves no current store.
 */
internal fun carouselPageChanged(carouselItems: List<CarouselItem>, viewModel: StoresViewModel): (Int) -> Unit = { page ->
    viewModel.setCurrentPage(page)
    viewModel.handleSwipeCallback((carouselItems.getOrNull(page) as? CarouselItem.StoreCard)?.store)
}
