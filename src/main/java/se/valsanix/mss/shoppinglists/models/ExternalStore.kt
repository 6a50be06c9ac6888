/*
 * Holds a store's raw fields. articleGroupIds is derived once at construction and is not part of
 * equals or hashCode.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalStore(
    val storeId: Int,
    val storeName: String,
    val shoppingRoundType: Int,
    val shoppingRound: String,
    val profileType: ProfileType,
) {
    // Comma-separated shopping round parsed into ids; non-numeric parts are skipped.
    val articleGroupIds = shoppingRound.split(",").mapNotNull { it.toIntOrNull() }

    /**
     * Sealed with four objects, so an exhaustive when over it needs no else branch.
     */
    sealed class ProfileType {
        object Supermarket : ProfileType()
        object Kvantum : ProfileType()
        object Maxi : ProfileType()
        object Nara : ProfileType()
    }
}
