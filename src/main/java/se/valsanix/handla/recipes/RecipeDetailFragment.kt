package se.valsanix.handla.recipes

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logOpenCookRecipeMode
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.extensions.showErrorSnackBar
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.collections.RecipeCollectionPagerFragment
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.utils.isAutoRotateOn

@AndroidEntryPoint
class RecipeDetailFragment :
    Hilt_RecipeDetailFragment(),
    BackPressedListener,
    SnackBarRoot {

    override val screenName: String
        get() = "recept"

    private lateinit var bindings: FragmentRecipeDetailsBinding

    private var alertNotificationsSettings: AlertDialog? = null
    private val handler = Handler(Looper.getMainLooper())

    val viewModel: RecipeDetailViewModel by viewModels()
    val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()

    @Inject
    lateinit var repository: RecipeRepository

    private var snackBar: Snackbar? = null

    private val showScrollTopBar = mutableStateOf(false)

    private var firstAnimation = true
    private var logSponsor = true

    /**
     * The scroll-to-top bar is never shown in tablet mode.
     */
    private val shouldShowScrollTopBar: Boolean
        get() = showScrollTopBar.value && !resources.getBoolean(R.bool.tablet_mode)

    /**
     * The orientation is set before handling back; locking to portrait takes the screen out of
     * landscape after leaving cooking mode.
     */
    fun onBackButtonPressed(enableOrientationSensor: Boolean) {
        if (enableOrientationSensor) {
            // Enable the rotation sensor
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        val cookingFragment =
            childFragmentManager.findFragmentByTag("CookingModeFragment") as CookingModeFragment?

        val recipeWasOpenedByShakeAndBake = arguments?.getBoolean(RECIPE_SHAKE_FOR_RANDOM_RECIPE, false) ?: false

        // Returns true when the back press was handled here. In cooking mode an open drawer is
        // closed first, and only the next back press leaves cooking mode.
        when {
            cookingFragment != null -> {
                if (cookingFragment.isDrawerOpen()) {
                    cookingFragment.closeDrawer()
                } else {
                    enablePaging(true)
                    // Restores this screen as the tracked one after leaving cooking mode.
                    TrackerHolder.get()?.setActiveScreen(screenName, null)
                    childFragmentManager.popBackStack()
                }

                return true
            }

            recipeWasOpenedByShakeAndBake -> {
                val mainActivity = MainActivity.getMainActivity(context)
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the activity's
                // back stack.
                mainActivity?.supportFragmentManager?.popBackStack(null, POP_BACK_STACK_INCLUSIVE)

                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Follows the system auto-rotate setting while this fragment lives; the main-looper
        // handler makes onChange run on the main thread.
        context?.contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    // isAdded is checked before requireActivity, which throws once the fragment is
                    // detached.
                    if (context.isAutoRotateOn() && isAdded) {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    } else {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    }
                }
            }
        )

        setHasScreenArguments(true)

        arguments?.let {
            // Only a fragment opened for a random recipe starts listening for shakes.
            if (it.getBoolean(RECIPE_SHAKE_FOR_RANDOM_RECIPE, false)) {
                context?.let {
                    ShakeAndBake(context = it, lifecycle = lifecycle, repository = repository) { recipe ->
                        if (recipe != null) {
                            // A found recipe opens as a new detail fragment; a null result shows
                            // an error snackbar instead.
                            val fragment = newInstance(recipeId = recipe.id, isOpenedBySwipe = true)

                            MainActivity.getMainActivity(context)?.navigateTo(fragment, TAG)
                        } else {
                            snackBar = bindings.root.showErrorSnackBar(
                                it,
                                getString(R.string.shake_error_text)
                            )
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The dialog is dropped on configuration change rather than kept across it.
        alertNotificationsSettings?.dismiss()
        alertNotificationsSettings = null

        var showCookingModeOnReturn = true

        when (val parent = parentFragment) {
            is RecipePagerFragment -> {
                // Only the page the parent pager is showing opens cooking mode; neighbouring pages
                // kept by the pager get the same configuration change. Outside a pager the default
                // of true applies.
                showCookingModeOnReturn = parent.recipePagerAdapter.currentFragment == this
            }

            is RecipeCollectionPagerFragment -> {
                showCookingModeOnReturn = parent.recipePagerAdapter.currentFragment == this
            }
        }

        if (showCookingModeOnReturn) {
            if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
                val existingCookingFragment = childFragmentManager.findFragmentByTag("CookingModeFragment")
                val isLandscape = newConfig.orientation == ORIENTATION_LANDSCAPE
                // The tag lookup keeps repeated landscape changes from stacking a second cooking
                // mode fragment.
                val shouldOpenCookingMode = isLandscape && existingCookingFragment == null

                if (shouldOpenCookingMode) {
                    val transaction = childFragmentManager.beginTransaction()
                    // Paging is turned off so a swipe in cooking mode can't move to another
                    // recipe; onBackPressed turns it back on when popping.
                    enablePaging(false)
                    transaction.add(
                        R.id.mainFragLayout,
                        CookingModeFragment.newInstance(false, false),
                        "CookingModeFragment"
                    )
                    // Adding to the back stack lets onBackPressed leave cooking mode with a single
                    // popBackStack.
                    transaction.addToBackStack(null)
                    transaction.commit()
                    val recipe = viewModel.recipe().value
                    // Logging is skipped while the recipe hasn't loaded; sponsorship fields may be
                    // null.
                    recipe?.let {
                        logOpenCookRecipeMode(
                            recipeId = it.id,
                            recipeName = it.title,
                            supplierId = it.details?.sponsorship?.supplierId,
                            supplierName = it.details?.sponsorship?.supplierName,
                            viewedMode = viewModel.lastCookingModeContext,
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentRecipeDetailsBinding.inflate(inflater, container, false).apply {
            addToShoppingListButton.setContent {
                AddToShoppingListButton()
            }

            composeToolbar.setContent {
                IcaTheme {
                    ComposeToolbarContent(this@RecipeDetailFragment)
                }
            }

            header.descriptionButtons.setContent {
                RecipeDescriptionButtons()
            }

            stickyRecipeButtons.setContent {
                IcaTheme {
                    StickyRecipeButtonsContent(this@RecipeDetailFragment)
                }
            }
        }

        return bindings.root
    }

    companion object {
        const val TAG = "RecipesDetailFragment2"
        const val RECIPE_ID_ARGUMENT = "recipeId"
        private const val RECIPE_SHAKE_FOR_RANDOM_RECIPE = "shakeForRandomRecipe"
    }

    /**
     * Serves as the snackbar anchor; valid only after onCreateView has set bindings.
     */
    override fun getRootView(): View {
        return bindings.root
    }
}
