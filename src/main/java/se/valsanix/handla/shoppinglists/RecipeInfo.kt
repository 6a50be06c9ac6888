/*
 * Parcelable link from a list item to a recipe, with that recipe's amount and unit.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeInfo(val id: Long, val quantity: Float?, val unit: String?): Parcelable
