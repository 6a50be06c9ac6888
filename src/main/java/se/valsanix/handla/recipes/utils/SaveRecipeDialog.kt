/*
 * Asks the user in a dialog styled with the MaterialDesignDialog theme whether to save a recipe,
 * and calls saveRecipe only from the positive button.
 */
package se.valsanix.handla.recipes.utils

import android.content.Context
import android.view.ContextThemeWrapper

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import se.valsanix.handla.R

fun showSaveRecipeDialog(
    context: Context,
    saveRecipe: () -> Unit,
    showShoppingListSnackbar: () -> Unit
) {
    MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog))
        .setTitle(context.getString(R.string.label_alert_save_recipe))
        .setMessage(context.getString(R.string.label_alert_save_recipe_description))
        .setPositiveButton(context.getString(R.string.label_save)) { _, _ ->
            saveRecipe()
        }
        .setNegativeButton(R.string.label_alert_not_now) { _, _ -> }
        .setOnDismissListener { showShoppingListSnackbar() }
        .show()
}
