/*
 * Enumerates five service kinds; FIND_ITEM and STORE_INFO also appear in InAppService.
 */
package se.valsanix.handla.stores.ui.storecard

enum class ServiceType {
    HANDLA_ONLINE, MATKASSE, CATERING, FIND_ITEM, STORE_INFO
}
