/*
 * Holds an amount with its unit and can be passed between Android components as a Parcelable. The
 * first from returns null when there is no amount and uses DEFAULT_UNIT for a null unit. The
 * ingredient from uses DEFAULT_UNIT for an empty unit and "" for a null one.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.valsanix.handla.recipes.api2.RecipeV2

@Parcelize
data class Quantity(val quantity: Float, val unit: String) : Parcelable {
    companion object {
        const val DEFAULT_UNIT = "st"

        fun from(quantity: Float?, unit: String?): Quantity? =
            when {
                quantity != null && unit != null -> Quantity(quantity, unit)
                quantity != null -> Quantity(quantity, DEFAULT_UNIT)
                else -> null
            }

        fun from(item: RecipeV2.IngredientItem) =
            Quantity(item.quantity,
                when (item.unit) {
                    "" -> DEFAULT_UNIT
                    else -> item.unit ?: ""
                }
            )
    }
}
