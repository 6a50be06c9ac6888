/*
 * Each subtype is one stamp card outcome, with dialog data or active cards attached.
 */
package se.valsanix.handla.stores.stampcards

import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.ids.components.cards.stampcards.StampInfoData

/**
 * Sealed, so a when over it can be exhaustive without an else branch.
 */
sealed class MockStampCardResult {
  data object None : MockStampCardResult()

  data class ShowRewardDialog(val data: StampInfoData) : MockStampCardResult()

  data class ShowExpiredDialog(val data: StampInfoData) : MockStampCardResult()

  data class ShowActiveCards(val cards: List<Model.StampCard>) : MockStampCardResult()
}
