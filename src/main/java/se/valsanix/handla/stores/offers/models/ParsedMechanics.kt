/*
 * Holds one offer mechanic as plain fields that can be serialized with kotlinx.serialization or
 * passed between Android components as a Parcelable. The private Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package se.valsanix.handla.stores.offers.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * @param type: MultiLine, Standard, Gift
 */
@Serializable
data class ParsedMechanics(
    val type: String,
    val quantity: Int,
    val unitSign: String,
    val value1: String,
    val value2: String,
    val value3: String,
    val value4: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParsedMechanics> = object : Parcelable.Creator<ParsedMechanics> {
            override fun createFromParcel(`in`: Parcel): ParsedMechanics = ParsedMechanics(`in`)
            override fun newArray(size: Int): Array<ParsedMechanics?> = arrayOfNulls(size)
        }
    }

    /**
     * Each string is forced non-null with !!, so a null string in the parcel throws instead of
     * building the object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeInt(quantity)
            writeString(unitSign)
            writeString(value1)
            writeString(value2)
            writeString(value3)
            writeString(value4)
        }
    }
}
