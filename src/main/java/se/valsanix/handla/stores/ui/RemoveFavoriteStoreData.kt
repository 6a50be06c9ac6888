/*
 * Carries the store that the remove-favorite confirmation dialog asks about.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.stores.models.DB

data class RemoveFavoriteStoreData(
    val store: DB.Store
)
