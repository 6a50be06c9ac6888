/*
 * Bundles a screen type with store name, basket id, pin code and recovery error text into one
 * Parcelable value.
 */
package se.valsanix.mss.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType

/**
 * The recovery error text defaults to empty, so callers may leave it out.
 */
@Parcelize
data class StaffContact(val screenType: ContactStaffScreenType,
                        val storeName: String,
                        val basketId: String,
                        val pinCode: String,
                        val recoveryErrorText: String = "") :
    Parcelable
