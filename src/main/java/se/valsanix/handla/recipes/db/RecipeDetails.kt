/*
 * Holds a recipe's detail data as one nested value tree that can be written to and rebuilt from an
 * Android Parcel. Every type implements Parcelable by hand. Its writeToParcel emits fields in a
 * fixed order, a secondary constructor taking a Parcel reads them back in that same order, and a
 * companion named CREATOR hands that constructor to the framework. Outer writers call the nested
 * writers and outer parcel constructors call the nested ones, so the whole tree travels as one
 * flat stream. Nullable numbers, nested objects and the optional lists other than cookingSteps get
 * a leading int flag (0 for null, 1 for present), and lists also write a size before their
 * elements.
 */
package se.valsanix.handla.recipes.db

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Top of the tree. id, the two image URLs and createdAt are written first, and the optional
 * details subtree comes last, behind a presence flag.
 */
data class RecipeDetails(
    val id: Long,
    val mediumImageUrl: String?,
    val largeImageUrl: String?,
    val createdAt: String,
    val details: Details?,
) : Parcelable {
    /**
     * Holds the recipe content and has the longest parcel layout in the file. Every nested type's
     * reader and writer is spliced into its stream in declaration order, so a change to any nested
     * layout shifts everything after it.
     */
    data class Details(
        val preambleHTML: String?,
        val preparationAdvice: String?,
        val dietaryInfo: String?,
        val climateAdjustments: String?,
        val numberOfCarbonLeaves: Int?,
        val carbonPerPortion: Double?,
        val portions: Int,
        val portionsDescription: String?,
        val nutritionPerPortion: NutritionPerPortion?,
        val buffe: Buffe?,
        val groceryBags: GroceryBags?,
        val sponsorship: Sponsorship?,
        val cookingSteps: List<String>?,
        val extraPortions: List<Db.IngredientGroup>?,
        val cookingStepsWithTimers: List<CookingStepWithTimers>?,
        val moreLikeThis: List<MoreLikeThis>?,
    ) : Parcelable {
        /**
         * All six values are optional doubles, so each one is written as a flag, followed by the
         * double only when the value is present.
         */
        data class NutritionPerPortion(
            val carbohydrate: Double?,
            val fat: Double?,
            val protein: Double?,
            val salt: Double?,
            val kCalories: Double?,
            val kJoule: Double?,
        ) : Parcelable {
            /**
             * Each argument reads a flag and then reads a double only if the flag is non-zero.
             * Kotlin evaluates arguments left to right, so this order must follow writeToParcel
             * field for field. With fat null and the rest set, the stream is 1, carbohydrate, 0,
             * 1, protein, 1, salt, 1, kCalories, 1, kJoule, and the second read yields null
             * without consuming a double.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            /**
             * A missing value writes only the 0 flag with no placeholder double, so the reader
             * must skip the double on a 0 flag, as the constructor does.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (carbohydrate == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(carbohydrate)
                }
                if (fat == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(fat)
                }
                if (protein == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(protein)
                }
                if (salt == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(salt)
                }
                if (kCalories == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(kCalories)
                }
                if (kJoule == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(kJoule)
                }
            }

            /**
             * Returns 0 because no field holds a file descriptor. Every describeContents in this
             * file follows the same rule.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The framework looks up a static CREATOR field to rebuild instances, and naming the
             * companion CREATOR supplies it. createFromParcel only delegates to the parcel
             * constructor.
             */
            companion object CREATOR : Parcelable.Creator<NutritionPerPortion> {
                override fun createFromParcel(parcel: Parcel): NutritionPerPortion {
                    return NutritionPerPortion(parcel)
                }

                /**
                 * Required by the Creator contract for typed arrays. The slots start null and are
                 * filled by the caller.
                 */
                override fun newArray(size: Int): Array<NutritionPerPortion?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Also annotated for kotlinx.serialization, whose format is generated from the properties.
         * The Parcel format below is written by hand and must be edited whenever a property is
         * added or reordered.
         */
        @Serializable
        data class CookingStepWithTimers(
            val description: String,
            val timersInMinutes: List<Int>,
        ) : Parcelable {
            /**
             * description is read with a non-null assertion. This holds because writeToParcel
             * always writes the non-null property; a stream with a null string at this point would
             * throw.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.let {
                    // The size written by writeToParcel sets how many ints follow. For
                    // timersInMinutes [5, 10], the stream after the description is 2, 5, 10. An
                    // empty list writes 0 and reads back as an empty list, never null.
                    val size = it.readInt()
                    val retVal = arrayListOf<Int>()
                    repeat(size) { retVal.add(parcel.readInt()) }
                    retVal
                },
            )

            /**
             * The list is non-null, so unlike the lists in Details it gets no presence flag, only
             * a size.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(description)
                parcel.writeInt(timersInMinutes.size)
                timersInMinutes.forEach { parcel.writeInt(it) }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CookingStepWithTimers> {
                override fun createFromParcel(parcel: Parcel): CookingStepWithTimers {
                    return CookingStepWithTimers(parcel)
                }

                override fun newArray(size: Int): Array<CookingStepWithTimers?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Serializable
        data class MoreLikeThis(
            val id: Long,
            val title: String?,
            val imageUrl: String?,
            val averageRating: Float,
            val numberOfUserRatings: Int,
            val commentCount: Int,
            val isGoodClimateChoice: Boolean,
            val isKeyHole: Boolean,
            val cookingTimeAbbreviated: String?,
            val ingredientCount: Int,
            val difficulty: String?,
        ) : Parcelable {
            /**
             * Reads eleven values in declaration order. The nullable strings need no flag because
             * Parcel strings carry their own null marker. The booleans come back from ints as true
             * for any non-zero value.
             */
            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                parcel.writeString(imageUrl)
                parcel.writeFloat(averageRating)
                parcel.writeInt(numberOfUserRatings)
                parcel.writeInt(commentCount)
                // Booleans are written as 1 or 0 ints to match the non-zero test in the parcel
                // constructor.
                parcel.writeInt(if (isGoodClimateChoice) 1 else 0)
                parcel.writeInt(if (isKeyHole) 1 else 0)
                parcel.writeString(cookingTimeAbbreviated)
                parcel.writeInt(ingredientCount)
                parcel.writeString(difficulty)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MoreLikeThis> {
                override fun createFromParcel(parcel: Parcel): MoreLikeThis {
                    return MoreLikeThis(parcel)
                }

                override fun newArray(size: Int): Array<MoreLikeThis?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The url is required while bags may be absent. The flag keeps an absent list apart from
         * an empty one, so both round-trip unchanged.
         */
        data class GroceryBags(
            val url: String,
            val bags: List<GroceryBag>?,
        ) : Parcelable {
            /**
             * Three plain ints and no nullable fields, so the layout is just year, weekNumber,
             * articleNumber in that order, which the parcel constructor mirrors.
             */
            @Serializable
            data class GroceryBag(
                val year: Int,
                val weekNumber: Int,
                val articleNumber: Int,
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(year)
                    parcel.writeInt(weekNumber)
                    parcel.writeInt(articleNumber)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<GroceryBag> {
                    override fun createFromParcel(parcel: Parcel): GroceryBag {
                        return GroceryBag(parcel)
                    }

                    override fun newArray(size: Int): Array<GroceryBag?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else
                    parcel.let {
                        val size = it.readInt()
                        val retVal = arrayListOf<GroceryBag>()
                        // Elements are built with the GroceryBag parcel constructor directly
                        // rather than through its CREATOR. Either works as long as each element
                        // consumes exactly its three ints.
                        repeat(size) { retVal.add(GroceryBag(parcel)) }
                        retVal
                    },
            )

            /**
             * The layout is url, then the flag, then (when present) the size and the elements. Two
             * bags write url, 1, 2 and then six ints.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
                if (bags == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)

                    parcel.writeInt(bags.size)
                    // Elements get no flag of their own because the list type does not allow null
                    // entries.
                    for (i in bags) i.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<GroceryBags> {
                override fun createFromParcel(parcel: Parcel): GroceryBags {
                    return GroceryBags(parcel)
                }

                override fun newArray(size: Int): Array<GroceryBags?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same layout as GroceryBags: a required url, then a flag, a size and three-int Edition
         * records for the optional editions list.
         */
        data class Buffe(
            val url: String,
            val editions: List<Edition>?,
        ) : Parcelable {
            @Serializable
            data class Edition(
                val year: Int,
                val number: Int,
                val pageNumber: Int
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(year)
                    parcel.writeInt(number)
                    parcel.writeInt(pageNumber)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Edition> {
                    override fun createFromParcel(parcel: Parcel): Edition {
                        return Edition(parcel)
                    }

                    override fun newArray(size: Int): Array<Edition?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else
                    parcel.let {
                        val size = it.readInt()
                        val retVal = arrayListOf<Edition>()
                        repeat(size) { retVal.add(Edition(parcel)) }
                        retVal
                    },
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
                if (editions == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)

                    parcel.writeInt(editions.size)
                    for (i in editions) i.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Buffe> {
                override fun createFromParcel(parcel: Parcel): Buffe {
                    return Buffe(parcel)
                }

                override fun newArray(size: Int): Array<Buffe?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * supplierUrl and startDate are non-null strings, while supplierName and endDate may be
         * null. Only the non-null pair is read with assertions in the parcel constructor.
         */
        data class Sponsorship(
            val sponsorshipId: Int,
            val supplierId: Long,
            val supplierName: String?,
            val supplierUrl: String,
            val startDate: String,
            val endDate: String?,
        ) : Parcelable {
            /**
             * The order is one int, one long, then four strings, and it must match writeToParcel.
             * Swapping two of the strings would still read without error but would put values into
             * the wrong properties.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(sponsorshipId)
                parcel.writeLong(supplierId)
                parcel.writeString(supplierName)
                parcel.writeString(supplierUrl)
                parcel.writeString(startDate)
                parcel.writeString(endDate)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Sponsorship> {
                override fun createFromParcel(parcel: Parcel): Sponsorship {
                    return Sponsorship(parcel)
                }

                override fun newArray(size: Int): Array<Sponsorship?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads sixteen values in the order writeToParcel emits them. Nullable strings rely on the
         * Parcel's own null marker. Nullable numbers and nested objects rely on a leading flag,
         * and each flagged list on a flag followed by a size.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else NutritionPerPortion(parcel),
            if (parcel.readInt() == 0) null else Buffe(parcel),
            if (parcel.readInt() == 0) null else GroceryBags(parcel),
            if (parcel.readInt() == 0) null else Sponsorship(parcel),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else
                parcel.let {
                    val size = it.readInt()
                    val newList = arrayListOf<Db.IngredientGroup>()
                    // Db.IngredientGroup elements are rebuilt through its CREATOR and written with
                    // its writeToParcel. Reading stays aligned only if that pair consumes exactly
                    // the bytes it writes.
                    repeat(size) { newList.add(Db.IngredientGroup.CREATOR.createFromParcel(parcel)) }
                    newList
                },
            if (parcel.readInt() == 0) null else
                parcel.let {
                    val size = it.readInt()
                    val newList = arrayListOf<CookingStepWithTimers>()
                    repeat(size) { newList.add(CookingStepWithTimers(parcel)) }
                    newList
                },
            if (parcel.readInt() == 0) null else
                parcel.let {
                    val size = it.readInt()
                    val newList = arrayListOf<MoreLikeThis>()
                    repeat(size) { newList.add(MoreLikeThis(parcel)) }
                    newList
                },
        )

        /**
         * Any property added here must be added at the same position in the parcel constructor, or
         * every later field is read from the wrong offset.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(preambleHTML)
            parcel.writeString(preparationAdvice)
            parcel.writeString(dietaryInfo)
            parcel.writeString(climateAdjustments)
            if (numberOfCarbonLeaves == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(numberOfCarbonLeaves)
            }
            if (carbonPerPortion == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(carbonPerPortion)
            }
            // portions is non-null, so it is written bare with no flag. A value of 0 is stored as
            // 0 and read back as 0, not as absence.
            parcel.writeInt(portions)
            parcel.writeString(portionsDescription)
            if (nutritionPerPortion == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                nutritionPerPortion.writeToParcel(parcel, flags)
            }
            if (buffe == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                buffe.writeToParcel(parcel, flags)
            }
            if (groceryBags == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                groceryBags.writeToParcel(parcel, flags)
            }
            if (sponsorship == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                sponsorship.writeToParcel(parcel, flags)
            }
            // The string list carries its own length and null marker through the Parcel helpers,
            // so it takes no extra flag. createStringArrayList in the constructor restores null as
            // null.
            parcel.writeStringList(cookingSteps)
            if (extraPortions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(extraPortions.size)
                // The size goes before the elements so the reader knows how many IngredientGroup
                // records to consume.
                for (i in extraPortions) i.writeToParcel(parcel, flags)
            }
            if (cookingStepsWithTimers == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cookingStepsWithTimers.size)
                for (i in cookingStepsWithTimers) i.writeToParcel(parcel, flags)
            }
            if (moreLikeThis == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(moreLikeThis.size)
                for (i in moreLikeThis) i.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets the framework, and any code that reads a Details as a Parcelable value, rebuild it
         * through the parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details {
                return Details(parcel)
            }

            override fun newArray(size: Int): Array<Details?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * createdAt is asserted non-null because writeToParcel always writes the non-null property.
     * The image URLs are nullable and are read as they are.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Details(parcel),
    )

    /**
     * Writes id, the two URLs and createdAt first, then details behind a flag, matching the read
     * order of the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mediumImageUrl)
        parcel.writeString(largeImageUrl)
        parcel.writeString(createdAt)
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeDetails> {
        override fun createFromParcel(parcel: Parcel): RecipeDetails {
            return RecipeDetails(parcel)
        }

        override fun newArray(size: Int): Array<RecipeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
