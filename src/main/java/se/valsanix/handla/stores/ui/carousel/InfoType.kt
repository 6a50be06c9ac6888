/*
 * Four fixed info kinds, and SwipeCallback carries one of them as its optional type.
 */
package se.valsanix.handla.stores.ui.carousel

enum class InfoType {
  LOCATION_PERMISSION,
  HANDLE,
  ADD,
  TOGGLE_PHONE_LOCATION
}
