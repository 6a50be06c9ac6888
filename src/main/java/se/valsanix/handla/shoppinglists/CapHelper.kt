/*
 * Decides whether the user may create another shopping list, using the cap held in FeatureStorage,
 * and shows an error dialog when the cap is passed. The cap is checked only when the storage
 * reports a limit trigger for the user; otherwise creation is always allowed.
 */
package se.valsanix.handla.shoppinglists

import android.app.Activity
import android.view.ContextThemeWrapper

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import se.valsanix.handla.R
import se.valsanix.handla.appconfiguration.FeatureStorage

class CapHelper(val featureStorage: FeatureStorage) {

    /**
     * Returns false and shows the dialog only when the count is above the cap. With a cap of 3, a
     * count of 3 passes and a count of 4 is refused.
     */
    fun canCreateShoppingList(numberOfShoppingLists: Int, activity: Activity): Boolean {
        return if (featureStorage.userHasLimitTrigger()) {
            val capLimit = featureStorage.getCapLimitForShoppingLists()
            if (numberOfShoppingLists > capLimit) {
                showCapLimitErrorDialog(activity)
                false
            } else true
        } else true
    }

    private fun showCapLimitErrorDialog(activity: Activity) {
        // The theme wrapper gives the dialog the app's dialog style, and the OK button has an
        // empty listener, so pressing it only closes the dialog.
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                activity, R.style.MaterialDesignDialog
            )
        ).apply {
            setTitle(activity.getString(R.string.shoppinglist_cap_limit_error_title))
            setMessage(activity.getString(R.string.shoppinglist_cap_limit_error_message))
            setPositiveButton(R.string.label_ok) { _, _ ->

            }

        }.show()
    }
}
