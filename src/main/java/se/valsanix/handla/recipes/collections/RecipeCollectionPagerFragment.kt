/*
 * Hosts a pager of recipe detail pages for a collection, reusing RecipePagerFragment's detail
 * adapter. The factory packs ids and a clamped start index, and onCreateView turns them into
 * pages. It sets the start page only when there is no saved state.
 */
package se.valsanix.handla.recipes.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import se.valsanix.handla.databinding.FragmentRecipesPagerBinding
import se.valsanix.handla.recipes.RecipePagerFragment.RecipeDetailPagerAdapter
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Swipes between the details of the recipes of one of the user's collections ("dina recept"),
 * opening on the recipe that was tapped.
 */
class RecipeCollectionPagerFragment : Fragment() {

    /**
     * Initialized in onCreateView; enabledPaging called earlier throws.
     */
    private lateinit var bindings: FragmentRecipesPagerBinding

    lateinit var recipePagerAdapter: RecipeDetailPagerAdapter
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentRecipesPagerBinding.inflate(inflater, container, false)
        // Missing ids give an empty pager.
        val recipeIds = requireArguments().getLongArray(RECIPE_IDS_ARGUMENT) ?: LongArray(0)
        recipePagerAdapter = RecipeDetailPagerAdapter(childFragmentManager, recipeIds)
        bindings.viewPager.adapter = recipePagerAdapter
        bindings.viewPager.setPagingEnabled(true)
        // Skipped on recreation so the restored page is not overwritten.
        if (savedInstanceState == null) {
            bindings.viewPager.currentItem = requireArguments().getInt(START_INDEX_ARGUMENT, 0)
        }
        return bindings.root
    }

    fun enabledPaging(enable: Boolean) {
        bindings.viewPager.setPagingEnabled(enable)
    }

    companion object {
        private const val RECIPE_IDS_ARGUMENT = "recipeIds"
        private const val START_INDEX_ARGUMENT = "startIndex"

        /**
         * A negative index becomes 0; ids follow list order, so index i opens recipes[i].
         */
        fun newInstanceWithCollectionRecipes(recipes: List<RecipeV2.Recipe>, index: Int): RecipeCollectionPagerFragment =
            RecipeCollectionPagerFragment().apply {
                arguments = bundleOf(
                    RECIPE_IDS_ARGUMENT to recipes.map { it.id }.toLongArray(),
                    START_INDEX_ARGUMENT to index.coerceAtLeast(0),
                )
            }
    }
}
