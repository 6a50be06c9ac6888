/*
 * Immutable article record with two group ids; selection defaults to false.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class Article(
    val id: Long,

    val name: String,

    val articleGroupId: Long,

    val articleGroupIdExtended: Long,

    val isSelected: Boolean = false
)
