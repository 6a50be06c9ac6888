/*
 * Hosts a two-tab pager of recipe screens: the discover list and the saved collections.
 * onViewCreated builds the adapter, links the tabs to the pager, and listens for page changes.
 * Opening the second tab sends a survey event, and every scroll state change hides the keyboard. A
 * back press on any later tab returns to the first tab, reports the discover screen to the tracker
 * when one exists, and consumes the press. The binding is set in onCreateView and read by every
 * later method, so none of them may run before the view exists.
 */
package se.valsanix.handla.recipes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.R
import se.valsanix.handla.ToolbarViewModel
import se.valsanix.handla.TopLevelView
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.databinding.FragmentViewpagerBinding
import se.valsanix.handla.extensions.hideKeyboard
import se.valsanix.handla.recipes.recipecollections.RecipeCollectionsFragment
import javax.inject.Inject

@AndroidEntryPoint
class RecipesMainFragment : Hilt_RecipesMainFragment(), TopLevelView, BackPressedListener,
    SnackBarRoot {

    companion object {
        const val TAG = "RecipesMainFragment"
        /**
         * Position of the discover tab, which is the first tab added in onViewCreated.
         */
        private const val RECIPES_PAGE_INDEX = 0

        fun newInstance() = RecipesMainFragment()
    }

    private lateinit var recipesBinding: FragmentViewpagerBinding
    private lateinit var adapter: ViewPagerAdapter

    @Inject
    lateinit var recipesEventChannelHolder: RecipesEventChannelHolder
    private val toolbarViewModel by viewModels<ToolbarViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title is set at attach time, so it is already in place when onViewCreated hands this
        // view model to the binding.
        toolbarViewModel.titleResource.set(R.string.label_recipes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recipesBinding = FragmentViewpagerBinding.inflate(inflater)
        // Clears any exit transition, so none runs when this fragment is replaced.
        exitTransition = null
        return recipesBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        recipesBinding.toolbarViewModel = toolbarViewModel
        (activity as AppCompatActivity).setSupportActionBar(recipesBinding.toolbar)

        // Nested pages go through childFragmentManager. The order of addFragment calls fixes the
        // positions: discover is 0 and saved is 1. Both RECIPES_PAGE_INDEX and the position check
        // in onPageSelected depend on this order.
        adapter = ViewPagerAdapter(childFragmentManager).apply {
            addFragment(RecipesFragment.newInstance(), getString(R.string.label_recipe_discover))
            // When context is null, only the discover tab is added and the survey branch can never
            // be reached.
            if (context != null) {
                addFragment(
                    RecipeCollectionsFragment.newInstance(),
                    getString(R.string.recipes_tab_title_saved)
                )
            }
        }
        recipesBinding.viewpager.adapter = adapter
        recipesBinding.tabs.setupWithViewPager(recipesBinding.viewpager)
        recipesBinding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Opening the saved recipes tab triggers the survey dialog
                if (position == 1) {
                    // The send runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed first.
                    lifecycleScope.launch {
                        recipesEventChannelHolder.send(RecipeEvent.ShowSurveyDialog)
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This fires for every state, including the return to idle.
            override fun onPageScrollStateChanged(state: Int) {
                (activity as AppCompatActivity).hideKeyboard(recipesBinding.recipesMainRoot)
            }
        })
    }

    fun goToRecipesFragment() {
        // Throws if called before onCreateView, because the binding is lateinit.
        this.recipesBinding.apply { viewpager.currentItem = RECIPES_PAGE_INDEX }
    }

    /**
     * Returns true when the press is consumed. For example, on tab 1 the pager jumps to tab 0 and
     * returns true, while on tab 0 it returns false so the caller handles the press.
     */
    override fun onBackPressed(): Boolean {
        if (recipesBinding.viewpager.currentItem > 0) {
            recipesBinding.viewpager.currentItem = RECIPES_PAGE_INDEX
            // When no tracker is held, the screen report is skipped.
            TrackerHolder.get()?.setActiveScreen(RecipesFragment.DISCOVER_RECIPES_SCREEN_NAME, null)
            return true
        }

        return false
    }

    override val rootView: View get() {
        return recipesBinding.root
    }

    class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The two lists stay parallel because addFragment appends to both, so index i pairs a page
         * with its title.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int) = mFragmentList[position]

        override fun getCount() = mFragmentList.size

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }
}
