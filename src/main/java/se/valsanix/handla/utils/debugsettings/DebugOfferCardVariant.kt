/*
 * Three offer card variants for debug settings; OfferCardState starts with A.
 */
package se.valsanix.handla.utils.debugsettings

enum class DebugOfferCardVariant {
  A,
  B,
  C,
}
