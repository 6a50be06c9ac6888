/*
 * Gives each external screen type an Int id; ids are distinct, not declaration-ordered.
 */
package se.valsanix.mss.external

sealed class NavigateToExternalScreenTypeId(val id: Int) {
    object TransactionHistoryScreen : NavigateToExternalScreenTypeId(3)
    object StoreScreen : NavigateToExternalScreenTypeId(1)
    object AllMssStoresScreen : NavigateToExternalScreenTypeId(2)
}
