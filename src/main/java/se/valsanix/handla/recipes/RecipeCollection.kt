/*
 * Holds a recipe collection summary (id, recipe count, name, image URLs, share status) that can be
 * serialized with kotlinx.serialization and passed between Android components as a Parcelable.
 * Parcel reads are positional, so writeToParcel and createFromParcel must handle the fields in the
 * same order: long, int, string, string list, parcelable. The companion also builds fixed sample
 * instances.
 */
package se.valsanix.handla.recipes

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RecipeCollection(
    val id: Long,
    val numberOfRecipes: Int,
    val name: String?,
    val imageUrls: List<String>?,
    val shareStatus: ShareStatus?,
) : Parcelable {
    /**
     * A null name or imageUrls is written as a null marker and read back as null, so the nullable
     * fields survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(numberOfRecipes)
        dest.writeString(name)
        dest.writeStringList(imageUrls)
        dest.writeParcelable(shareStatus, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework finds by
         * reflection to recreate instances.
         */
        @field:JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCollection> {
            // Reads in the same order writeToParcel wrote. This class's loader resolves the
            // concrete ShareStatus subclass.
            override fun createFromParcel(parcel: Parcel): RecipeCollection {
                return RecipeCollection(
                    id = parcel.readLong(),
                    numberOfRecipes = parcel.readInt(),
                    name = parcel.readString(),
                    imageUrls = parcel.createStringArrayList(),
                    shareStatus = parcel.readParcelable(RecipeCollection::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<RecipeCollection?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The four samples share id 9166 and 20 recipes and differ only in shareStatus: null,
         * unshared owner, shared owner, and recipient.
         */
        fun mockPrivate() = RecipeCollection(
            id = 9166,
            name = "Recipe collection name",
            numberOfRecipes = 20,
            imageUrls = listOf(),
            shareStatus = null,
        )
        fun mockSharedEnabledPrivate() = RecipeCollection(
            id = 9166,
            name = "Recipe collection name",
            numberOfRecipes = 20,
            imageUrls = listOf(),
            shareStatus = ShareStatus.Owner(
                shared = false,
                ownerName = "Recipe collection owner",
            ),
        )
        fun mockSharedOwner() = RecipeCollection(
            id = 9166,
            name = "Recipe collection name",
            numberOfRecipes = 20,
            imageUrls = listOf(),
            shareStatus = ShareStatus.Owner(
                shared = true,
                ownerName = "Recipe collection owner",
            ),
        )
        fun mockRecipient() = RecipeCollection(
            id = 9166,
            name = "Recipe collection name",
            numberOfRecipes = 20,
            imageUrls = listOf(),
            shareStatus = ShareStatus.Recipient(ownerName = "Someone else's name"),
        )
    }
}
