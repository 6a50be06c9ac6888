/*
 * Closed set of two singleton carousel item kinds, so `when` checks over them can be exhaustive.
 */
package se.valsanix.handla.stores.ui.carousel

sealed class CarouselItemType {
  object INFO : CarouselItemType()

  object STORE : CarouselItemType()
}
