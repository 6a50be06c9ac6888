/*
 * Holds one shopping list entry as an immutable value and copies it through an Android Parcel by
 * hand. writeToParcel writes the fields in a fixed order. Quantity, offerId and recipes are each
 * preceded by an int flag, 1 when present and 0 when null. CREATOR reads the fields back in that
 * same order, so any field added or reordered must change in both places. createWith builds a new
 * item that is unchecked, has a random UUID, and has order and latestChange of 0.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.UUID

@Suppress("RedundantVisibilityModifier")
public data class ShoppingListItem(
    public val itemId: UUID,
    public val title: String,
    public val isChecked: Boolean,
    public val internalOrder: Int,
    public val quantity: Quantity?,
    public val offerId: Long?,
    public val recipes: List<RecipeInfo>?,
    public val articleId: Int,
    public val articleGroupId: String?,
    public val articleGroupIdExtended: String?,
    public val latestChange: Long,
    public val productEan: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(itemId)
        dest.writeString(title)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(internalOrder)
        // The flag lets the reader tell null from a value; nullable strings skip this because
        // writeString and readString carry null themselves.
        quantity?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        offerId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        // The layout is flag, then count, then each entry, which matches the read side's map over
        // 0 until count.
        recipes?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { info -> info.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeInt(articleId)
        dest.writeString(articleGroupId)
        dest.writeString(articleGroupIdExtended)
        dest.writeLong(latestChange)
        dest.writeString(productEan)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {

        /**
         * @param articleId positive for catalogue articles; null or non-positive gives a negative id derived from the title
         */
        public fun createWith(
            title: String,
            articleId: Int? = null,
            groupId: String? = null,
            groupIdExtended: String? = null,
            quantity: Quantity? = null,
            recipes: List<RecipeInfo>? = null,
            productEan: String? = null
        ): ShoppingListItem {
            // The id is kept if positive, otherwise the title hash is negated, e.g. hash 1234 or
            // -1234 both give -1234, so different titles can share an id and never collide with
            // positive catalogue ids.
            return ShoppingListItem(
                UUID.randomUUID(),
                title,
                false,
                0,
                quantity,
                null,
                recipes,
                if (articleId != null && articleId > 0) articleId else -Math.abs(title.hashCode()),
                groupId,
                groupIdExtended,
                0,
                productEan
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<ShoppingListItem> =
            object : Parcelable.Creator<ShoppingListItem> {
                override fun createFromParcel(parcel: Parcel): ShoppingListItem {
                    // Each flag int is read inside its if before the value it guards, so argument
                    // order here is the wire order.
                    return ShoppingListItem(
                        parcel.readSerializable() as UUID,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        if (parcel.readInt() != 0) parcelableCreator<Quantity>().createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        (if (parcel.readInt() != 0) {
                            (0 until parcel.readInt()).map {
                                // The count is read once when the range is built, then each
                                // RecipeInfo consumes its own bytes from the parcel in turn.
                                parcelableCreator<RecipeInfo>().createFromParcel(parcel)
                            }
                        } else null),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ShoppingListItem?>(size)
            }
    }
}
