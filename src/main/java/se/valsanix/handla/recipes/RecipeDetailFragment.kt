/*
 * Shows one recipe as a fragment that combines a data-bound view layout with embedded Compose
 * content, and opens a cooking-mode child fragment from buttons or when the device turns to
 * landscape. onCreate watches the system auto-rotate setting and, for a shake-opened instance,
 * starts ShakeAndBake. onCreateView inflates the bindings and installs the composables, and
 * onViewCreated ties scrolling, portions, steps with their timers, comments and ratings to
 * LiveData and flows of RecipeDetailViewModel. The bindings field is assigned in onCreateView and
 * read by most later callbacks, so those callbacks need the view to exist. The sticky-button
 * variant from the view model chooses which buttons the header, toolbar and bottom bar show, and
 * the file-level composables draw each variant.
 */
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
import se.valsanix.handla.analytics.Constants
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logOpenCookRecipeMode
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.extensions.showErrorSnackBar
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.collections.RecipeCollectionPagerFragment
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.utils.isAutoRotateOn
import android.graphics.Rect
import android.os.Build
import android.text.Html
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.analytics.logOpenRateRecipe
import se.valsanix.handla.analytics.logOfferSelect
import se.valsanix.handla.analytics.logRecipeTimerOpen
import se.valsanix.handla.analytics.logSponsoredAdView
import se.valsanix.handla.databinding.ItemRecipeStepBinding
import se.valsanix.handla.databinding.ItemRecipeTimerBinding
import se.valsanix.handla.extensions.enlargeTouchArea
import se.valsanix.handla.recipes.compose.OfferOnRecipeWithBottomSheet
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.recipes.timer.RecipeTimer
import se.valsanix.handla.recipes.timer.RecipeTimerKlaxon
import se.valsanix.handla.recipes.timer.internalId
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.widget.RatingBar.OnRatingBarChangeListener
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.databinding.DialogEnableNotificationsBinding
import se.valsanix.handla.databinding.DialogUnableToOpenSettingsBinding
import se.valsanix.handla.databinding.RecipeRatingBottomSheetBinding
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import android.graphics.Point
import android.view.ViewParent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.updatePadding
import se.valsanix.handla.compose.ui.toPx
import se.valsanix.ids.foundation.sizes.IcaBorders
import se.valsanix.ids.theme.icaColors
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.sizes.LabelSizes
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.deeplink.DeepLink
import se.valsanix.ids.components.actions.IcaButton
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import java.util.Locale
import se.valsanix.handla.BindableViewHolder
import se.valsanix.handla.BindingAdapters
import se.valsanix.handla.databinding.ListItemRecipeCommentBinding
import se.valsanix.handla.extensions.hideKeyboard
import se.valsanix.handla.extensions.showNegativeSnackBar
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment
import se.valsanix.handla.recipes.ui.RecipeCommentsDiffUtil
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.ContentScale
import se.valsanix.handla.compose.getSpace

/**
 * The class handles back presses for the host through BackPressedListener and exposes its binding
 * root through rootView. Both view models come from viewModels(), so they are scoped to this
 * fragment and every recipe page in a pager gets its own instances.
 */
@AndroidEntryPoint
class RecipeDetailFragment :
    Hilt_RecipeDetailFragment(),
    BackPressedListener,
    SnackBarRoot {

    /**
     * The same name is passed back to TrackerHolder as the active screen when onBackPressed closes
     * cooking mode.
     */
    override fun getScreenName(): String =
        "recept"

    /**
     * Assigned in onCreateView. The listeners, observers and composables below all read it, and
     * reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: FragmentRecipeDetailsBinding

    /**
     * Holds the enable-notifications dialog. onConfigurationChanged uses it to dismiss the dialog,
     * and the settings button uses it to close the dialog when the settings screen can't be
     * opened.
     */
    private var alertNotificationsSettings: AlertDialog? = null
    /**
     * Main-looper handler given to the ContentObserver, so auto-rotate changes arrive on the main
     * thread, where requestedOrientation and isAdded are read.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroy unregisters exactly the observer that onCreate registered.
     */
    private var autoRotateObserver: ContentObserver? = null

    /**
     * Fragment-scoped. onViewCreated also attaches it as an observer of the view lifecycle and
     * hands it to the layout through data binding.
     */
    val viewModel: RecipeDetailViewModel by viewModels()
    /**
     * Its composeSnackbar flow drives showGoToShoppingListSnackBar, and the offer card composable
     * receives it as a parameter.
     */
    val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()

    /**
     * Injected by Hilt before onCreate runs. It is read only when it is handed to ShakeAndBake.
     */
    @Inject
    lateinit var repository: RecipeRepository

    /**
     * The last snackbar raised by the shake error or the go-to-list action, kept so that onPause
     * can dismiss it. The rating and comment snackbars are not stored here.
     */
    private var snackBar: Snackbar? = null

    /**
     * Compose state written by the app bar offset listener; it becomes true once the app bar is
     * fully collapsed. Because it is snapshot state, ToolBar and the sticky top buttons recompose
     * when it flips.
     */
    private val showScrollTopBar = mutableStateOf(false)

    /**
     * A fragment-level flag. The write-comments icon's scale-in runs once for this instance, on
     * the first scroll event that finds the icon on screen.
     */
    private var firstAnimation = true

    /**
     * True only on phones with the app bar collapsed. On tablets it stays false, and ToolBar adds
     * the tablet check itself so the title still shows there.
     */
    private val shouldShowScrollTopBar: Boolean
        get() = showScrollTopBar.value && !resources.getBoolean(R.bool.tablet_mode)

    /**
     * Sets the requested orientation before delegating to onBackPressed: true asks for sensor
     * rotation, false for user portrait. The orientation is set even when onBackPressed consumes
     * nothing.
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

    /**
     * Returns true when this fragment handled the back press and false to let the host pop
     * normally. A missing bundle or key counts as not shake-opened. Cooking mode is checked before
     * the shake case, so a shake-opened recipe in cooking mode closes cooking mode first.
     */
    override fun onBackPressed(): Boolean {
        val cookingFragment =
            childFragmentManager.findFragmentByTag(CookingModeFragment.TAG) as CookingModeFragment?

        val recipeWasOpenedByShakeAndBake = arguments?.getBoolean(RECIPE_SHAKE_FOR_RANDOM_RECIPE, false) ?: false

        when {
            cookingFragment != null -> {
                // With the drawer open, the first press only closes the drawer; a second press
                // leaves cooking mode.
                if (cookingFragment.isDrawerOpen()) {
                    cookingFragment.closeDrawer()
                } else {
                    // Paging was disabled when cooking mode opened. It is restored, and analytics
                    // switches back to this screen, before the child fragment is popped.
                    enablePaging(true)
                    TrackerHolder.get()?.setActiveScreen(screenName, null)
                    childFragmentManager.popBackStack()
                }

                return true
            }

            // A shake-opened recipe clears the activity's entire back stack, because popBackStack
            // with a null name and POP_BACK_STACK_INCLUSIVE pops every entry.
            recipeWasOpenedByShakeAndBake -> {
                val mainActivity = MainActivity.getMainActivity(context)
                mainActivity?.supportFragmentManager?.popBackStack(null, POP_BACK_STACK_INCLUSIVE)

                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes the ACCELEROMETER_ROTATION setting, including descendant URIs, so toggling
        // auto-rotate switches between sensor and user-portrait orientation. It is registered here
        // and unregistered in onDestroy, so the observer spans the whole fragment lifetime, not
        // just the view.
        context?.contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    // isAdded guards requireActivity, which throws when the fragment is detached.
                    // The else branch uses the nullable activity, so a detached fragment changes
                    // nothing there.
                    if (isAutoRotateOn(context) && isAdded) {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    } else {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    }
                }
            }.also { autoRotateObserver = it }
        )

        // The argument values themselves are supplied by the one-shot recipe observer at the end
        // of onViewCreated.
        setHasScreenArguments(true)

        arguments?.let {
            // Only instances created with isShakeRecipe set start ShakeAndBake. The replacement
            // opened from its callback also carries the flag, so it runs its own ShakeAndBake, and
            // its back press clears the whole stack as described in onBackPressed.
            if (it.getBoolean(RECIPE_SHAKE_FOR_RANDOM_RECIPE, false)) {
                context?.let {
                    ShakeAndBake(context = it, lifecycle = lifecycle, repository = repository) { recipe ->
                        if (recipe != null) {
                            // navigateTo receives the TAG constant, so every recipe opened this
                            // way is tagged the same.
                            val fragment = newInstance(recipeId = recipe.id, isShakeRecipe = true)

                            MainActivity.getMainActivity(context)?.navigateTo(fragment, TAG)
                        } else {
                            // Here it is the context from the surrounding let, not the bundle. The
                            // error snackbar goes on the view's root, so this path needs
                            // onCreateView to have run, and the snackbar is stored for dismissal
                            // in onPause.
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

    /**
     * Dismisses the notification dialog on any configuration change. Then, for the page that is on
     * screen, it opens cooking mode when the device has turned to landscape and cooking mode isn't
     * already open.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        alertNotificationsSettings?.dismiss()
        alertNotificationsSettings = null

        // Defaults to true, so a fragment whose parent is neither pager type reacts to rotation
        // unconditionally.
        var showCookingModeOnReturn = true

        when (val parent = parentFragment) {
            is RecipePagerFragment -> {
                // Inside a pager, only the page that is the adapter's current fragment opens
                // cooking mode. Other recipe pages held by the same pager ignore the rotation.
                showCookingModeOnReturn = parent.recipePagerAdapter.currentFragment == this
            }

            is RecipeCollectionPagerFragment -> {
                showCookingModeOnReturn = parent.recipePagerAdapter.currentFragment == this
            }
        }

        if (showCookingModeOnReturn) {
            if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
                val existingCookingFragment = childFragmentManager.findFragmentByTag(CookingModeFragment.TAG)
                val isLandscape = newConfig.orientation == ORIENTATION_LANDSCAPE
                // The tag lookup keeps repeated rotations from stacking a second cooking-mode
                // fragment. Rotating back to portrait adds or removes nothing here.
                val shouldOpenCookingMode = isLandscape && existingCookingFragment == null

                if (shouldOpenCookingMode) {
                    val transaction = childFragmentManager.beginTransaction()
                    // Paging is turned off before the transaction so the user can't swipe to
                    // another recipe under cooking mode; onBackPressed turns it back on.
                    enablePaging(false)
                    transaction.add(
                        R.id.mainFragLayout,
                        CookingModeFragment.newInstance(false, false),
                        CookingModeFragment.TAG
                    )
                    // The back-stack entry lets the plain popBackStack in onBackPressed remove
                    // exactly this fragment.
                    transaction.addToBackStack(null)
                    transaction.commit()
                    // Rotation has no button of its own, so the log reuses lastCookingModeContext,
                    // the label stored by the most recent startCookingMode call on this view
                    // model.
                    val recipe = viewModel.recipe().value
                    recipe?.let {
                        logOpenCookRecipeMode(
                            recipeId = it.id,
                            title = it.title,
                            supplierId = it.details?.sponsorship?.supplierId,
                            supplierName = it.details?.sponsorship?.supplierName,
                            context = viewModel.lastCookingModeContext,
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the binding and installs four Compose hosts. The toolbar and the sticky bottom
     * buttons are wrapped in IcaTheme; the shopping-list button and the header buttons are not.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        bindings = FragmentRecipeDetailsBinding.inflate(inflater, container, false).apply {
            addToShoppingListButton.setContent {
                AddToShoppingListButton()
            }

            composeToolbar.setContent {
                IcaTheme {
                    // Inside apply the receiver is the binding, so the fragment's composable
                    // members need the explicit this@RecipeDetailFragment.
                    this@RecipeDetailFragment.ToolBar()
                }
            }

            header.descriptionButtons.setContent {
                RecipeDescriptionButtons()
            }

            stickyRecipeButtons.setContent {
                IcaTheme {
                    this@RecipeDetailFragment.StickyBottomButtons()
                }
            }
        }

        return bindings.root
    }

    companion object {
        /**
         * Passed to navigateTo when ShakeAndBake opens a replacement recipe; the value differs
         * from the class name.
         */
        const val TAG = "RecipesDetailFragment2"
        /**
         * The same key names the bundle entry in newInstance and the query parameter in deepLink.
         */
        const val RECIPE_ID_ARGUMENT = "recipeId"
        /**
         * Private, so only newInstance sets it and only this class reads it.
         */
        private const val RECIPE_SHAKE_FOR_RANDOM_RECIPE = "shakeForRandomRecipe"

        /**
         * Packs the id and the shake flag into the arguments; with the default false, the instance
         * behaves as a normal recipe page. Example: newInstance(42) stores recipeId = 42 and
         * shakeForRandomRecipe = false.
         */
        fun newInstance(recipeId: Long, isShakeRecipe: Boolean = false): RecipeDetailFragment {
            val recipeDetailFragment = RecipeDetailFragment()
            val bundle = Bundle()
            bundle.putLong(RECIPE_ID_ARGUMENT, recipeId)
            bundle.putBoolean(RECIPE_SHAKE_FOR_RANDOM_RECIPE, isShakeRecipe)
            recipeDetailFragment.arguments = bundle
            return recipeDetailFragment
        }

        /**
         * Grows the view from zero to full size around its center over 1000 ms. fillAfter keeps
         * the final scale after the animation ends. The view is made visible right after the
         * start, so it appears at scale zero and grows from there.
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
         * Builds a deep link to the "recipe" screen with the id as a string; for 42 the link
         * carries recipeId=42.
         */
        fun deepLink(recipe: Long): DeepLink {
            return DeepLink.Builder()
                .screen("recipe")
                .parameter(RECIPE_ID_ARGUMENT, recipe.toString())
                .build()
        }
    }

    /**
     * Resolves to the binding root, so like bindings it is usable only after onCreateView.
     */
    override val rootView: View get() {
        return bindings.root
    }


    /**
     * Armed when the sponsored header links leave the screen and disarmed after logging. Because
     * it starts false, the scroll listener doesn't log an impression on first load; it logs one
     * each time the links scroll back into view after leaving it.
     */
    private var logSponsor = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Letting the scroll view take focus before its descendants means focus requests on it
        // land on the scroll view itself rather than on a child such as the comment field.
        bindings.scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        bindings.scrollView.isFocusable = true
        bindings.scrollView.isFocusableInTouchMode = true

        // Every new view starts with paging on; only the cooking-mode paths turn it off.
        enablePaging(true)

        // Ties the view model's lifecycle callbacks to the view rather than the fragment, so they
        // follow view destruction and recreation.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        bindings.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            val recipe = viewModel.recipe().value
            // A recipe without sponsorship, or one not yet loaded, skips the whole listener.
            val sponsorship = recipe?.details?.sponsorship ?: return@OnScrollChangeListener

            val rect = Rect()
            v?.getHitRect(rect)
            // false i de fall vi inte ser recipeheadern
            val isRecipeHeaderVisible = bindings.header.links.getLocalVisibleRect(rect)
            // Trace: the user scrolls down until the links are hidden, so logSponsor becomes true.
            // Scrolling back until they show logs one impression and sets it false. Further
            // scrolling while they stay visible logs nothing more.
            if (isRecipeHeaderVisible) {
                if (logSponsor) {
                    val recipeId = recipe.id
                    // A missing title is logged as an empty string and a missing supplier name as
                    // "N/A".
                    val recipeTitle = recipe.title ?: ""
                    val supplierName = sponsorship.supplierName ?: "N/A"
                    logSponsoredAdView(
                        recipeId,
                        recipeTitle,
                        supplierName,
                        sponsorship.supplierId
                    )
                    logSponsor = false
                }
            } else {
                logSponsor = true
            }
        })

        // With variant D, the in-page cooking-mode section is hidden and gets no listener; D's
        // bottom bar has its own cook button instead. Every other variant starts cooking mode from
        // this button with the "under recept" label.
        when (viewModel.stickyRecipeButtonsVariant) {
            StickyRecipeButtonsVariant.D -> {
                bindings.cookingMode.visibility = View.GONE
            }
            else -> {
                bindings.cookingModeButton.setOnClickListener {
                    startCookingMode("under recept")
                }
            }
        }

        // The warning's visibility follows showPortionWarning, collected only while the view
        // lifecycle is at least started. The text itself closes the warning on tap.
        bindings.portionWarningText.setContent {
            val state by viewModel.showPortionWarning.collectAsStateWithLifecycle()
            AnimatedVisibility(
                visible = state,
                enter = fadeIn() + scaleIn() + expandIn(),
                exit = scaleOut() + shrinkOut() + fadeOut()
            ) {
                PortionWarningText()
            }
        }

        // Renders nothing while recEngineOfferState has no value. Otherwise it shows the offer
        // together with the fragment's shopping-list sheet view model.
        bindings.recEngineOfferCard.setContent {
            viewModel.recEngineOfferState.value?.let { recEngineOfferState ->
                val logOfferOnRecipeOnce = remember(this@RecipeDetailFragment) { {} }
                LaunchedEffect(Unit) { logOfferOnRecipeOnce() }
                OfferOnRecipeWithBottomSheet(
                    shoppingListBottomSheetViewModel,
                    recEngineOfferState.storeId,
                    recEngineOfferState.storeType,
                    recEngineOfferState.storeOffer
                )
            }
        }

        // Hosts the manage-recipe sheet and the added-to-shopping-list dialog. When that dialog
        // reports a saved recipe, onDismiss converts the ManageRecipeData into the matching
        // ManageSaveRecipeData and writes it to manageSaveRecipeState, which the save sheet below
        // reads.
        bindings.manageRecipeModalBottomSheet.setContent {
            val saveRecipeAddedToShoppingList = viewModel.saveRecipeAddedToShoppingListState

            // Remembered per fragment so the lambda keeps its identity across recompositions.
            // RecipeDetail data keeps its context and recipe; SimilarRecipe data keeps only the
            // recipe.
            val onDismiss = remember(this@RecipeDetailFragment) {
                { state: RecipeDetailViewModel.ManageRecipeData ->
                    viewModel.manageSaveRecipeState.value = when (state) {
                        is RecipeDetailViewModel.ManageRecipeData.RecipeDetail -> RecipeDetailViewModel.ManageSaveRecipeData.RecipeDetail(
                            state.context,
                            recipe = state.recipe
                        )
                        is RecipeDetailViewModel.ManageRecipeData.SimilarRecipe -> RecipeDetailViewModel.ManageSaveRecipeData.SimilarRecipe(
                            state.recipe
                        )
                    }
                }
            }
            saveRecipeAddedToShoppingListDialog(state = saveRecipeAddedToShoppingList, onRecipeSaved = onDismiss)

            // Sharing reuses shareRecipe through a method reference. The dialog is opened by
            // writing its state into the view model rather than by showing it directly.
            manageRecipeBottomSheet(
                state = viewModel.manageRecipeState,
                onShareRecipe = this@RecipeDetailFragment::shareRecipe,
                showSaveRecipeAddedToShoppingListDialog = { viewModel.setSaveRecipeAddedToShoppingListState(it) },
            )
        }

        // The navigation effect is placed in the same composition as the save sheet.
        bindings.saveRecipeModalBottomSheet.setContent {
            RecipeNavigationEffect()

            manageSaveRecipeSheet(viewModel.manageSaveRecipeState)
        }

        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Each emitted ShoppingList produces one snackbar.
        viewLifecycleOwner.lifecycleScope.launch {
            shoppingListBottomSheetViewModel.composeSnackbar.collect { shoppingList ->
                showGoToShoppingListSnackBar(shoppingList)
            }
        }

        // Nothing happens unless the host is MainActivity and both the recipe and the offer state
        // are loaded.
        bindings.recEngineOfferCard.setOnClickListener {
            MainActivity.getMainActivity(context)?.let {
                viewModel.recipe().value?.let { recipe ->
                    viewModel.recEngineOfferState.value?.let { recEngineOfferState ->
                        val (storeOffer, storeType, storeId) = recEngineOfferState
                        // Ids that don't parse as Long are logged as -1: "123" becomes 123, and
                        // "abc" becomes -1.
                        val offerId = try {
                            storeOffer.id.toLong()
                        } catch (e: Exception) {
                            -1L
                        }
                        logOfferSelect(
                            recipe.id,
                            recipe.title ?: "Unknown title",
                            offerId,
                            storeOffer.getOfferType(storeOffer),
                            0,
                            1
                        )
                        context?.let { context ->
                            MainActivity.getMainActivity(context)?.openOfferDetailBottomSheet(
                                storeOffer,
                                storeId,
                                storeType.id
                            )
                        }
                    }
                }
            }
        }

        // Lets LiveData used in the layout's binding expressions update with the view lifecycle.
        // viewModel is the layout variable those expressions read.
        bindings.lifecycleOwner = viewLifecycleOwner
        bindings.viewModel = viewModel

        val dividerItemDecoration = DividerItemDecoration(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.divier_recipe_comment
            ), 1, arrayOf()
        )
        bindings.comments.addItemDecoration(dividerItemDecoration)
        // RecipeCommentAdapter is inner and observes with viewLifecycleOwner in its init block, so
        // it has to be created here, after the view exists.
        bindings.comments.adapter = RecipeCommentAdapter(viewModel)
        // The comment-icon listener is installed on the first comments emission and replaced on
        // each later one, so before any comments arrive the icon has no listener. A tap collapses
        // the app bar and then scrolls to userCommentRoot.
        viewModel.comments().observe(viewLifecycleOwner) {
            bindings.header.recipeCommentIcon.setOnClickListener {
                bindings.appBarLayout.setExpanded(false)
                scrollToAnchorLink(bindings.scrollView, bindings.userCommentRoot)
            }
        }

        // Both calls need the inflated bindings. setupAccessibility also sets the view model's
        // accessibility flag that the timer buttons read.
        setupAnchorLinks()
        setupAccessibility()

        // Each event opens the review sheet; nothing happens when the host isn't MainActivity.
        viewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }

        // Runs on every scroll of the scroll view. Once the write-comments icon is on screen, the
        // first hit scales it in, and every hit makes the similar-recipes block visible, so that
        // block appears after the icon has been reached.
        bindings.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val rect = Rect()
            bindings.scrollView.getHitRect(rect)
            if (bindings.writeCommentsIcon.getLocalVisibleRect(rect)) {
                if (firstAnimation) {
                    scaleView(bindings.writeCommentsIcon)
                    firstAnimation = false
                }
                bindings.similarRecipes.similarRecipes.visibility = View.VISIBLE
            }
        }

        // Any error hides the spinner and shows the empty state; nothing in this fragment switches
        // them back.
        viewModel.errors().observe(viewLifecycleOwner) {
            bindings.progressBar.visibility = View.GONE
            bindings.emptyState.visibility = View.VISIBLE
        }

        // portionsAccessibility is nullable on the binding, so layouts without that block skip
        // these listeners.
        bindings.portionsAccessibility?.run {
            increment.setOnClickListener {
                viewModel.incrementPortion()
                viewModel.setAccessibilityEnabled(false)
            }
            decrement.setOnClickListener {
                viewModel.decrementPortion()
            }
        }

        bindings.portions.increment.setOnClickListener {
            viewModel.incrementPortion()
        }

        bindings.portions.decrement.setOnClickListener {
            viewModel.decrementPortion()
        }

        // A one-shot listener: it removes itself on the first global layout, after the app bar has
        // been measured, and only then registers the offset listener. Removing it first keeps
        // later layouts from adding more offset listeners.
        bindings.appBarLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                bindings.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                addOffsetListener()
            }
        })

        // Returning true consumes every touch, so the bar never changes its own rating. Lifting
        // the finger opens the rating sheet, which logs the open itself with the "ovanför" label.
        bindings.header.ratingBar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRatingBottomSheet("ovanför")
            }
            true
        }

        // Builds the step list incrementally. A step whose index already has a child view only
        // gets its cookingStep updated, and a new view is inflated just for indexes without one;
        // listeners and timers are set up only on that first inflation. Example: a first emission
        // of four steps inflates four rows, and a later emission after a step is checked rebinds
        // those four rows and inflates none.
        viewModel.steps().observe(viewLifecycleOwner) { steps ->
            if (!steps.isNullOrEmpty()) {
                steps.forEachIndexed { index, step ->

                    bindings.steps.getChildAt(index)?.let { itemView ->
                        val binding = DataBindingUtil.findBinding<ItemRecipeStepBinding>(itemView)
                        binding?.cookingStep = step
                    } ?: let {
                        val binding = ItemRecipeStepBinding.inflate(
                            LayoutInflater.from(context),
                            bindings.steps, true
                        )
                        binding.cookingStep = step

                        binding.checkBox.enlargeTouchArea(binding.root)
                        // stateDescription exists from API 30. The HTML description is converted
                        // to text, so for index 0 of 4 the read-out starts "Steg 1 av 4." followed
                        // by the step text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val spanned = Html.fromHtml(step.step.description, 0)
                            binding.checkBox.stateDescription =
                                "Steg ${index + 1} av ${steps.size}. $spanned"
                        }

                        binding.lifecycleOwner = viewLifecycleOwner

                        // The container is cleared before one view per timer is added, so a
                        // freshly inflated step shows exactly its own timers.
                        binding.timers.removeAllViews()
                        step.timers.forEach { timer ->

                            val timerBinding = ItemRecipeTimerBinding.inflate(
                                LayoutInflater.from(context),
                                binding.timers, true
                            )
                            timerBinding.lifecycleOwner = viewLifecycleOwner
                            timerBinding.timer = timer

                            // Timer sheets open only with notification permission; without it, the
                            // user gets the enable-notifications dialog. The accessible sheet is
                            // used when setupAccessibility turned the accessibility flag on.
                            // showNow commits synchronously, so the tag lookup in the MISSED
                            // branch below finds the sheet at once.
                            val openTimerSheetListener = { _: View ->
                                if (viewModel.hasNotificationPermission()) {
                                    logRecipeTimerOpen(
                                        timer.recipeId,
                                        timer.label,
                                        timer.sponsorship?.supplierId,
                                        timer.sponsorship?.supplierName
                                    )
                                    if (viewModel.accessibility().value == true) {
                                        RecipeTimerSheetAccessibleFragment.newInstance(
                                            timer.internalId()
                                        ).showNow(
                                            parentFragmentManager,
                                            RecipeTimerSheetAccessibleFragment.TAG
                                        )
                                    } else {
                                        RecipeTimerSheetFragment.newInstance(timer.internalId())
                                            .showNow(
                                                parentFragmentManager,
                                                RecipeTimerSheetFragment.TAG
                                            )
                                    }
                                } else {
                                    showEnableNotificationsDialog()
                                }
                            }

                            // Putting the same listener on the time, icon and open views makes the
                            // whole timer row act as one target.
                            timerBinding.time.setOnClickListener(openTimerSheetListener)
                            timerBinding.icon.setOnClickListener(openTimerSheetListener)
                            timerBinding.open.setOnClickListener(openTimerSheetListener)

                            // The timer receives the view's lifecycle events.
                            viewLifecycleOwner.lifecycle.addObserver(timer)

                            // A MISSED state starts the alarm and opens that timer's sheet unless
                            // a timer sheet or cooking mode is already present. Any other state
                            // stops the alarm only when no timer of this step is still MISSED;
                            // with two missed timers, resolving one keeps the alarm going.
                            timer.state.observe(viewLifecycleOwner) { state ->
                                when (state) {
                                    RecipeTimer.State.MISSED -> {
                                        RecipeTimerKlaxon.start(requireContext())

                                        if (
                                            !(
                                                parentFragmentManager.findFragmentByTag(
                                                    RecipeTimerSheetFragment.TAG
                                                ) != null ||
                                                    childFragmentManager.findFragmentByTag(
                                                        CookingModeFragment.TAG
                                                    ) != null
                                                )
                                        ) {
                                            // Uses show rather than showNow, so this transaction
                                            // is committed asynchronously.
                                            if (viewModel.accessibility().value == true) {
                                                RecipeTimerSheetAccessibleFragment.newInstance(
                                                    timer.internalId()
                                                ).show(
                                                    parentFragmentManager,
                                                    RecipeTimerSheetAccessibleFragment.TAG
                                                )
                                            } else {
                                                RecipeTimerSheetFragment.newInstance(timer.internalId())
                                                    .show(
                                                        parentFragmentManager,
                                                        RecipeTimerSheetFragment.TAG
                                                    )
                                            }
                                        }
                                    }

                                    else -> {
                                        if (step.timers.none { it.currentState == RecipeTimer.State.MISSED }) {
                                            RecipeTimerKlaxon.stop()
                                        }
                                    }
                                }
                            }
                        }

                        // Both the checkbox and the whole row toggle the step through the view
                        // model.
                        val checkAction = { _: View -> viewModel.setChecked(step) }
                        binding.checkBox.setOnClickListener(checkAction)
                        binding.root.setOnClickListener(checkAction)
                    }
                }
            }
        }

        // Same touch handling as the header rating bar, with the "nedanför recept" label.
        bindings.ratingBarInCommentSection.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRatingBottomSheet("nedanför recept")
                // Logged with the recipe's id and title only when the recipe has loaded.
                viewModel.recipe().value?.also { recipe ->
                    logOpenRateRecipe(
                        recipe.id,
                        "nedanför recept",
                        recipe.title
                    )
                }
            }
            true
        }

        // One-shot: the first non-null recipe sets the screen arguments and removes the observer,
        // while null values are ignored and leave it attached. An anonymous object is used because
        // removeObserver needs a reference to the observer itself, which a lambda can't name as
        // this.
        viewModel.recipe().observe(
            viewLifecycleOwner,
            object : Observer<RecipeV2.Recipe?> {

                override fun onChanged(recipe: RecipeV2.Recipe?) {
                    recipe?.let {
                        setScreenArguments(
                            bundleOf(
                                Constants.PARAMETER_RECIPE_ID to it.id,
                                Constants.PARAMETER_RECIPE_NAME to it.title
                            )
                        )
                        viewModel.recipe().removeObserver(this)
                    }
                }
            }
        )
    }





    /**
     * Opens cooking mode from a button and stores the label for later rotation-opened sessions.
     * The first flag is true whenever the device is in portrait, with or without auto-rotate; the
     * second is true only in portrait with auto-rotate on. Example: portrait without auto-rotate
     * gives (true, false), and landscape gives (false, false).
     */
    @ExperimentalAnimationApi
    private fun startCookingMode(
        cookingModeOpenedFrom: String,
        ) {

        // Paging goes off first, as in onConfigurationChanged, so the pager can't swipe under
        // cooking mode.
        enablePaging(false)
        val ft = childFragmentManager.beginTransaction()

        ft.add(
            R.id.mainFragLayout,
            CookingModeFragment.newInstance(
                (isAutoRotateOn(context) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ||
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
                (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && isAutoRotateOn(context))
            ),
            CookingModeFragment.TAG
        )

        // This back-stack entry is what onBackPressed pops.
        ft.addToBackStack(null)
        ft.commit()

        // Logged only when the recipe has loaded; the label is still stored below either way.
        viewModel.recipe().value?.let { recipe ->
            logOpenCookRecipeMode(
                recipe.id,
                recipe.title,
                supplierId = recipe.details?.sponsorship?.supplierId,
                supplierName = recipe.details?.sponsorship?.supplierName,
                context = cookingModeOpenedFrom
            )
        }

        // Track last cooking-mode context
        viewModel.lastCookingModeContext = cookingModeOpenedFrom
    }

    /**
     * Does nothing when the host isn't MainActivity. The share callback logs the context carried
     * by manageRecipeData and that recipe's sponsorship, so the manage sheet and the toolbar each
     * report their own label.
     */
    fun shareRecipe(manageRecipeData: RecipeDetailViewModel.ManageRecipeData) {
        MainActivity.getMainActivity(context)?.let { activity ->
            manageRecipeData.recipe.run {
                activity.shareRecipe(id, title) { _, _ ->
                    logShareRecipe(recipeId = id, context = manageRecipeData.context, supplierId = details?.sponsorship?.supplierId, supplierName = details?.sponsorship?.supplierName, recipeName = title )
                }
            }
        }

    }

    /**
     * The field is cleared before building and then set to the created dialog, so it refers to the
     * dialog on screen. The settings button opens this app's details page; if startActivity
     * throws, the dialog is dismissed and a fallback dialog is shown. The cancel button and cancel
     * listener add nothing, since the dialog closes by itself.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showEnableNotificationsDialog() {

        val dialogBinding = DialogEnableNotificationsBinding.inflate(LayoutInflater.from(context))

        val wrapper = ContextThemeWrapper(
            context,
            R.style.MaterialDesignDialog
        )

        val builder = MaterialAlertDialogBuilder(wrapper)

        builder.setView(dialogBinding.root)

        this.alertNotificationsSettings = null

        builder.setPositiveButton(
            R.string.cooking_timer_enable_notifications_action
        ){ _, _ ->

            try {
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" URI selects this app's own entry on the details settings page.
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

    /**
     * Not stored in a field, so configuration changes don't dismiss it through
     * alertNotificationsSettings.
     */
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

    /**
     * Forwards the paging switch to whichever pager hosts this page. With no parent, the nullable
     * cast makes the call a no-op, and any other parent type is ignored.
     */
    private fun enablePaging(enable: Boolean) {

        if (parentFragment is RecipePagerFragment) {
            (parentFragment as RecipePagerFragment?)?.enabledPaging(enable)
        } else if (parentFragment is RecipeCollectionPagerFragment?) {
            (parentFragment as RecipeCollectionPagerFragment?)?.enabledPaging(enable)
        }
    }

    /**
     * The action opens the details of the list the items went to, passing its listId and
     * sortingStore. The snackbar is kept so that onPause can dismiss it.
     */
    fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        snackBar = bindings.root.showPositiveSnackBar(
            context = bindings.root.context,
            title =  getString(R.string.label_items_added),
            actionString = getString(R.string.confirmation_to_list),
            onClickListener = {
                val fragment = ShoppingListDetailsFragment.newInstance(shoppingList.listId, shoppingList.sortingStore, null)
                MainActivity.getMainActivity(context)?.navigateTo(
                    fragment,
                    ShoppingListDetailsFragment.TAG
                )
            }
        )
    }


    /**
     * Runs on phones only, and each update is skipped once the fragment has no context.
     * verticalOffset goes from 0 when expanded to -totalScrollRange when collapsed, so threshold
     * reaches zero only at full collapse. Example: with a range of 300 px, offset -300 gives 0 and
     * shows the top bar, while offset -299 gives 1 and hides it.
     */
    @SuppressLint("PrivateResource")
    private fun addOffsetListener(){
        if (!resources.getBoolean(R.bool.tablet_mode)) {
            bindings.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

                if (context != null) {

                    // Collapsed toolbar: total scroll range has been used up
                    val threshold = appBarLayout.totalScrollRange + verticalOffset
                    showScrollTopBar.value = threshold == 0
                }
            })
        }
    }

    /**
     * Leaving the screen stops the timer alarm, dismisses the stored snackbar, forces portrait for
     * the activity and closes both timer sheets. dismissAllowingStateLoss permits the dismissal
     * even if state was already saved. onResume restores sensor rotation only when auto-rotate is
     * on.
     */
    override fun onPause() {
        super.onPause()

        RecipeTimerKlaxon.stop()
        snackBar?.dismiss()

        // Uses plain portrait here, while the settings observer and onBackButtonPressed use
        // USER_PORTRAIT.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        (this.parentFragmentManager.findFragmentByTag(RecipeTimerSheetFragment.TAG) as BottomSheetDialogFragment?)?.dismissAllowingStateLoss()

        (this.parentFragmentManager.findFragmentByTag(
            RecipeTimerSheetAccessibleFragment.TAG
        ) as BottomSheetDialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * Logs the open with the given label, then shows a rating sheet bound to the view model. The
     * save button is visible while the chosen rating differs from userRating and becomes
     * invisible, keeping its space, when it matches again; with a saved 4, dragging to 3 shows it
     * and going back to 4 hides it. Saving removes the dismiss listener before dismissing, so
     * resetRating runs only when the sheet closes another way.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showRatingBottomSheet(fragment: String) {

        val recipe = viewModel.recipe().value
        logOpenRateRecipe(
            recipeId = recipe?.id,
            context = fragment,
            title = recipe?.title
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
            if (viewModel.saveRating(dialogBinding.ratingBar.rating, fragment)) {
                // Posted 300 ms later on the root view, and only when saveRating returned true.
                bindings.root.postDelayed({
                    bindings.coordinatorLayout.showPositiveSnackBar(
                        context = bindings.root.context,
                        title = getString(R.string.feedback_comment)
                    )
                }, 300)
            }
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            viewModel.resetRating()
        }

        dialog.show()
    }




	/**
	 * Chooses the standard or the accessible header and portion layouts, sets the view model's
	 * accessibility flag, marks headings, and installs delegates describing the rating bars,
	 * comment icon and cooking time. The delegates build their text when node info is requested,
	 * so they read the recipe and comments at that moment rather than at setup.
	 */
	private fun setupAccessibility(){
		val fontScale = resources.configuration.fontScale
		// The ratio of the current display density to the device's stable density grows when the
		// user enlarges the display size. Example: a stable 420 dpi with a current 490 dpi gives
		// about 1.17, which selects the accessible layout, while 480 dpi gives about 1.14, which
		// doesn't.
		val density = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEVICE_STABLE

		// Large font or display size switches to the accessible layouts
		if(fontScale >= 1.2f || density >= 1.15f) {
			viewModel.setAccessibilityEnabled(true)
			bindings.header.climateInfo.visibility = View.GONE
			bindings.portions.root.visibility = View.GONE

			bindings.header.climateInfoAccessible.visibility = View.VISIBLE
			bindings.portionsAccessibility?.root?.visibility = View.VISIBLE

		} else {
			viewModel.setAccessibilityEnabled(false)
			bindings.portionsAccessibility?.root?.visibility = View.GONE
			bindings.portions.root.visibility = View.VISIBLE
			bindings.header.climateInfo.visibility = View.VISIBLE
			bindings.header.climateInfoAccessible.visibility = View.GONE
		}

		ViewCompat.setAccessibilityHeading(bindings.header.cardTitle, true)
		ViewCompat.setAccessibilityHeading(bindings.portions.portionsTitle, true)
		// dietaryInfo and climateGuideAccessible are nullable bindings, so these calls run only in
		// layouts that include them.
		bindings.dietaryInfo?.dietaryInfoTitle?.let {
			ViewCompat.setAccessibilityHeading(it, true)
		}

		bindings.climateGuideAccessible?.ratingBar?.let {
			ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
				override fun onInitializeAccessibilityNodeInfo(
					host: View,
					info: AccessibilityNodeInfoCompat
				) {
					super.onInitializeAccessibilityNodeInfo(host, info)
					// averageRating is truncated with toInt, so 2.7 is read as 2.
					info.stateDescription = "Receptet har ${viewModel.recipe().value?.averageRating?.toInt()} av 3 löv."
				}
			})
		}

		ViewCompat.setAccessibilityDelegate(bindings.climateGuide.ratingBar, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.stateDescription = "Receptet har ${viewModel.recipe().value?.averageRating?.toInt()} av 3 löv."
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.ratingBar, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// The star rating is read as stored, without rounding. The added action gives the
				// click a spoken label.
				info.stateDescription = "Receptet har ${viewModel.recipe().value?.averageRating} av 5 stjärnor."
				info.contentDescription = "Med ${viewModel.recipe().value?.numberOfUserRatings} röster."
				info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
					AccessibilityNodeInfoCompat.ACTION_CLICK,
					"Betygsätta receptet"))
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.recipeCommentIcon, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// Read when the node is built, so the count matches the comments loaded at that
				// time.
				info.contentDescription = "Receptet har ${viewModel.comments().value?.size} kommentarer"
				info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK,
					"Gå till kommentarer"))
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.recipeInfoAccessible.cookingTimeWrapper, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// context is nullable here, so a detached fragment leaves contentDescription null.
				info.contentDescription = context?.getString(R.string.accessibility_recipe_cooking_time, viewModel.recipe().value?.cookingTime)
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.recipeInfo.cookingTimeWrapper, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.contentDescription = context?.getString(R.string.accessibility_recipe_cooking_time, viewModel.recipe().value?.cookingTime)
			}
		})

	}

	/**
	 * Uses an offset of 0 unless one is given, unlike scrollToView's default of 50, and passes an
	 * empty finish callback.
	 */
	fun scrollToAnchorLink(scrollViewParent: NestedScrollView, view:View, additionalOffset:Int=0) {
		scrollToView(scrollViewParent, view, additionalOffset){

		}
	}

	/**
	 * Every header shortcut collapses the app bar first and then scrolls to its section.
	 * Ingredient shortcuts go to the ingredients block, and level and cooking-time shortcuts go to
	 * the steps block. The standard ingredients shortcut stops 175 px above its block.
	 */
	private fun setupAnchorLinks() {
		val scrollView: NestedScrollView = bindings.scrollView
		val fontScale = resources.configuration.fontScale

		bindings.header.recipeInfo.ingredientWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)

			val anchorView: LinearLayout = bindings.ingredients

			scrollToAnchorLink(scrollView, anchorView, 175)

		}

		bindings.header.recipeInfoAccessible.ingredientWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)
			val anchorView: LinearLayout = bindings.ingredients
			// The accessible variant scales that offset by the font scale read once at setup: 175
			// × 1.3 = 227.5, truncated to 227.
			scrollToAnchorLink(scrollView, anchorView, (175 * fontScale).toInt())
		}


		bindings.header.recipeInfo.levelIndicatorWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)

			val anchorView: LinearLayout = bindings.cookingStepsLinear

			scrollToAnchorLink(scrollView, anchorView)
		}


		bindings.header.recipeInfo.cookingTimeWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)

			val anchorView: LinearLayout = bindings.cookingStepsLinear

			scrollToAnchorLink(scrollView, anchorView)
		}

		bindings.header.recipeInfoAccessible.levelIndicatorWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)

			val anchorView: LinearLayout = bindings.cookingStepsLinear

			scrollToAnchorLink(scrollView, anchorView)
		}

		bindings.header.recipeInfoAccessible.cookingTimeWrapper.setOnClickListener {
			bindings.appBarLayout.setExpanded(false)

			val anchorView: LinearLayout = bindings.cookingStepsLinear

			scrollToAnchorLink(scrollView, anchorView)
		}

	}


    private fun setupAnchorLinksClick(
        fragment: RecipeDetailFragment,
        scrollViewParent: NestedScrollView,
        offset: Float,
        anchorsView: View,
    ) {
        fragment.bindings.appBarLayout.setExpanded(false)

        // Scroll to ingredients section
        val ingredients = fragment.bindings.ingredients
        fragment.scrollToAnchorLink(scrollViewParent, ingredients, offset.toInt() * 175)
    }

    /**
     * Sensor rotation is restored only when auto-rotate is on; otherwise the portrait request from
     * onPause stays in effect.
     */
    override fun onResume() {
        super.onResume()

        /*
        Make sure that the app only switches to autoRotate if the user has enabled this from the android settings
         */
        if (isAutoRotateOn(context)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, and the field is cleared so the observer isn't
        // unregistered twice.
        autoRotateObserver?.let { context?.contentResolver?.unregisterContentObserver(it) }
        autoRotateObserver = null
        super.onDestroy()
    }

    private fun scrollToCommentSectionTop() =
        run {
            scrollToAnchorLink(bindings.scrollView, bindings.writeCommentsIcon)
        }

    // Listens for when the layout is finished scrolling. This is done for anchor links in the layout
    private fun scrollToView(
        scrollViewParent: NestedScrollView,
        view: View,
        additionalOffset: Int = 50,
        onScrollFinished: () -> Unit = {},
    ) {
        // Get deep child offset.

        // Loop through ALL parent of the child until we get to our scroll view container...and add the offset given by the system.
        val point = Point()
        // The cast is needed because getDeepChildOffset compares each ancestor against a
        // ViewGroup.
        val scrollViewGroup = scrollViewParent as ViewGroup
        // Fills point with the anchor's position in the scroll content's coordinates.
        getDeepChildOffset(scrollViewGroup, view.parent, view, point)

        // Scroll with additional offset
        scrollViewParent.smoothScrollTo(0, point.y - additionalOffset)

        // Example: an anchor 1200 px down with offset 175 asks for 1025. If the content can only
        // scroll to 900, scrolling stops at 900, canScrollVertically(1) is false, and the listener
        // finishes there.
        scrollViewParent.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // The callback runs when scrollY lands on the requested target, or on the scroll
                // edge when the target lies beyond it. Until then, the listener stays registered
                // on the view tree observer.
                val target = point.y - additionalOffset
                if (scrollViewParent.scrollY == target ||
                    (target > scrollViewParent.scrollY && !scrollViewParent.canScrollVertically(1)) ||
                    (target < scrollViewParent.scrollY && !scrollViewParent.canScrollVertically(-1))
                ) {
                    scrollViewParent.viewTreeObserver.removeOnScrollChangedListener(this)
                    onScrollFinished()
                }
            }
        })
    }

    // This function adds the position of the child within its parent to accumulatedOffset and then repeats this for the parent.
    // This function will continuously call itself until  the parent and original parent is the same.
    private fun getDeepChildOffset(
        mainParent: ViewGroup,
        parent: ViewParent,
        child: View,
        accumulatedOffset: Point,
    ) {
        // The cast assumes every ancestor up to mainParent is a ViewGroup; a view outside
        // mainParent walks up to a non-ViewGroup parent, and this cast throws. left and top are
        // layout positions that ignore scrolling, so the sum is a position in the scroll content.
        // Trace: a view at top 40 inside a block at top 800 inside the scroll view's child at top
        // 0 gives y = 840.
        val parentGroup = parent as ViewGroup
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    /**
     * Variant A draws no bar and only pads the scroll view's bottom by 24 dp. Other variants draw
     * a pill-shaped floating surface whose onSizeChanged pads the scroll view by the bar's
     * measured height plus 24 dp, so the last content can scroll clear of the bar. Example: if 24
     * dp converts to 72 px and the bar is 180 px tall, the bottom padding becomes 252 px.
     */
    @Composable
    fun StickyBottomButtons() {
        val paddingValue = 24.dp.toPx()
        val buttonsVariant = viewModel.stickyRecipeButtonsVariant
        if (buttonsVariant == StickyRecipeButtonsVariant.A) {
            bindings.scrollView.updatePadding(bottom = paddingValue)
        } else {
            val backgroundColor = icaColors.current.surfaceElevatedDefault
            val onSizeChanged =
                remember(this, paddingValue) {
                    { size: IntSize ->
                        bindings.scrollView.updatePadding(bottom = size.height + paddingValue)
                    }
                }
            val paddingYaxis = 18.dp
            Surface(
                modifier =
                    Modifier
                        .onSizeChanged(onSizeChanged)
                        .padding(bottom = paddingYaxis)
                        .padding(horizontal = 8.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(100),
                color = backgroundColor,
                tonalElevation = 6.dp,
                shadowElevation = 6.dp,
                border = BorderStroke(IcaBorders.borderThin, icaColors.current.borderSubtle),
            ) {
                // The save button's state follows isFavourite, which is null until the LiveData
                // emits; null is treated as not saved.
                val isFavourite by viewModel.isFavourite().observeAsState()

                BottomStickyRecipeButtons(
                    variant = viewModel.stickyRecipeButtonsVariant,
                    onSaveClicked = remember(this) { { viewModel.onHeartClicked("sticky") } },
                    onAddToShoppingListClicked =
                        remember(this) {
                            { viewModel.onAddToShoppingListButtonClicked("sticky") }
                        },
                    onStartCookingClicked = remember(this) { { startCookingMode("sticky") } },
                    isFavourite = isFavourite,
                )
            }
        }
    }

    // Top bar with the back button, the recipe title and the sticky recipe buttons.
    @Composable
    internal fun ToolBar() {
        // The background fades between transparent and the elevated surface color, and the title
        // fades between alpha 0 and 1. Both happen when the app bar collapses on phones, and on
        // tablets they hold at all times. The two conditions are written differently but give the
        // same result: collapsed or tablet.
        val favouriteLiveData by viewModel.isFavourite().observeAsState()
        val color by animateColorAsState(
            targetValue =
                if (showScrollTopBar.value || resources.getBoolean(R.bool.tablet_mode)) {
                    icaColors.current.surfaceElevatedDefault
                } else {
                    icaColors.current.surfaceElevatedDefault.copy(alpha = 0.0F)
                },
        )
        val alpha by animateFloatAsState(
            targetValue = if (shouldShowScrollTopBar || resources.getBoolean(R.bool.tablet_mode)) 1.0F else 0.0F,
        )
        val backClickLabel = "backa tillbaka"
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = color)
                    .padding(
                        horizontal = 8.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pops the back stack if there is one, otherwise opens the recipe start page.
            val onBackPressed: () -> Unit = {
                if ((MainActivity.getMainActivity(context)?.supportFragmentManager?.backStackEntryCount ?: 0) > 0) {
                    MainActivity.getMainActivity(context)?.onBackPressed()
                } else {
                    val mainActivity = MainActivity.getMainActivity(context)
                    // Outside MainActivity, the host activity's own back handling is used instead.
                    if (mainActivity != null) {
                        mainActivity.navigateTo(R.id.nav_recipe)
                    } else {
                        activity?.onBackPressed()
                    }
                }
            }
            // clickable adds the spoken click label. Both it and the button's own onClick call the
            // same lambda.
            ButtonCircle(
                modifier =
                    Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        onClickLabel = backClickLabel,
                        onClick = onBackPressed,
                    ),
                icon = R.drawable.ic_arrow_left,
                label = "Backa",
                variant = IcaButtons.ButtonVariant.TERTIARY,
                onClick = onBackPressed,
            )
            val recipe by viewModel.recipe().observeAsState()
            val title = recipe?.title.orEmpty()
            // The title is visible only while the bar is shown, so its semantics mark it as a
            // heading then and hide it from accessibility services while it is transparent.
            Text(
                text = title,
                modifier =
                    Modifier
                        .weight(1.0F)
                        .alpha(alpha = alpha)
                        .then(
                            if (shouldShowScrollTopBar || resources.getBoolean(R.bool.tablet_mode)) {
                                Modifier.semantics { heading() }
                            } else {
                                Modifier.semantics { invisibleToUser() }
                            },
                        ).padding(8.dp),
                style =
                    with(LabelSizes) {
                        TextStyle(
                            color = icaColors.current.foregroundPrimary,
                            fontSize = 16.sp.nonScaledSp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 24.sp.nonScaledSp,
                        )
                    },
            )
            // Share needs a loaded recipe and otherwise does nothing. Every action here reports
            // the "sticky" label.
            StickyTopButtons(
                variant = viewModel.stickyRecipeButtonsVariant,
                onShareClicked = {
                    viewModel.recipe().value?.let {
                        shareRecipe(
                            manageRecipeData =
                                RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                                    context = "sticky",
                                    recipe = it,
                                ),
                        )
                    }
                },
                onSaveClicked = {
                    viewModel.onHeartClicked(context = "sticky")
                },
                onMoreClicked = {
                    viewModel.onMorePressed(context = "sticky")
                },
                showScrollTopBar = showScrollTopBar.value,
                isFavourite = favouriteLiveData,
                onStartCookingClicked = {
                    startCookingMode("sticky")
                },
            )
        }
    }



    /**
     * Shown only for variant A; variants B, C and D put this action in the bottom bar instead.
     */
    @Composable
    private fun AddToShoppingListButton() {
        val stickyRecipeButtons: StickyRecipeButtonsVariant = viewModel.stickyRecipeButtonsVariant

        if (stickyRecipeButtons == StickyRecipeButtonsVariant.A) {
            IcaButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 18.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.label_add_ingredients_to_shopping_list),
                onClick = {
                    viewModel.onAddToShoppingListButtonClicked(context = "under recept")
                }
            )
        }
    }

    /**
     * For variant A only: a save button and a more button in the header. The more button opens the
     * manage sheet with a copy of the recipe whose ingredient groups come from ingredients() when
     * that list is non-empty, falling back to the recipe's own groups.
     */
    @Composable
    private fun RecipeDescriptionButtons() {
        val stickyRecipeButtonsVariant: StickyRecipeButtonsVariant = viewModel.stickyRecipeButtonsVariant

        if (stickyRecipeButtonsVariant == StickyRecipeButtonsVariant.A) {
            val isFavourite by viewModel.isFavourite().observeAsState()

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click label and the button's text, icon and selected state all follow
                // isFavourite, and null counts as not saved.
                val clickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet"
                IcaButton(
                    modifier = Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        role = null,
                        onClickLabel = clickLabel,
                        onClick = {
                            viewModel.onHeartClicked(context = "under recept")
                        }
                    ),
                    text = if (isFavourite == true) stringResource(id = R.string.label_saved) else stringResource(id = R.string.label_save),
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    buttonState = if (isFavourite == true) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT,
                    onClick = {
                        viewModel.onHeartClicked(context = "under recept")
                    }
                )

                ButtonCircle(
                    modifier = Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        role = null,
                        onClickLabel = "öppna mer-meny",
                        onClick = {
                            viewModel.manageRecipeState.value = RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                                context = "under recept",
                                recipe = viewModel.recipe().value!!.copy(
                                    ingredientGroups = viewModel.ingredients().value?.takeIf { it.isNotEmpty() } ?: viewModel.recipe().value!!.ingredientGroups
                                ))
                        }
                    ),
                    icon = R.drawable.ic_more_vert_24dp,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    label = "Mer-meny",
                    onClick = {
                        viewModel.manageRecipeState.value = RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                            context = "under recept",
                            recipe = viewModel.recipe().value!!.copy(
                                ingredientGroups = viewModel.ingredients().value?.takeIf { it.isNotEmpty() } ?: viewModel.recipe().value!!.ingredientGroups
                            )
                        )
                    }
                )
            }
        }
    }



    /**
     * Shows comments through a MediatorLiveData that merges the full list with the show-all
     * switch, and turns the view model's progress flags into confirmation snackbars. Example: ten
     * comments show three until showAllComments becomes true, then all ten; a null list shows
     * none.
     */
    inner class RecipeCommentAdapter(val viewModel: RecipeDetailViewModel) :
        RecyclerView.Adapter<BindableViewHolder<out ListItemRecipeCommentBinding>>() {

        private var selectedPosition = RecyclerView.NO_POSITION

        private var comments: List<RecipeComment> = listOf()

        init {
            val maxAmountCommentsOnStart = 3
            MediatorLiveData<List<RecipeComment>?>().apply {
                var comments: List<RecipeComment>? = null
                var showAll = false
                fun update() {
                    // Both sources call update, so the latest values of both decide the output;
                    // take(3) on a two-item list returns both items.
                    value = if (showAll) comments else comments?.take(maxAmountCommentsOnStart)
                }

                addSource(viewModel.comments()) {
                    comments = it
                    update()
                }
                addSource(viewModel.showAllComments) {
                    showAll = it
                    update()
                }
                observe(viewLifecycleOwner) {
                    setComments(it ?: listOf())

                    // The flags are checked in the order add, update, delete, and only the first
                    // one that is set is cleared and confirmed on this emission.
                    if (viewModel.addingCommentInProgress.get() == true) {
                        viewModel.addingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_added)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    } else if (viewModel.updatingCommentInProgress.get() == true) {
                        viewModel.updatingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_updated)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    } else if (viewModel.deletingCommentInProgress.get() == true) {
                        viewModel.deletingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_deleted)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    }
                }
            }
            // An error shows a negative snackbar and clears only the adding flag, so the next list
            // emission doesn't confirm a failed add.
            viewModel.commentError().observe(viewLifecycleOwner, {
                bindings.coordinatorLayout.showNegativeSnackBar(
                    bindings.root.context,
                    getString(R.string.recipe_comments_error_text)
                )
                viewModel.addingCommentInProgress.set(false)
            })
        }

        /**
         * The stored list is replaced before the diff is dispatched, so getItemCount already
         * reports the new size when RecyclerView handles the notifications. The adapter found here
         * is this one, which onViewCreated set.
         */
        private fun setComments(updatedComments: List<RecipeComment>) {
            val oldList = comments
            comments = updatedComments
            bindings.comments.adapter?.let {
                RecipeCommentsDiffUtil
                    .calculateDiff(oldList, updatedComments)
                    .dispatchUpdatesTo(it)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableViewHolder<ListItemRecipeCommentBinding> {
            val binding = ListItemRecipeCommentBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return BindableViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return comments.size
        }

        /**
         * Parses the timestamp and writes back only its date part. DateFormat.parse(String) may
         * stop before the end of the text, so trailing fractions or zone suffixes are ignored. A
         * ParseException is reported to Crashlytics, and the row gets an empty description.
         */
        private fun getContentDescription(comment: RecipeComment): String {
            val incomingCommentDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val soundDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                incomingCommentDateFormat.parse(comment.created)?.let { date ->
                    return String.format(
                        "Kommentar av %s. Från %s. %s",
                        comment.commenter,
                        soundDateFormat.format(date),
                        comment.text
                    )
                }
            } catch (e: ParseException) {
                val exception = BindingAdapters.ParseDateException("Unable to parse date: ${comment.created}")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            return ""
        }

        override fun onBindViewHolder(
            holder: BindableViewHolder<out ListItemRecipeCommentBinding>,
            position: Int
        ) {
            val comment = comments[position]
            holder.binding.commentLayout.setOnClickListener {
                onCommentClicked(holder, comment, holder.bindingAdapterPosition)
            }
            holder.binding.commentLayout.contentDescription = getContentDescription(comment)
            // Compares against the bound position. resetViewStateAndShowConfirmationBar rebinds
            // the old row with notifyItemChanged to clear the selection.
            holder.binding.isSelected = selectedPosition == position
            holder.binding.isEditable = viewModel.shouldEnableUpdateDeleteRecipeComments
            holder.binding.comment = comment
            holder.binding.reply = comment.replies.firstOrNull()
            // Applies the bindings immediately so that a recycled row doesn't show the previous
            // comment until the next frame.
            holder.binding.executePendingBindings()
        }

        private fun onCommentClicked(
            holder: BindableViewHolder<out ListItemRecipeCommentBinding>,
            comment: RecipeComment,
            position: Int
        ) {
        }

        /**
         * Clears the draft, unselects any selected row by rebinding it, hides the keyboard and
         * drops the comment field's focus, then posts the confirmation 300 ms later on the root
         * view.
         */
        private fun resetViewStateAndShowConfirmationBar(confirmationBarMessage: String) {
            viewModel.clearCurrentRecipeDraft()
            if (selectedPosition != RecyclerView.NO_POSITION) {
                val oldSelected = selectedPosition
                selectedPosition = RecyclerView.NO_POSITION
                notifyItemChanged(oldSelected)
            }
            context?.let {
                it.hideKeyboard(bindings.commentField)
            }
            bindings.commentField.clearFocus()

            bindings.root.postDelayed({
                bindings.coordinatorLayout.showPositiveSnackBar(
                    context = bindings.root.context,
                    title = confirmationBarMessage
                )
            }, 300)
        }
    }
}


/**
 * Bottom bar content per variant: A shows nothing, B and C show save plus add-to-shopping-list,
 * and D shows cook plus add-to-shopping-list. The row takes the height of its tallest child
 * through IntrinsicSize.Min, and the first button stretches to that height.
 */
@Composable
fun BottomStickyRecipeButtons(
    variant: StickyRecipeButtonsVariant,
    onSaveClicked: () -> Unit,
    onAddToShoppingListClicked: () -> Unit,
    onStartCookingClicked: () -> Unit,
    isFavourite: Boolean?
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

        ) {
        when (variant) {
            // Variant A keeps its actions in the header, so the surface drawn around this row
            // holds no buttons for it.
            StickyRecipeButtonsVariant.A -> Unit
            StickyRecipeButtonsVariant.B -> {
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                            onClick = onSaveClicked
                        ),
                    text = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    onClick = onSaveClicked
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    text = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }

            StickyRecipeButtonsVariant.C -> {
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                            onClick = onSaveClicked
                        ),
                    text = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    onClick = onSaveClicked
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    text = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }

            StickyRecipeButtonsVariant.D -> {
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "starta laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    text = stringResource(R.string.cook),
                    icon = R.drawable.ic_stir,
                    onClick = onStartCookingClicked,
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    text = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }
        }
    }
}

/**
 * Routes the toolbar's right-hand buttons by variant: A gets save and more, B gets share, C gets
 * cook and share, and D gets save and share. The RowScope receiver lets these helpers be placed in
 * ToolBar's Row.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RowScope.StickyTopButtons(
    variant: StickyRecipeButtonsVariant,
    onShareClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onMoreClicked: () -> Unit,
    showScrollTopBar: Boolean,
    isFavourite: Boolean?,
    onStartCookingClicked: () -> Unit
) {
    when (variant) {
        StickyRecipeButtonsVariant.A -> Default(onMoreClicked, onSaveClicked, isFavourite)
        StickyRecipeButtonsVariant.B -> ShareOnly(onShareClicked, showScrollTopBar)
        StickyRecipeButtonsVariant.C -> CookAndShare(
            onShareClicked,
            onStartCookingClicked,
            showScrollTopBar
        )

        StickyRecipeButtonsVariant.D -> SaveAndShare(
            onSaveClicked,
            onShareClicked,
            showScrollTopBar,
            isFavourite
        )
    }
}

/**
 * Two tertiary circle buttons 12 dp apart, with the save button's icon, label and state following
 * isFavourite.
 */
@Composable
private fun RowScope.Default(
    onMoreClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    isFavourite: Boolean?
) {
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                onClick = onSaveClicked
            ),
        icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
        label = if (isFavourite == true) {
            stringResource(R.string.label_saved)
        } else {
            stringResource(R.string.label_save)
        },
        state = if (isFavourite == true) {
            IcaButtons.ButtonState.SELECTED
        } else {
            IcaButtons.ButtonState.DEFAULT
        },
        variant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onSaveClicked
    )
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "öppna mer-meny",
                onClick = onMoreClicked
            ),
        icon = R.drawable.ic_more_vert_24dp,
        label = "Mer-meny",
        variant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onMoreClicked
    )
}

/**
 * AnimatedContent switches the cook control between a circle button when the top bar is shown and
 * a labelled button when it isn't. Both carry sharedBounds with the key "cookAndShare", so the
 * bounds morph between them, scaled to fill and anchored at the end edge, with no separate enter
 * or exit animation. The share circle stays fixed.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.CookAndShare(
    onShareClicked: () -> Unit,
    onStartCookingClicked: () -> Unit,
    showScrollTopBar: Boolean,
) {
    SharedTransitionLayout {
        // The transition spec is remembered so that AnimatedContent receives the same lambda
        // across recompositions.
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            if (it) {
                ButtonCircle(
                    modifier = Modifier.sharedBounds(
                        rememberSharedContentState(
                            key = "cookAndShare"
                        ),
                        animatedVisibilityScope = this@AnimatedContent,
                        resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                            ContentScale.FillBounds,
                            Alignment.CenterEnd,
                        ),
                    )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "öppna laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    icon = R.drawable.ic_stir,
                    label = "Laga",
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onStartCookingClicked
                )
            } else {

                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "cookAndShare"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "öppna laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    text = stringResource(R.string.cook),
                    icon = R.drawable.ic_stir,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onStartCookingClicked
                )
            }
        }
    }
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "dela receptet",
                onClick = onShareClicked
            ),
        icon = R.drawable.ic_share,
        label = "Dela",
        variant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onShareClicked
    )
}

/**
 * The same switch as in CookAndShare, applied to the share control alone under its own shared key.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.ShareOnly(
    onShareClicked: () -> Unit,
    showScrollTopBar: Boolean,
) {
    SharedTransitionLayout {
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            if (it) {
                ButtonCircle(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(
                                key = "shareOnly"
                            ),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "dela receptet",
                            onClick = onShareClicked
                        ),
                    icon = R.drawable.ic_share,
                    label = "Dela",
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onShareClicked
                )
            } else {
                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "shareOnly"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "dela receptet",
                            onClick = onShareClicked
                        ),

                    text = stringResource(R.string.label_share),
                    icon = R.drawable.ic_share,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onShareClicked
                )
            }
        }
    }
}

/**
 * The same switch, applied to the save control with its state following isFavourite, followed by a
 * fixed share circle.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.SaveAndShare(
    onSaveClicked: () -> Unit,
    onShareClicked: () -> Unit,
    showScrollTopBar: Boolean,
    isFavourite: Boolean?
) {
    SharedTransitionLayout {
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            if (it) {
                ButtonCircle(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(
                                key = "saveAndShare"
                            ),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) {
                                "ta bort sparat recept"
                            } else {
                                "spara receptet"
                            },
                            onClick = onSaveClicked
                        ),
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    label = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    state = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onSaveClicked
                )
            } else {
                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "saveAndShare"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) {
                                "ta bort sparat recept"
                            } else {
                                "spara receptet"
                            },
                            onClick = onSaveClicked
                        ),
                    text = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onSaveClicked
                )
            }
        }
    }
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "dela receptet",
                onClick = onShareClicked
            ),
        icon = R.drawable.ic_share,
        label = "Dela",
        variant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onShareClicked
    )
}

/**
 * The note shown above the ingredients after the portion count was changed from the recipe's own;
 * a tap closes it for the rest of this screen.
 */
@Composable
private fun RecipeDetailFragment.PortionWarningText() {
    // clickable comes before padding, so the padded area is part of the tap target.
    Text(
        text = stringResource(R.string.recipe_portion_warning),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { viewModel.closePortionWarning() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
