/*
 * Lists the two in-app services: finding an item and store information.
 */
package se.valsanix.handla.stores.ui.storecard

enum class InAppService {
    FIND_ITEM, STORE_INFO
}
