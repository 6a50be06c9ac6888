/*
 * Lists four kinds of shopping list limit: items, lists, trigger, inactive.
 */
package se.valsanix.handla.utils.debugsettings

enum class ShoppingListLimitType {
    ITEMS_IN_LIST,
    NUMBER_OF_LISTS,
    TRIGGER_LIMIT,
    INACTIVE_LIMIT,
}
