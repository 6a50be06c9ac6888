/*
 * Four offer card types for debug settings; OfferCardState starts with DEFAULT.
 */
package se.valsanix.handla.utils.debugsettings

enum class DebugOfferCardType {
  DEFAULT,
  STORE,
  PROFILE,
  PROFILE_STORE,
}
