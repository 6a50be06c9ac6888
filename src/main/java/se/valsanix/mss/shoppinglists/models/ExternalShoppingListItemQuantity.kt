/*
 * Quantity and unit of a list item; from builds one from nullable inputs and falls back to a
 * default unit.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalShoppingListItemQuantity(
    val quantity: Float,
    val unit: String
) {
    companion object {
        private const val DEFAULT_UNIT = "st"

        /**
         * A null quantity gives null even when a unit is given; from(2f, null) gives quantity 2.0
         * with unit "st".
         */
        fun from(quantity: Float?, unit: String?): ExternalShoppingListItemQuantity? {
            return if (quantity != null && unit != null) {
                ExternalShoppingListItemQuantity(quantity, unit)
            } else if (quantity != null) {
                ExternalShoppingListItemQuantity(quantity, DEFAULT_UNIT)
            } else {
                null
            }
        }
    }
}
