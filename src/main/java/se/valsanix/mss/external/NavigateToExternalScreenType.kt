/*
 * Defines the external screens as a sealed Parcelable hierarchy, so a chosen screen can pass
 * through an Android Parcel. Each subtype passes its matching type id to the base constructor and
 * supplies its own CREATOR, whose createFromParcel must read exactly what writeToParcel wrote.
 */
package se.valsanix.mss.external

import android.os.Parcel
import android.os.Parcelable

sealed class NavigateToExternalScreenType(val id: NavigateToExternalScreenTypeId) : Parcelable {
    object TransactionHistoryScreen : NavigateToExternalScreenType(NavigateToExternalScreenTypeId.TransactionHistoryScreen) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int even though the object holds no state; createFromParcel reads and
            // discards it so the parcel position stays in step, then returns the singleton.
            dest.writeInt(1)
        }
        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionHistoryScreen> {
            override fun createFromParcel(parcel: Parcel): TransactionHistoryScreen {
                parcel.readInt()
                return TransactionHistoryScreen
            }

            override fun newArray(size: Int): Array<TransactionHistoryScreen?> = arrayOfNulls(size)
        }
    }

    data class StoreScreen(val storeId: Int) : NavigateToExternalScreenType(NavigateToExternalScreenTypeId.StoreScreen) {
        /**
         * Only the store id is written, and the CREATOR rebuilds the screen from that one int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(storeId) }
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StoreScreen> {
                override fun createFromParcel(parcel: Parcel) = StoreScreen(parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<StoreScreen>(size)
            }
        }
    }

    data class AllMssStoresScreen(val preselectedFilters: List<String>) : NavigateToExternalScreenType(NavigateToExternalScreenTypeId.AllMssStoresScreen) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The filter list is written as a string list and read back in the same order by
            // createStringArrayList.
            dest.writeStringList(preselectedFilters)
        }
        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<AllMssStoresScreen> {
                override fun createFromParcel(parcel: Parcel): AllMssStoresScreen {
                    val list = parcel.createStringArrayList()
                    return AllMssStoresScreen(list)
                }
                override fun newArray(size: Int) = arrayOfNulls<AllMssStoresScreen>(size)
            }
        }
    }
}
