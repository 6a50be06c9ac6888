package se.valsanix.handla.recipes

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RatingBar.OnRatingBarChangeListener
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOpenCookRecipeMode
import se.valsanix.handla.analytics.logOpenRateRecipe
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.databinding.DialogEnableNotificationsBinding
import se.valsanix.handla.databinding.DialogUnableToOpenSettingsBinding
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.RecipeRatingBottomSheetBinding
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.recipes.collections.RecipeCollectionPagerFragment
import se.valsanix.handla.recipes.timer.RecipeTimerKlaxon
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.utils.isAutoRotateOn

@AndroidEntryPoint
class RecipeDetailFragment : BaseFragmentWithURLs(), BackPressedListener, SnackBarRoot {

    private lateinit var bindings: FragmentRecipeDetailsBinding

    private var alertNotificationsSettings: AlertDialog? = null

    private var snackBar: Snackbar? = null

    @ExperimentalAnimationApi
    private fun startCookingMode(
        cookingModeOpenedFrom: String,
        ) {

        // Paging in the parent pager is turned off before cooking mode is added on top of this
        // recipe.
        enablePaging(false)
        val ft = childFragmentManager.beginTransaction()

        // The first flag is true whenever the screen is in portrait, whatever the auto-rotate
        // setting; the second is true only in portrait with auto-rotate on.
        ft.add(
            R.id.mainFragLayout,
            CookingModeFragment.newInstance(
                (isAutoRotateOn(context) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ||
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
                (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && isAutoRotateOn(context))
            ),
            "CookingModeFragment"
        )

        // On the back stack, so Back pops cooking mode instead of leaving the recipe.
        ft.addToBackStack(null)
        ft.commit()

        // If the recipe has not loaded, no analytics event is sent, but the opening context below
        // is still recorded.
        viewModel.recipe().value?.let { recipe ->
            logOpenCookRecipeMode(
                recipe.id,
                recipe.title,
                supplierId = recipe.details?.sponsorship?.supplierId,
                supplierName = recipe.details?.sponsorship?.supplierName,
                fragment = cookingModeOpenedFrom
            )
        }

        // Track last cooking-mode context
        viewModel.setLastCookingModeContext(cookingModeOpenedFrom)
    }

    fun shareRecipe(manageRecipeData: RecipeDetailViewModel.ManageRecipeData) {
        MainActivity.getMainActivity(context)?.let { activity ->
            manageRecipeData.recipe.run {
                activity.shareRecipe(id, title) { _, _ ->
                    logShareRecipe(recipe = id, fragment = manageRecipeData.context, supplierId = sponsorship?.supplierId, supplierName = sponsorship?.supplierName, recipeName = title )
                }
            }
        }

    }

    @SuppressLint("StringFormatInvalid")
    private fun showEnableNotificationsDialog() {

        val dialogBinding = DialogEnableNotificationsBinding.inflate(LayoutInflater.from(context))

        val wrapper = ContextThemeWrapper(
            context,
            R.style.MaterialDesignDialog
        )

        val builder = MaterialAlertDialogBuilder(wrapper)

        builder.setView(dialogBinding.root)

        // The positive-button lambda reads this field when tapped, so by then it holds the dialog
        // created below.
        this.alertNotificationsSettings = null

        builder.setPositiveButton(
            R.string.cooking_timer_enable_notifications_action
        ){ _, _ ->

            try {
                // Opens this app's system details page; if no activity can handle it, the fallback
                // dialog explains that instead.
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                i.data = Uri.parse("package:" + requireContext().getPackageName())
                startActivity(i)
            } catch (e: Exception) {
                alertNotificationsSettings?.dismiss()
                showUnableToShowSettingsDialog()
            }
        }

        builder.setNegativeButton(R.string.label_avbryt){ _, _ ->

        }

        builder.setOnCancelListener { _ ->

        }
        alertNotificationsSettings = builder.create()
        alertNotificationsSettings?.show()
    }

    private fun showUnableToShowSettingsDialog() {

        val dialogBinding = DialogUnableToOpenSettingsBinding.inflate(LayoutInflater.from(context))

        val wrapper = ContextThemeWrapper(
            context,
            R.style.MaterialDesignDialog
        )

        val builder = MaterialAlertDialogBuilder(wrapper)

        builder.setView(dialogBinding.root)
        builder.setPositiveButton(R.string.ok_label){ _, _ ->

        }
        builder.show()

    }

    private fun enablePaging(enable: Boolean) {

        if (parentFragment is RecipePagerFragment) {
            (parentFragment as RecipePagerFragment?)?.enabledPaging(enable)
        } else if (parentFragment is RecipeCollectionPagerFragment?) {
            (parentFragment as RecipeCollectionPagerFragment?)?.enabledPaging(enable)
        }
    }

    fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        // Kept in a field so onPause can dismiss it.
        snackBar = bindings.root.showPositiveSnackBar(
            context = bindings.root.context,
            text =  getString(R.string.label_items_added),
            actionText = getString(R.string.confirmation_to_list),
            action = {
                val fragment = ShoppingListDetailsFragment.newInstance(shoppingList.listId, shoppingList.sortingStore, null)
                MainActivity.getMainActivity(context)?.navigateTo(
                    fragment,
                    "ShoppingListDetailsFragment"
                )
            }
        )
    }

    private val showScrollTopBar = mutableStateOf(false)

    @SuppressLint("PrivateResource")
    private fun addOffsetListener(){
        // The collapse listener is only attached outside tablet mode.
        if (!resources.getBoolean(R.bool.tablet_mode)) {
            bindings.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

                if (context != null) {

                    // Collapsed toolbar: total scroll range has been used up
                    val threshold = appBarLayout.totalScrollRange + verticalOffset
                    // verticalOffset runs from 0 down to minus totalScrollRange. With a range of
                    // 300, an offset of -300 gives 0 and shows the bar, while -200 gives 100 and
                    // hides it.
                    showScrollTopBar.value = threshold == 0
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()

        RecipeTimerKlaxon.stop()
        snackBar?.dismiss()

        // Leaving this screen always puts the activity back to portrait.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        (this.parentFragmentManager.findFragmentByTag("RecipeTimerSheetFragment") as BottomSheetDialogFragment?)?.dismissAllowingStateLoss()

        (this.parentFragmentManager.findFragmentByTag(
            "RecipeTimerSheetAccessibleFragment"
        ) as BottomSheetDialogFragment?)?.dismissAllowingStateLoss()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showRatingBottomSheet(fragment: String) {

        val recipe = viewModel.recipe().value
        logOpenRateRecipe(
            recipeId = recipe?.id,
            source = fragment,
            recipeName = recipe?.title
        )

        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding: RecipeRatingBottomSheetBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.recipe_rating_bottom_sheet,
                null,
                false
            )

        dialogBinding.viewModel = viewModel
        dialogBinding.lifecycleOwner = viewLifecycleOwner
        dialog.setContentView(dialogBinding.root)

        // Save is shown only when the chosen rating differs from the stored one. isInvisible keeps
        // its space, so the sheet does not change height.
        dialogBinding.ratingBar.onRatingBarChangeListener = OnRatingBarChangeListener { _, rating, _ ->
            if (viewModel.userRating.value != rating) {
                dialogBinding.saveButton.isVisible = true
            } else {
                dialogBinding.saveButton.isInvisible = true
            }
        }

        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.saveButton.setOnClickListener {
            // The snackbar is shown only when saveRating returns true, but the sheet closes either
            // way.
            if (viewModel.saveRating(dialogBinding.ratingBar.rating, fragment)) {
                // The snackbar waits 300 ms so it appears after the sheet has closed.
                bindings.root.postDelayed({
                    bindings.coordinatorLayout.showPositiveSnackBar(
                        context = bindings.root.context,
                        text = getString(R.string.feedback_comment)
                    )
                }, 300)
            }
            // The dismiss listener is cleared first so that dismissing after a save does not call
            // resetRating; every other dismissal still resets it.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }

        // Cancel, swipe-down and tapping outside all end up here, which throws away any unsaved
        // rating change.
        dialog.setOnDismissListener {
            viewModel.resetRating()
        }

        dialog.show()
    }

}
