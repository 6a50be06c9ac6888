/*
 * Bundles a database store with a selection flag that defaults to true and the criterion text, as
 * a Parcelable.
 */
package se.valsanix.handla.stores.repos

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.valsanix.handla.stores.models.DB

@Parcelize
data class OnboardingStore(val selected: Boolean = true,
                           val store: DB.Store,
                           val selectionCriteria: String
): Parcelable {
    /**
     * Built on every read by joining street and city with a comma and space.
     */
    val address: String get() {
        return "${store.street}, ${store.city}"
    }
}
