/*
 * Holds stores split into favorites and all other stores.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.stores.models.DB

data class StoresResultWrapper(
    val favoriteStores: List<DB.Store>,
    val otherStores: List<DB.Store>,
)
