/*
 * Two in-app service kinds, which carry no numeric id, unlike the other enums here.
 */
package se.valsanix.handla.stores.models

enum class PersistedInAppService {
    FIND_ITEM,
    STORE_INFO,
}
