/*
 * Holds the texts and stop flag for an error screen. It writes them to an Android Parcel field by
 * field, and CREATOR rebuilds them.
 */
package se.valsanix.mss.models

import android.os.Parcel
import android.os.Parcelable

class Bsod(
    val message1: String,
    val message2: String?,
    val correlationId: String?,
    val problemSource: String?,
    val isSystemStopped: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order and createFromParcel reads them back in that same
     * order. Reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message1)
        dest.writeString(message2)
        dest.writeString(correlationId)
        dest.writeString(problemSource)
        // The Boolean is sent as an int, 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        dest.writeInt(if (isSystemStopped) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bsod> = object : Parcelable.Creator<Bsod> {
            override fun createFromParcel(parcel: Parcel): Bsod {
                // The non-null assertion on message1 holds because writeToParcel always writes the
                // non-null message1 first.
                return Bsod(
                    message1 = parcel.readString()!!,
                    message2 = parcel.readString(),
                    correlationId = parcel.readString(),
                    problemSource = parcel.readString(),
                    isSystemStopped = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Bsod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
