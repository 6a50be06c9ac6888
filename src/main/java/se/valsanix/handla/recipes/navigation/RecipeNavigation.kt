/*
 * Lists the destinations the recipe screens can open, and says how each one is opened.
 * RecipeNavigationEffect collects the flow from a Hilt view model and sends each destination to
 * its own extension handler. The top-level navigate function does the same dispatch from a screen
 * callback. Each handler looks up MainActivity from the context and does nothing if none is found.
 * Otherwise it changes the fragment back stack and calls navigateTo, or shows a sheet.
 */
package se.valsanix.handla.recipes.navigation

import se.valsanix.handla.recipes.AddRecipeToShoppingListSheetFragment
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingList
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSelectRecipes
import se.valsanix.handla.recipes.RecipeDetailFragment
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailFragment
import se.valsanix.handla.recipes.savedrecipes.SavedRecipesFragment

sealed interface RecipeNavigation {
    data object ExploreRecipes : RecipeNavigation
    /**
     * When ingredientGroups is null, show falls back to the recipe's own groups.
     */
    data class AddRecipeToShoppingList(
        val recipe: RecipeV2.Recipe,
        val ingredientGroups: List<RecipeV2.IngredientGroup>? = null,
        val onRecipeAddedCallback: AddRecipeToShoppingListSheetFragment.OnDialogDismissListener,
    ) : RecipeNavigation
    data class RecipeDetail(val recipe: RecipeV2.Recipe) : RecipeNavigation
    data object SavedRecipes : RecipeNavigation
    data class RecipeCollectionDetail(val recipeCollection: RecipeCollection) : RecipeNavigation
    data class ShoppingListDetail(val shoppingList: ShoppingList) : RecipeNavigation
}

@Composable
fun RecipeNavigationEffect() = with(LocalContext.current) {
    val model: RecipeNavigationViewModel = hiltViewModel()
    // The Unit key starts collecting once, when the effect enters composition, and cancels it when
    // the effect leaves.
    LaunchedEffect(Unit) {
        model.flow.collect { navigation ->
            when (navigation) {
                is RecipeNavigation.ShoppingListDetail -> navigation.navigate(this@with)
                is RecipeNavigation.RecipeCollectionDetail -> navigation.navigate(this@with)
                is RecipeNavigation.SavedRecipes -> navigation.navigate(this@with)
                is RecipeNavigation.ExploreRecipes -> navigation.navigate(this@with)
                is RecipeNavigation.RecipeDetail -> navigation.navigate(this@with)
                is RecipeNavigation.AddRecipeToShoppingList -> navigation.show(this@with)
            }
        }
    }
}

/**
 * Opens the destination from a screen's callback: the same handlers the navigation effect runs.
 */
fun navigate(destination: RecipeNavigation, context: Context) = when (destination) {
    is RecipeNavigation.ShoppingListDetail -> destination.navigate(context)
    is RecipeNavigation.RecipeCollectionDetail -> destination.navigate(context)
    is RecipeNavigation.SavedRecipes -> destination.navigate(context)
    is RecipeNavigation.ExploreRecipes -> destination.navigate(context)
    is RecipeNavigation.RecipeDetail -> destination.navigate(context)
    is RecipeNavigation.AddRecipeToShoppingList -> destination.show(context)
}

fun RecipeNavigation.ShoppingListDetail.navigate(context: Context) {
    MainActivity.getMainActivity(context)?.apply {
        // Pops the top back-stack entry first, then switches to the shopping-list destination for
        // this listId and shows the navigation view again.
        supportFragmentManager.popBackStack()
        navigateTo(R.id.nav_shopping_list, shoppingList.listId)
        setNavigationViewVisibility(true)
    }
}

fun RecipeNavigation.RecipeCollectionDetail.navigate(context: Context) {
    MainActivity.getMainActivity(context)?.apply {
        // Inclusive pop by the tag removes any earlier collection-detail entry and everything
        // above it. Opening another collection therefore replaces the detail screen instead of
        // stacking a second one.
        supportFragmentManager.popBackStack(
            RecipeCollectionDetailFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        navigateTo(
            RecipeCollectionDetailFragment.newInstance(recipeCollection),
            RecipeCollectionDetailFragment::class.java.simpleName
        )
    }
}

fun RecipeNavigation.SavedRecipes.navigate(context: Context) {
    MainActivity.getMainActivity(context)?.apply {
        // Each call pushes a new saved-recipes fragment, even if one is already open.
        navigateTo(SavedRecipesFragment.newInstance(), SavedRecipesFragment::class.java.simpleName)
    }
}

fun RecipeNavigation.ExploreRecipes.navigate(context: Context) {
    MainActivity.getMainActivity(context)?.apply {
        // The last fragment in the manager's list counts as the current one. When it is
        // RecipesMainFragment, the switch happens inside that fragment and nothing is added to the
        // back stack.
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        if (currentFragment is RecipesMainFragment) {
            currentFragment.goToRecipesFragment()
        } else {
            supportFragmentManager.popBackStack()
            navigateTo(R.id.nav_recipe)
        }
    }
    // This is logged even when no MainActivity is found.
    logSelectRecipes()
}

fun RecipeNavigation.RecipeDetail.navigate(context: Context) {
    // Only the recipe id is passed to the fragment.
    val recipeDetailFragment = RecipeDetailFragment.newInstance(recipe.id)
    MainActivity.getMainActivity(context)?.navigateTo(recipeDetailFragment, RecipeDetailFragment.TAG)
}

fun RecipeNavigation.AddRecipeToShoppingList.show(context: Context) {
    MainActivity.getMainActivity(context)?.apply {
        // Showing a dialog fragment after its state has been saved throws IllegalStateException,
        // so the request is dropped in that case.
        if (supportFragmentManager.isStateSaved) return
        AddRecipeToShoppingListSheetFragment.newInstance(
            recipeId = recipe.id,
            recipeName = recipe.title,
            ingredients = ingredientGroups ?: recipe.ingredientGroups.orEmpty(),
        ).setDialogDismissListener(
            listener = onRecipeAddedCallback
        ).show(supportFragmentManager, AddRecipeToShoppingListSheetFragment::class.simpleName)
    }
}
