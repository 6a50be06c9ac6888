/*
 * Looks up strings by resource id through the Android Resources given at construction.
 */
package se.valsanix.mss.ui.contactstaff

import android.content.res.Resources
import androidx.annotation.StringRes

class ContactStaffResourceProvider(
    private val resources: Resources,
) {
    fun getString(@StringRes resId: Int): String = resources.getString(resId)
}
