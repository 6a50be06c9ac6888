/*
 * Packs a recipe id and its ingredient items into a Parcel by hand, then rebuilds them in the same
 * order: the id, then the item count, then each item.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import se.valsanix.handla.recipes.api2.RecipeV2

data class RecipeIngredientItem(
        val recipeId: Long,
        val ingredients: List<RecipeV2.IngredientItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(recipeId)
        // Reads must mirror this order, and the count tells the creator how many items follow.
        writeInt(ingredients.size)
        ingredients.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeIngredientItem> =
                object : Parcelable.Creator<RecipeIngredientItem> {
                    override fun createFromParcel(source: Parcel): RecipeIngredientItem {
                        val recipeId = source.readLong()
                        // A count of 3 gives the range 1..3 and three reads, while a count of 0
                        // gives the empty range 1..0 and an empty list.
                        val ingredients = (1..source.readInt()).map {
                            parcelableCreator<RecipeV2.IngredientItem>().createFromParcel(source)
                        }
                        return RecipeIngredientItem(recipeId, ingredients)
                    }

                    override fun newArray(size: Int): Array<RecipeIngredientItem?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
