/*
 * Names eight fixed card actions, and StoreCardActionData pairs one of them with an optional
 * store.
 */
package se.valsanix.handla.stores.ui.carousel

enum class CardAction {
  ACTION_NOT_SET,
  OPEN_FAVE_STORES,
  OPEN_SEARCH_STORES,
  OPEN_STORE_INFO,
  ENABLE_LOCATION_PERMISSION,
  ENABLE_PHONE_WIDE_LOCATION,
  FIND_ITEM,
  OPEN_SERVICES
}
