package se.valsanix.handla.recipes

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOpenRateRecipe
import se.valsanix.handla.analytics.logOfferSelect
import se.valsanix.handla.analytics.logRecipeTimerOpen
import se.valsanix.handla.analytics.logSponsoredAdView
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.ItemRecipeStepBinding
import se.valsanix.handla.databinding.ItemRecipeTimerBinding
import se.valsanix.handla.extensions.enlargeTouchArea
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.OfferOnRecipeWithBottomSheet
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.recipes.timer.RecipeTimer
import se.valsanix.handla.recipes.timer.RecipeTimerKlaxon
import se.valsanix.handla.recipes.timer.internalId
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant

@AndroidEntryPoint
class RecipeDetailFragment : RecipeStepsTopBarRecipesFragment(), BackPressedListener, SnackBarRoot {

    private var firstAnimation = false
    private lateinit var bindings: FragmentRecipeDetailsBinding
    /**
     * Armed when the header scrolls out of view. A sponsored view is logged only when the header
     * comes back into view after leaving it, and the initial false means the first display is not
     * logged.
     */
    private var logSponsor = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll view takes focus ahead of its children, so a focusable child does not get
        // focus first.
        bindings.scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        bindings.scrollView.isFocusable = true
        bindings.scrollView.isFocusableInTouchMode = true

        enablePaging(true)

        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        bindings.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            val recipe = viewModel.recipe().value
            // Recipes without sponsorship, or not loaded yet, skip the visibility check entirely.
            val sponsorship = recipe?.details?.sponsorship ?: return@OnScrollChangeListener

            val rect = Rect()
            v?.getHitRect(rect)
            // false i de fall vi inte ser recipeheadern
            val isRecipeHeaderVisible = bindings.header.links.getLocalVisibleRect(rect)
            if (isRecipeHeaderVisible) {
                if (logSponsor) {
                    val recipeId = recipe.id
                    val recipeTitle = recipe.title ?: ""
                    val supplierName = sponsorship.supplierName ?: "N/A"
                    logSponsoredAdView(
                        recipeId,
                        recipeTitle,
                        supplierName,
                        sponsorship.supplierId
                    )
                    // Disarm so one return of the header logs exactly one view.
                    logSponsor = false
                }
            } else {
                logSponsor = true
            }
        })

        // Variant D hides the inline cooking-mode section; every other variant starts cooking mode
        // with the "under recept" source.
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

        bindings.manageRecipeModalBottomSheet.setContent {
            val saveRecipeAddedToShoppingList = viewModel.saveRecipeAddedToShoppingListState

            // Remembered per fragment so recomposition keeps the same callback. Dismissing maps
            // each manage-recipe state to its save-recipe counterpart, which opens the save sheet
            // below.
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
            saveRecipeAddedToShoppingListDialog(state = saveRecipeAddedToShoppingList, onDismiss = onDismiss)

            manageRecipeBottomSheet(
                state = viewModel.manageRecipeState,
                onManageRecipe = this@RecipeDetailFragment::onManageRecipeAction,
                onSaveRecipeAddedToShoppingList = { viewModel.setSaveRecipeAddedToShoppingListState(it) },
            )
        }

        bindings.saveRecipeModalBottomSheet.setContent {
            RecipeNavigationEffect()

            // Shows the sheet driven by manageSaveRecipeState, which the dismiss callback above
            // sets.
            manageSaveRecipeSheet(viewModel.manageSaveRecipeState)
        }

        // Collection is tied to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            shoppingListBottomSheetViewModel.composeSnackbar.collect { shoppingList ->
                showShoppingListSnackbar(shoppingList)
            }
        }

        bindings.recEngineOfferCard.setOnClickListener {
            MainActivity.getMainActivity(context)?.let {
                viewModel.recipe().value?.let { recipe ->
                    viewModel.recEngineOfferState.value?.let { recEngineOfferState ->
                        val (storeOffer, storeType, storeId) = recEngineOfferState
                        // Offer ids that are not numeric are logged as -1, so the select event is
                        // still sent.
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

        // Needed for the layout's LiveData bindings to update with the view lifecycle.
        bindings.lifecycleOwner = viewLifecycleOwner
        bindings.viewModel = viewModel

        val dividerItemDecoration = DividerItemDecoration(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.divier_recipe_comment
            ), 1
        )
        bindings.comments.addItemDecoration(dividerItemDecoration)
        bindings.comments.adapter = RecipeCommentAdapter(viewModel)
        // The comment icon becomes clickable only after comments have been emitted. Collapsing the
        // app bar first keeps the anchor from being scrolled under it.
        viewModel.comments().observe(viewLifecycleOwner) {
            bindings.header.recipeCommentIcon.setOnClickListener {
                bindings.appBarLayout.setExpanded(false)
                scrollToAnchorLink(bindings.scrollView, bindings.userCommentRoot)
            }
        }

        setupAnchorLinks()
        setupAccessibility()

        viewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }

        // Once the write-comment icon has been scrolled into view, similar recipes are shown and
        // stay visible.
        bindings.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val rect = Rect()
            bindings.scrollView.getHitRect(rect)
            if (bindings.writeCommentsIcon.getLocalVisibleRect(rect)) {
                // scaleView runs once per true value; the flag is reset right after.
                if (firstAnimation) {
                    scaleView(bindings.writeCommentsIcon)
                    firstAnimation = false
                }
                bindings.similarRecipes.similarRecipes.visibility = View.VISIBLE
            }
        }

        // Any error replaces the spinner with the empty state.
        viewModel.errors().observe(viewLifecycleOwner) {
            bindings.progressBar.visibility = View.GONE
            bindings.emptyState.visibility = View.VISIBLE
        }

        // portionsAccessibility is nullable, so these listeners exist only where the layout has
        // it. Increment also turns accessibility mode off; decrement does not.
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

        // Waits for the first layout of the app bar, then removes itself so addOffsetListener runs
        // once, after the bar has its size.
        bindings.appBarLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                bindings.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                addOffsetListener()
            }
        })

        // Returning true consumes every touch, so the bar cannot be changed directly; releasing a
        // touch opens the rating sheet instead.
        bindings.header.ratingBar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRatingBottomSheet("ovanför")
            }
            true
        }

        // Existing step views are reused by index and only rebound to the new step, so listeners,
        // timers and the accessibility text are attached only when a row is first inflated.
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

                        // Taps anywhere on the row hit the checkbox.
                        binding.checkBox.enlargeTouchArea(binding.root)
                        // stateDescription needs API 30. For the second of five steps it reads
                        // "Steg 2 av 5. " followed by the description with its HTML tags stripped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val spanned = Html.fromHtml(step.step.description, 0)
                            binding.checkBox.stateDescription =
                                "Steg ${index + 1} av ${steps.size}. $spanned"
                        }

                        binding.lifecycleOwner = viewLifecycleOwner

                        // Clears the timer container before one view is inflated per timer.
                        binding.timers.removeAllViews()
                        step.timers.forEach { timer ->

                            val timerBinding = ItemRecipeTimerBinding.inflate(
                                LayoutInflater.from(context),
                                binding.timers, true
                            )
                            timerBinding.lifecycleOwner = viewLifecycleOwner
                            timerBinding.timer = timer

                            // One listener is shared by the time, icon and open views. Without
                            // notification permission the permission dialog is shown instead of a
                            // timer sheet.
                            val openTimerSheetListener = { _: View ->
                                if (viewModel.hasNotificationPermission()) {
                                    logRecipeTimerOpen(
                                        timer.recipeId,
                                        timer.label,
                                        timer.sponsorship?.supplierId,
                                        timer.sponsorship?.supplierName
                                    )
                                    // The accessible sheet replaces the normal one when
                                    // accessibility mode is on; showNow adds it synchronously.
                                    if (viewModel.accessibility().value == true) {
                                        RecipeTimerSheetAccessibleFragment.newInstance(
                                            timer.internalId()
                                        ).showNow(
                                            parentFragmentManager,
                                            "RecipeTimerSheetAccessibleFragment"
                                        )
                                    } else {
                                        RecipeTimerSheetFragment.newInstance(timer.internalId())
                                            .showNow(
                                                parentFragmentManager,
                                                "RecipeTimerSheetFragment"
                                            )
                                    }
                                } else {
                                    showEnableNotificationsDialog()
                                }
                            }

                            timerBinding.time.setOnClickListener(openTimerSheetListener)
                            timerBinding.icon.setOnClickListener(openTimerSheetListener)
                            timerBinding.open.setOnClickListener(openTimerSheetListener)

                            // The timer follows the view lifecycle, so it stops observing when the
                            // view is destroyed.
                            viewLifecycleOwner.lifecycle.addObserver(timer)

                            timer.state.observe(viewLifecycleOwner) { state ->
                                when (state) {
                                    RecipeTimer.State.MISSED -> {
                                        RecipeTimerKlaxon.start(requireContext())

                                        // A missed timer opens its sheet unless a
                                        // RecipeTimerSheetFragment is already shown or cooking
                                        // mode is open, so the alarm does not stack a second sheet
                                        // on top.
                                        if (
                                            !(
                                                parentFragmentManager.findFragmentByTag(
                                                    "RecipeTimerSheetFragment"
                                                ) != null ||
                                                    childFragmentManager.findFragmentByTag(
                                                        "CookingModeFragment"
                                                    ) != null
                                                )
                                        ) {
                                            if (viewModel.accessibility().value == true) {
                                                RecipeTimerSheetAccessibleFragment.newInstance(
                                                    timer.internalId()
                                                ).show(
                                                    parentFragmentManager,
                                                    "RecipeTimerSheetAccessibleFragment"
                                                )
                                            } else {
                                                RecipeTimerSheetFragment.newInstance(timer.internalId())
                                                    .show(
                                                        parentFragmentManager,
                                                        "RecipeTimerSheetFragment"
                                                    )
                                            }
                                        }
                                    }

                                    else -> {
                                        // Stops the klaxon only when no timer in this step is
                                        // still MISSED; timers in other steps are not checked
                                        // here.
                                        if (step.timers.none { it.currentState == RecipeTimer.State.MISSED }) {
                                            RecipeTimerKlaxon.stop()
                                        }
                                    }
                                }
                            }
                        }

                        val checkAction = { _: View -> viewModel.setChecked(step) }
                        binding.checkBox.setOnClickListener(checkAction)
                        binding.step.setOnClickListener(checkAction)
                    }
                }
            }
        }

        // Consumes touches like the header rating bar, and also logs the open with the same source
        // label as the sheet.
        bindings.ratingBarInCommentSection.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRatingBottomSheet("nedanför recept")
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

        // One-shot observer: screen arguments are set from the first non-null recipe, then it
        // detaches. Null emissions leave it attached.
        viewModel.recipe().observe(
            viewLifecycleOwner,
            object : Observer<RecipeV2.Recipe?> {

                override fun onChanged(recipe: RecipeV2.Recipe?) {
                    recipe?.let {
                        setScreenArguments(
                            bundleOf(
                                "RecipeId" to it.id,
                                "RecipeName" to it.title
                            )
                        )
                        viewModel.recipe().removeObserver(this)
                    }
                }
            }
        )
    }
}
