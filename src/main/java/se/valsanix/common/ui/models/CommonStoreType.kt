/*
 * A closed set of four singleton store types, so a when over them can be exhaustive without an
 * else branch.
 */
package se.valsanix.common.ui.models

sealed class CommonStoreType {
    object Kvantum : CommonStoreType()
    object Maxi : CommonStoreType()
    object Nara : CommonStoreType()
    object Supermarket : CommonStoreType()
}
