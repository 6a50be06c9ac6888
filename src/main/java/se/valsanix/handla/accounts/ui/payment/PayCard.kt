/*
 * Holds a payment card's display data and passes it through a Parcel using a hand-written
 * Parceler, whose write and create must handle the fields in the same order.
 */
package se.valsanix.handla.accounts.ui.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayCard(
    val cardId: String? = null,
    val code: String? = null,
    val cardType: String,
    val cardDisplayName: String?,
    val maskedPan: String,
    val expireMonth: String?,
    val expireYear: String?,
    val cardDesignVersion: Int?,
) : Parcelable {
    companion object : Parceler<PayCard> {
        override fun PayCard.write(parcel: Parcel, flags: Int) {
            parcel.writeString(cardId)
            parcel.writeString(code)
            parcel.writeString(cardType)
            parcel.writeString(cardDisplayName)
            parcel.writeString(maskedPan)
            parcel.writeString(expireMonth)
            parcel.writeString(expireYear)
            // A null design version is written as 0, so after a round trip it reads back as 0, not
            // null.
            parcel.writeInt(cardDesignVersion ?: 0)
        }

        /**
         * Reads the fields in exactly the order write used; any null string other than cardId and
         * code comes back as an empty string.
         */
        override fun create(parcel: Parcel) = PayCard(
            cardId = parcel.readString(),
            code = parcel.readString(),
            cardType = parcel.readString() ?: "",
            cardDisplayName = parcel.readString() ?: "",
            maskedPan = parcel.readString() ?: "",
            expireMonth = parcel.readString() ?: "",
            expireYear = parcel.readString() ?: "",
            cardDesignVersion = parcel.readInt(),
        )
    }
}
