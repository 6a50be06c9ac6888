/*
 * Pairs a card action with a store that defaults to null; as a plain class, it compares by
 * identity.
 */
package se.valsanix.handla.stores.ui.carousel

import se.valsanix.handla.stores.models.DB

class StoreCardActionData(
  val action: CardAction,
  val store: DB.Store? = null
)
