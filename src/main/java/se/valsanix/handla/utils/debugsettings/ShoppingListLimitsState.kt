/*
 * Groups the four shopping list limits, with defaults of 100, 50, 25 and 30.
 */
package se.valsanix.handla.utils.debugsettings

data class ShoppingListLimitsState(
    val limitInShoppingList: Int = 100,
    val limitShoppingLists: Int = 50,
    val triggerLimitShoppingLists: Int = 25,
    val inactiveLimitShoppingLists: Int = 30,
)
