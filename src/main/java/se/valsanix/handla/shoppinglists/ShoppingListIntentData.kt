/*
 * Carries a shopping list id and its SortingStore between screens as a Parcelable, using
 * hand-written parceling.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class ShoppingListIntentData(val listId: UUID, val sortingStore: SortingStore) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in this order, and createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(listId)
        dest.writeParcelable(sortingStore, flags)
    }

    companion object CREATOR : Parcelable.Creator<ShoppingListIntentData> {
        /**
         * The class loader is passed so the SortingStore can be rebuilt; a missing or wrongly
         * typed value makes either cast throw.
         */
        override fun createFromParcel(parcel: Parcel): ShoppingListIntentData =
            ShoppingListIntentData(
                parcel.readSerializable() as UUID,
                parcel.readParcelable(ShoppingListIntentData::class.java.classLoader)
                    as SortingStore
            )

        override fun newArray(size: Int): Array<ShoppingListIntentData?> = arrayOfNulls(size)
    }
}
