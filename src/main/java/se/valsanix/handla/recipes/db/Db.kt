/*
 * Plain data models for recipes and their ingredient groups. Only the groups and their ingredients
 * are marked kotlinx-serializable and implement Android's Parcelable, so they can go through a
 * serializer or a Parcel. A group parcels its name, its portions, a presence flag for its
 * ingredient list, then the count and each ingredient inline. Each Creator must read values back
 * in exactly the order they were written.
 */
package se.valsanix.handla.recipes.db

import android.os.Parcel
import android.os.Parcelable

object Db {
    /**
     * Recipe carries neither the Serializable annotation nor Parcelable, unlike the nested group
     * types.
     */
    data class Recipe(
        val id: Long,
        val title: String?,
        val imageUrl: String?,
        val listImageUrl: String?,
        val discoveryImageUrl: String?,
        val ingredientCount: Int,
        val difficulty: String?,
        val cookingTime: String?,
        val cookingTimeAbbreviated: String?,
        val numberOfUserRatings: Int,
        val averageRating: Float,
        val commentCount: Int,
        val isGoodClimateChoice: Boolean,
        val isKeyHole: Boolean,
        val ingredientGroups: List<IngredientGroup>?,
        val createdAt: String,
    )

    @kotlinx.serialization.Serializable
    data class IngredientGroup(
        val groupName: String?,
        val portions: Int,
        val ingredients: List<Ingredient>?,
    ) : Parcelable {
        @kotlinx.serialization.Serializable
        data class Ingredient(
            val text: String?,
            val ingredientId: Int,
            val quantity: Float,
            val unit: String?,
            val ingredient: String?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Fields are written in constructor order: the Creator below reads string, int, float,
             * string, string. Reordering either side shifts every later value read.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
                dest.writeInt(ingredientId)
                dest.writeFloat(quantity)
                dest.writeString(unit)
                dest.writeString(ingredient)
            }

            class Creator : Parcelable.Creator<Ingredient> {
                override fun createFromParcel(parcel: Parcel): Ingredient {
                    return Ingredient(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readFloat(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Ingredient?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Ingredient> = Creator()
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(groupName)
            dest.writeInt(portions)
            // The flag keeps null apart from empty. A null list writes just 0, while an empty list
            // writes 1 then a count of 0.
            if (ingredients == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(ingredients.size)
                for (ingredient in ingredients) {
                    // Ingredients are written inline without a class header, so the reader must
                    // call Ingredient.CREATOR directly rather than a generic parcelable read.
                    ingredient.writeToParcel(dest, flags)
                }
            }
        }

        class Creator : Parcelable.Creator<IngredientGroup> {
            override fun createFromParcel(parcel: Parcel): IngredientGroup {
                return IngredientGroup(
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        mutableListOf<Ingredient>().also {
                            // The range bound is read once, consuming the count written after the
                            // flag. For two ingredients the parcel holds 1, 2, then both
                            // ingredients' fields.
                            for (i in 0 until parcel.readInt()) {
                                it.add(Ingredient.CREATOR.createFromParcel(parcel))
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<IngredientGroup?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IngredientGroup> = Creator()
        }
    }
}
