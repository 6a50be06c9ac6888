/*
 * Hosts the shopping-list screen: a toolbar, a two-page ViewPager with lists and favourites, an
 * article search sheet shown only on the favourites page, and a child container where details and
 * settings fragments are stacked. onViewCreated wires the pager, schedules a coach mark after the
 * first layout and, while hasOpted() is false, subscribes to smart-reminder data that can open an
 * onboarding bottom sheet followed by a confirmation dialog. The flag
 * isDisplayingSmartRemindersOnboarding stops the coach mark from appearing over that sheet.
 * isStateAlreadySaved, set in onPause and cleared in onResume, decides whether the sheet may be
 * dismissed. Back presses pop child fragments first, then move from favourites back to the lists
 * page.
 */
package se.valsanix.handla.shoppinglists

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.ToolbarViewModel
import se.valsanix.handla.TopLevelView
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logOpenShoppingListSettings
import se.valsanix.handla.coackmark.CloseCoachMarkListener
import se.valsanix.handla.coackmark.CoachMark
import se.valsanix.handla.coackmark.CoachMarkManager
import se.valsanix.handla.coackmark.CoachMarkType
import se.valsanix.handla.coackmark.PointLocation
import se.valsanix.handla.databinding.FragmentShoppingListMainBinding
import se.valsanix.handla.databinding.ShoppingListSearchSheetBinding
import se.valsanix.handla.extensions.hideKeyboard
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersConfirmationFragment
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersOnboardingSheetFragment
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsMainViewModel

/**
 * Hilt injects coachMarkManager through the generated base class, so it can be used in
 * onViewCreated and onPageSelected.
 */
@AndroidEntryPoint
class ShoppingListsMainFragment : Hilt_ShoppingListsMainFragment(), TopLevelView, BackPressedListener {
    private lateinit var shoppingListsBinding: FragmentShoppingListMainBinding
    /**
     * Both page fragments stay null until onViewCreated creates them; onBackPressed dereferences
     * shoppingListFragment with !!.
     */
    private var shoppingListFragment: ShoppingListsFragment? = null
    private var favouriteFragment: FavouritesFragment? = null
    private val toolbarViewModel: ToolbarViewModel by viewModels()
    private val shoppingListsMainViewModel: ShoppingListsMainViewModel by viewModels()
    private val favouritesViewModel: FavouritesViewModel by viewModels()
    /**
     * Holds the last onboarding sheet so showSmartRemindersOnboarding can check isAdded and avoid
     * stacking a second sheet when the LiveData emits again.
     */
    private var bottomSheet: SmartRemindersOnboardingSheetFragment? = null

    /**
     * True from the moment the onboarding sheet is shown until its dismiss listener runs;
     * displayCoachMark does nothing while it is true.
     */
    private var isDisplayingSmartRemindersOnboarding: Boolean = false

    /**
     * Parsed from the arguments on every read, so it turns null once onStart clears the key;
     * UUID.fromString throws IllegalArgumentException on a malformed string.
     */
    private val offlineId: UUID?
        get() {
            val str = this.arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)
            return if (str != null) UUID.fromString(str) else null
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbarViewModel.titleResource.set(R.string.label_main_shoppingslists_header)
    }

    @Inject
    lateinit var coachMarkManager: CoachMarkManager

    override fun onStart() {
        super.onStart()
        // The key is cleared before the transaction so the details screen opens once, not again on
        // every later onStart.
        offlineId?.let { offlineId ->
            this.arguments?.putString(KEY_SHOPPING_LIST_OFFLINE_ID, null)

            // Despite its name, this local is a FragmentTransaction that shadows the
            // childFragmentManager property.
            val childFragmentManager = childFragmentManager.beginTransaction()
            childFragmentManager.replace(
                R.id.shoppingListFrameLayout,
                ShoppingListDetailsFragment.newInstance(offlineId, null, null),
                ShoppingListDetailsFragment.TAG
            )
            // With a back-stack entry, onBackPressed pops the details fragment and returns to the
            // pager.
            childFragmentManager.addToBackStack(null)
            childFragmentManager.commit()
        }
    }
    private var coachMark: CoachMark? = null

    var isStateAlreadySaved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        shoppingListsBinding = FragmentShoppingListMainBinding.inflate(inflater)
        favouritesViewModel.syncFavourites()
        exitTransition = null
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        return shoppingListsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shoppingListsBinding.toolbarViewModel = toolbarViewModel
        (activity as AppCompatActivity).setSupportActionBar(shoppingListsBinding.toolbar)
        // Hidden at first because the pager starts on page 0; onPageSelected shows the sheet only
        // on FAVOURITE_PAGE_POSITION.
        shoppingListsBinding.articleSearchSheet.searchSheetRoot.visibility = View.GONE
        shoppingListFragment = ShoppingListsFragment.newInstance()
        favouriteFragment = FavouritesFragment.newInstance()

        // The order of addFragment sets the page indexes: 0 holds the lists and 1 holds
        // favourites, which must match FAVOURITE_PAGE_POSITION.
        val pageAdapter = RecipesMainFragment.ViewPagerAdapter(childFragmentManager)
        pageAdapter.addFragment(shoppingListFragment!!, resources.getString(R.string.label_shoppinglists))
        pageAdapter.addFragment(favouriteFragment!!, resources.getString(R.string.label_favourite_items))
        shoppingListsBinding.viewpager.adapter = pageAdapter

        shoppingListsBinding.tabs.setupWithViewPager(shoppingListsBinding.viewpager)
        shoppingListsBinding.viewpager.currentItem = 0

        shoppingListsBinding.viewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                // Opening favourites dismisses any coach mark and records it as displayed through
                // the manager.
                if(position == FAVOURITE_PAGE_POSITION) {
                    coachMark?.dismissAnimated()
                    coachMarkManager.shoppingListDisplayed()
                    shoppingListsBinding.articleSearchSheet.searchSheetRoot.visibility = View.VISIBLE
                } else {
                    shoppingListsBinding.articleSearchSheet.searchSheetRoot.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Called on every scroll-state change, so the keyboard closes as soon as a swipe
                // starts.
                hideKeyboard(activity as AppCompatActivity, shoppingListsBinding.shoppingListsMainRoot)
            }
        })


        // coachMark lives on the fragment, not the view, so a coach mark that already exists is
        // not created again after the view is recreated.
        if (coachMark == null && coachMarkManager.shouldDisplayShoppingList()) {
            shoppingListsBinding.shoppingListsConstraint.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The layout callback can arrive after the fragment is detached; the
                        // isAdded check keeps it from building a coach mark then.
                        if (isAdded) {
                            if (!shoppingListsMainViewModel.hasOpted()) {
                                // With onboarding pending, the 2000 ms delay runs after the 500 ms
                                // reminder subscription, so if the sheet has opened by then,
                                // displayCoachMark skips.
                                shoppingListsBinding.shoppingListsConstraint.postDelayed(
                                    { displayCoachMark() },
                                    2000
                                )
                            } else {
                                displayCoachMark()
                            }
                        }

                        // The listener removes itself after its first call, so this check runs
                        // once per created view.
                        shoppingListsBinding.shoppingListsConstraint.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            )
        }

        if (!shoppingListsMainViewModel.hasOpted()) {
            setupSmartRemindersOnboarding()
        }
    }

    override fun onPause() {
        super.onPause()
        isStateAlreadySaved = true
    }

    override fun onResume() {
        super.onResume()
        isStateAlreadySaved = false
    }

    private fun setupSmartRemindersOnboarding() {
        // Bound to the view lifecycle; hasOpted() is checked again on each emission, not only when
        // observing starts.
        shoppingListsMainViewModel.smartRemindersOnboardingLiveData.observe(viewLifecycleOwner) {
            if (!shoppingListsMainViewModel.hasOpted()) {
                coachMark?.dismissAnimated()
                showSmartRemindersOnboarding(it)
            }
        }
        shoppingListsBinding.root.postDelayed({
            shoppingListsMainViewModel.subscribeToSmartReminders()
        }, 500)
    }

    private fun showSmartRemindersOnboarding(reminders: List<SmartRemindersApi.Api.SmartReminder>) {
        // A local copy lets the nullable mutable property be smart-cast for the isAdded check.
        val bottomSheet = bottomSheet

        if (bottomSheet?.isAdded == true) {
            return
        }

        isDisplayingSmartRemindersOnboarding = true

        this.bottomSheet = SmartRemindersOnboardingSheetFragment.newInstance(reminders)
        this.bottomSheet?.setDialogDismissListener(object : SmartRemindersOnboardingSheetFragment.OnDialogDismissListener {
            override fun onDismiss() {
                // On dismiss the user is recorded via optOutSmartReminders(false) and the
                // confirmation dialog follows; the listener is cleared before dismiss() so it does
                // not call back here.
                shoppingListsMainViewModel.optOutSmartReminders(false)
                showSmartRemindersConfirmation()
                this@ShoppingListsMainFragment.bottomSheet?.setDialogDismissListener(null)
                // Dismissing a dialog fragment after onPause risks committing after state is
                // saved, which throws IllegalStateException, so the sheet is left alone then.
                if (!isStateAlreadySaved) {
                    this@ShoppingListsMainFragment.bottomSheet?.dismiss()
                }
                isDisplayingSmartRemindersOnboarding = false
            }
        })
        this.bottomSheet?.show(childFragmentManager, SmartRemindersOnboardingSheetFragment.TAG)
        // The overlay is hidden while the bottom sheet covers the screen.
        shoppingListsBinding.overLayView.setGone()
    }

    private fun showSmartRemindersConfirmation() {
        val fragment = SmartRemindersConfirmationFragment.newInstance()
        fragment.setDialogDismissListener(object : SmartRemindersConfirmationFragment.OnDialogDismissListener {
            override fun onDismiss() {
                shoppingListsMainViewModel.shouldSkipSmartRemindersWaitingWeek
                shoppingListsMainViewModel.setSmartReminderReadDate()
                fragment.setDialogDismissListener(null);
                fragment.dismiss();
            }
        })

        // The confirmation is shown only while the fragment can still commit; otherwise nothing is
        // shown and the dismiss handler never runs.
        if (!isStateSaved && isAdded && !isDetached && !isHidden) {
            fragment.show(childFragmentManager, SmartRemindersConfirmationFragment.TAG)
        }
    }

    /**
     * Animates the search sheet between two constraint layouts over 200 ms: remove=true targets
     * shopping_list_search_field_two and false targets field_one, so the first clone is discarded
     * when remove is true.
     */
    fun removeScanButtonAnim(remove : Boolean) {
        var endConstraints = ConstraintSet()
        endConstraints.clone(context, R.layout.shopping_list_search_field_one)
        if(remove) {
            endConstraints = ConstraintSet()
            endConstraints.clone(context, R.layout.shopping_list_search_field_two)
        }
        val trans = ChangeBounds()
        trans.duration = 200
        TransitionManager.beginDelayedTransition(
            shoppingListsBinding.articleSearchSheet.animateConstraintLayout as ViewGroup, trans)
        // The constraints must be applied after beginDelayedTransition so ChangeBounds captures
        // both the old and the new bounds.
        endConstraints.applyTo(shoppingListsBinding.articleSearchSheet.animateConstraintLayout)

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_settings, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Settings is added on top of the pager, not replacing it, and goes on the back stack so
        // Back removes it; every item returns true, including ones other than settings.
        if(item.itemId == R.id.action_settings) {
            logOpenShoppingListSettings()
            childFragmentManager.beginTransaction()
                .add(R.id.shoppingListFrameLayout, ShoppingListSettingsFragment.newInstance(), "ShoppingListEditFragment")
                .addToBackStack(null).commit()
        }
        return true
    }

    /**
     * Exposes the overlay and search-sheet bindings to other code; both throw if called before
     * onCreateView sets the binding.
     */
    fun getOverLayView() = shoppingListsBinding.overLayView

    fun articleSearchSheet() : ShoppingListSearchSheetBinding = shoppingListsBinding.articleSearchSheet

    /**
     * startAlpha is the target alpha. Visibility is set before animating, so enable=true shows the
     * view and fades it to 1. With enable=false, the view becomes GONE at once, so the fade to 0
     * is never seen.
     */
    fun animateOverLay(enable: Boolean) {
        val startAlpha = if (enable) 1f else 0f
        if (startAlpha == 1f) shoppingListsBinding.overLayView.visibility = View.VISIBLE else shoppingListsBinding.overLayView.visibility = View.GONE
        shoppingListsBinding.overLayView.animate()
                .alpha(startAlpha)
                .setDuration(250)
                .setListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // At the end, visibility is applied again to match the target alpha.
                        if (startAlpha == 1f) shoppingListsBinding.overLayView.visibility = View.VISIBLE else shoppingListsBinding.overLayView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity?)!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Does nothing while onboarding is shown or when there is no activity. The close callback
     * marks the coach mark as displayed only when closed is true.
     */
    private fun displayCoachMark() {
        if (!isDisplayingSmartRemindersOnboarding) {
            this.activity?.apply {
                coachMark = CoachMark(this, this@ShoppingListsMainFragment.lifecycle, shoppingListsBinding.shoppingListsConstraint,
                    object : CloseCoachMarkListener {
                        override fun close(closed: Boolean) {
                            if (closed) {
                                coachMarkManager.shoppingListDisplayed()
                            }
                        }
                    }, shoppingListsBinding.anchorView, PointLocation.TR,
                    getString(R.string.label_coach_mark_shopping),
                    getString(R.string.label_coach_mark_header_shopping),
                    0f, CoachMarkType.STANDARD, 0.6f)
            }
        }
    }

    /**
     * Order matters: child screens such as details or settings are popped first; only then does
     * Back on favourites switch to the lists page, and otherwise false lets the caller handle it.
     */
    override fun onBackPressed() : Boolean {
        if(childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }  else if(shoppingListsBinding.viewpager.currentItem == FAVOURITE_PAGE_POSITION) {
            shoppingListsBinding.viewpager.currentItem = 0
            // Reports the lists screen as active after switching back to it.
            val screenName = shoppingListFragment!!.getScreenName()
            TrackerHolder.get()?.setActiveScreen(screenName, null)
            return true
        }
        return false
    }

    companion object {
        const val TAG = "ShoppingListsMainFragment"
        const val PAGE_POSITION = "pagePosition"
        const val FAVOURITE_PAGE_POSITION = 1
        private const val KEY_SHOPPING_LIST_OFFLINE_ID = "shoppingListOfflineId"

        @JvmStatic
        fun newInstance(page: Int?): ShoppingListsMainFragment {
            return ShoppingListsMainFragment().apply {
                val bundler = Bundle()
                bundler.putInt(PAGE_POSITION, page ?: 0)
                arguments = bundler
            }
        }

        /**
         * The id is stored as a string; onStart opens its details screen once and then clears it.
         */
        fun newInstance(offlineId: UUID): ShoppingListsMainFragment {
            val fragment = ShoppingListsMainFragment()
            val args = Bundle()

            args.putString(KEY_SHOPPING_LIST_OFFLINE_ID, offlineId.toString())
            fragment.arguments = args

            return fragment
        }
    }
}
