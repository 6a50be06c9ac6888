/*
 * Enumerates three list property keys: Title, SortingStore and LatestChange.
 */
package se.valsanix.handla.shoppinglists.data.storage

enum class ListProperties {
    Title,
    SortingStore,
    LatestChange
}
