/*
 * Icon kinds, each keyed by a numeric id.
 */
package se.valsanix.handla.stores.models

enum class IconType(val id: Int) {
    OnLineShopping(1),
    Catering(2),
    GroceryBag(3);

    companion object {
        /**
         * Ids matching no constant, such as 4, return null.
         */
        fun parse(id: Int): IconType? =
            values().find {
                it.id == id
            }
    }
}
