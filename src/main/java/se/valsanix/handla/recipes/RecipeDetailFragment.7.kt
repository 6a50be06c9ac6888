package se.valsanix.handla.recipes

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.R
import se.valsanix.handla.deeplink.DeepLink
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons

@AndroidEntryPoint
class RecipeDetailFragment : Hilt_RecipeDetailFragment(), BackPressedListener, SnackBarRoot {

    @Composable
    private fun AddToShoppingListButton() {
        val stickyRecipeButtons: StickyRecipeButtonsVariant = viewModel.getStickyRecipeButtonsVariant()

        // Only variant A shows this button inline; any other variant renders nothing here.
        if (stickyRecipeButtons == StickyRecipeButtonsVariant.A) {
            IcaButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 18.dp)
                    .fillMaxWidth(),
                primaryText = stringResource(id = R.string.label_add_ingredients_to_shopping_list),
                onClick = {
                    viewModel.onAddToShoppingListButtonClicked(placement = "under recept")
                }
            )
        }
    }

    @Composable
    private fun RecipeDescriptionButtons() {
        val stickyRecipeButtonsVariant: StickyRecipeButtonsVariant = viewModel.getStickyRecipeButtonsVariant()

        // Only variant A shows the save and menu buttons inline; any other variant renders nothing
        // here.
        if (stickyRecipeButtonsVariant == StickyRecipeButtonsVariant.A) {
            val isFavourite by viewModel.isFavourite().observeAsState()

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // observeAsState yields null until the first value arrives, so the null case
                // counts as not saved, both here and for the text, icon and state below.
                val clickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet"
                // The clickable modifier adds a spoken click label that follows the saved state,
                // and it triggers the same onHeartClicked call as onClick.
                IcaButton(
                    modifier = Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        role = null,
                        onClickLabel = clickLabel,
                        onClick = {
                            viewModel.onHeartClicked(placement = "under recept")
                        }
                    ),
                    primaryText = if (isFavourite == true) stringResource(id = R.string.label_saved) else stringResource(id = R.string.label_save),
                    iconResId = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    state = if (isFavourite == true) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT,
                    onClick = {
                        viewModel.onHeartClicked(placement = "under recept")
                    }
                )

                // Both the modifier and onClick open the menu with a copy of the loaded recipe, so
                // recipe() must already hold a value or the !! throws. The copy takes its
                // ingredient groups from ingredients() when that list is non-empty and keeps the
                // recipe's own groups when it is null or empty.
                ButtonCircle(
                    modifier = Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        role = null,
                        onClickLabel = "öppna mer-meny",
                        onClick = {
                            viewModel.manageRecipeState.value = RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                                placement = "under recept",
                                recipe = viewModel.recipe().value!!.copy(
                                    ingredientGroups = viewModel.ingredients().value?.takeIf { it.isNotEmpty() } ?: viewModel.recipe().value!!.ingredientGroups
                                ))
                        }
                    ),
                    iconResId = R.drawable.ic_more_vert_24dp,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    contentDescription = "Mer-meny",
                    onClick = {
                        viewModel.manageRecipeState.value = RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                            placement = "under recept",
                            recipe = viewModel.recipe().value!!.copy(
                                ingredientGroups = viewModel.ingredients().value?.takeIf { it.isNotEmpty() } ?: viewModel.recipe().value!!.ingredientGroups
                            )
                        )
                    }
                )
            }
        }
    }

    companion object {
        const val RECIPE_ID_KEY = "recipeId"
        private const val SHAKE_FOR_RANDOM_RECIPE_KEY = "shakeForRandomRecipe"

        /**
         * The shake flag defaults to false, so the stored argument is always present.
         */
        fun newInstance(id: Long, activateShakeForRandomRecipe: Boolean = false): RecipeDetailFragment {
            val recipeDetailFragment = RecipeDetailFragment()
            val bundle = Bundle()
            bundle.putLong(RECIPE_ID_KEY, id)
            bundle.putBoolean(SHAKE_FOR_RANDOM_RECIPE_KEY, activateShakeForRandomRecipe)
            recipeDetailFragment.arguments = bundle
            return recipeDetailFragment
        }

        /**
         * Grows the view from zero to full size around its centre over 1000 ms. fillAfter keeps
         * the final scale once the animation ends.
         */
        private fun scaleView(v: View) {
            val anim: Animation =
                ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.fillAfter = true
            anim.duration = 1000
            v.startAnimation(anim)
            v.visibility = View.VISIBLE
        }

        /**
         * The parameter name repeats the value of RECIPE_ID_KEY as a literal, so the two must stay
         * equal.
         */
        fun deepLink(recipe: Long): DeepLink {
            return DeepLink.Builder()
                .screen("recipe")
                .parameter("recipeId", recipe.toString())
                .build()
        }
    }
}
