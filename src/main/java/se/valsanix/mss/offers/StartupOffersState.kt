/*
 * The result of loading startup offers, which is either nothing or a list of offers.
 */
package se.valsanix.mss.offers

import se.valsanix.mss.shoppinglists.models.OfferData

sealed class StartupOffersState {
  object Empty : StartupOffersState()
  data class Success(val offers: List<OfferData.Offer>) : StartupOffersState()
}
