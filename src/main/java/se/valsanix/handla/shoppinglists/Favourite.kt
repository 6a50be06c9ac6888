/*
 * Represents a favourite article and lets it be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must use the same field order: id, text, the three nullable ids, then
 * EAN and sort order. Each nullable id is stored as a presence flag followed by its value.
 * createWith builds a new favourite with sort order 0 and a fallback article id.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

import kotlin.math.abs

data class Favourite(
    val id: UUID,
    val text: String,
    val articleId: Int?,
    val articleGroupId: Int?,
    val articleGroupIdExtended: Int?,
    val articleEan: String?,
    val sortOrder: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable Int is written as a lone 0 when null, or as 1 followed by the value, so an
     * articleId of 7 becomes 1, 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(text)
        if (articleId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(articleId)
        }
        if (articleGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(articleGroupId)
        }
        if (articleGroupIdExtended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(articleGroupIdExtended)
        }
        // writeString accepts null, so the EAN needs no presence flag.
        dest.writeString(articleEan)
        dest.writeInt(sortOrder)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Favourite> = object : Parcelable.Creator<Favourite> {
            // Reads in exactly the order written. In each pair the flag is read first, so the
            // second readInt runs only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel): Favourite {
                return Favourite(
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Favourite?> = arrayOfNulls(size)
        }

        /**
         * A missing or non-positive article id is replaced by the negated absolute hash of the
         * text. Text "a" has hash 97, so its favourite gets article id -97.
         */
        fun createWith(
            id: UUID,
            text: String,
            articleId: Int? = null,
            articleGroupId: Int,
            articleGroupIdExtended: Int,
            articleEan: String?
        ): Favourite {
            return Favourite(
                id = id,
                text = text,
                articleId = if (articleId == null || articleId <= 0) {
                    -abs(text.hashCode())
                } else articleId,
                articleGroupId = articleGroupId,
                articleGroupIdExtended = articleGroupIdExtended,
                articleEan = articleEan,
                sortOrder = 0
            )
        }

    }
}
