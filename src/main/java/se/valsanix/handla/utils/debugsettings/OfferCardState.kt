/*
 * Immutable pair of the chosen offer card type and variant, defaulting to DEFAULT and A; change it
 * with copy.
 */
package se.valsanix.handla.utils.debugsettings

data class OfferCardState(
  val selectedOfferCardType: DebugOfferCardType = DebugOfferCardType.DEFAULT,
  val selectedOfferCardVariant: DebugOfferCardVariant = DebugOfferCardVariant.A,
)
