/*
 * Shopping round kinds, each keyed by a numeric id.
 */
package se.valsanix.handla.stores.models

enum class ShoppingRoundType(val id: Int) {
    TEN_CATEGORY_STORE(1),
    TWENTYONE_CATEGORY_STORE(2);

    companion object {
        /**
         * Unknown ids such as 0 return null; the built-in valueOf(String) still matches by name.
         */
        fun valueOf(id: Int): ShoppingRoundType? =
            ShoppingRoundType.values().find {
                it.id == id
            }
    }
}
