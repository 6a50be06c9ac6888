/*
 * Mirrors Favourite in JSON form, with the id held as a string instead of a UUID.
 */
package se.valsanix.handla.shoppinglists

data class FavouriteJson(
    val id: String,
    val text: String,
    val articleId: Int?,
    val articleGroupId: Int?,
    val articleGroupIdExtended: Int?,
    val articleEan: String?,
    val sortOrder: Int
) {

}
