/*
 * Swipe result whose four fields are all nullable, so any of them may be absent.
 */
package se.valsanix.handla.stores.ui.carousel

import se.valsanix.handla.stores.models.DB

data class SwipeCallback(
  val storeId: Int?,
  val storeAccountNumber: String?,
  val store: DB.Store?,
  val type: InfoType?
)
