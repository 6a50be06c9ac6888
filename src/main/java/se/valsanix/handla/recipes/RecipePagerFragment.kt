/*
 * Hosts a swipeable pager of recipe detail pages, built from arguments that the companion factory
 * packs. The factory stores the recipe ids in list order plus a start index that is never
 * negative. onCreateView reads them back and builds the adapter over the child fragment manager.
 * It sets the start page only on a fresh creation. enabledPaging lets a page switch swiping on and
 * off, and the adapter records which page is primary.
 */
package se.valsanix.handla.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import se.valsanix.handla.databinding.FragmentRecipesPagerBinding
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Swipes between the details of the recipes of one list (an explore category): each page is a
 * RecipeDetailFragment, and the pager opens on the recipe that was tapped. A detail page turns
 * paging off through enabledPaging while it is in cooking mode.
 */
class RecipePagerFragment : Fragment() {

    /**
     * Assigned in onCreateView; calling enabledPaging before the view exists throws because the
     * property is still uninitialized.
     */
    private lateinit var bindings: FragmentRecipesPagerBinding

    /**
     * Replaced each time the view is created; other code reads currentFragment through it.
     */
    lateinit var recipePagerAdapter: RecipeDetailPagerAdapter
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentRecipesPagerBinding.inflate(inflater, container, false)
        // A missing id array gives an empty pager with no pages.
        val recipeIds = requireArguments().getLongArray(RECIPE_IDS_ARGUMENT) ?: LongArray(0)
        // The child manager ties the pages to this fragment, so they are saved and restored along
        // with it.
        recipePagerAdapter = RecipeDetailPagerAdapter(childFragmentManager, recipeIds)
        bindings.viewPager.adapter = recipePagerAdapter
        // Each new view starts with swiping on, even if a page had turned it off before.
        bindings.viewPager.setPagingEnabled(true)
        // On recreation the saved position is kept instead of jumping back to the tapped recipe.
        if (savedInstanceState == null) {
            bindings.viewPager.currentItem = requireArguments().getInt(START_INDEX_ARGUMENT, 0)
        }
        return bindings.root
    }

    fun enabledPaging(enable: Boolean) {
        bindings.viewPager.setPagingEnabled(enable)
    }

    /**
     * One RecipeDetailFragment per recipe id; currentFragment is the page on screen.
     */
    class RecipeDetailPagerAdapter(
        fragmentManager: FragmentManager,
        private val recipeIds: LongArray,
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Null until a page first becomes primary, or if the object is not a Fragment.
         */
        var currentFragment: Fragment? = null
            private set

        override fun getCount(): Int = recipeIds.size

        /**
         * A new detail fragment per position; the id at position i is recipes[i].id from the
         * factory.
         */
        override fun getItem(position: Int): Fragment = RecipeDetailFragment.newInstance(recipeIds[position])

        /**
         * Recorded before delegating, so currentFragment already points to the new page.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            currentFragment = `object` as? Fragment
            super.setPrimaryItem(container, position, `object`)
        }
    }

    companion object {
        private const val RECIPE_IDS_ARGUMENT = "recipeIds"
        private const val START_INDEX_ARGUMENT = "startIndex"

        /**
         * The index is clamped to at least 0, so -1 opens on the first page; ids keep the list
         * order so index i matches recipes[i].
         */
        fun newInstanceWithRecipes(recipes: List<RecipeV2.Recipe>, index: Int): RecipePagerFragment =
            RecipePagerFragment().apply {
                arguments = bundleOf(
                    RECIPE_IDS_ARGUMENT to recipes.map { it.id }.toLongArray(),
                    START_INDEX_ARGUMENT to index.coerceAtLeast(0),
                )
            }
    }
}
