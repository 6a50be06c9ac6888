/*
 * Shows a recipe as a landscape cooking view: ingredient rows and checkable steps are built from
 * the parent fragment's RecipeDetailViewModel, and each step's timers open a side drawer that
 * controls the chosen RecipeTimer. newInstance stores two flags in the arguments, and onCreateView
 * reads them into delegated fields. The orientation listener is enabled in onResume and disabled
 * in onPause. It reads the lock flag and releases the forced orientation once the device is turned
 * sideways with auto-rotate on. Turning the screen to portrait closes the view through the parent
 * unless the lock is still set, and timer clicks first check notification permission.
 */
package se.valsanix.handla.recipes

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeTimerOpen
import se.valsanix.handla.databinding.DialogEnableNotificationsBinding
import se.valsanix.handla.databinding.DialogUnableToOpenSettingsBinding
import se.valsanix.handla.databinding.FragmentCookingModeBinding
import se.valsanix.handla.databinding.ItemCookingIngredientHeaderBinding
import se.valsanix.handla.databinding.ItemIngredientCookingBinding
import se.valsanix.handla.databinding.ItemRecipeStepBinding
import se.valsanix.handla.databinding.ItemRecipeTimerBinding
import se.valsanix.handla.extensions.enlargeTouchArea
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.timer.RecipeTimer
import se.valsanix.handla.recipes.timer.RecipeTimerKlaxon
import se.valsanix.handla.recipes.timer.internalId
import se.valsanix.handla.utils.isAutoRotateOn

/**
 * Must be hosted as a child of a RecipeDetailFragment: the view model, the close button and
 * onConfigurationChanged all reach the parent fragment.
 */
@AndroidEntryPoint
class CookingModeFragment : Hilt_CookingModeFragment() {

    /**
     * Assigned in onCreateView; isDrawerOpen and closeDrawer read it, so calling them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: FragmentCookingModeBinding
    /**
     * Both flags use notNull delegates, so any read before onCreateView assigns them throws
     * IllegalStateException. When portraitOnly is true, the fragment requests landscape on create
     * and on resume.
     */
    private var portraitOnly by Delegates.notNull<Boolean>()
    /**
     * While true, onConfigurationChanged reports every new configuration as landscape. The
     * orientation listener sets it back to false once the device is physically held sideways.
     */
    internal var orientationLock by Delegates.notNull<Boolean>()

    /**
     * Held only so onPause and the settings failure path can dismiss the dialog; it is null when
     * no dialog is showing.
     */
    private var alertNotificationsSettings: AlertDialog? = null

    /**
     * Scoped to the parent fragment, so this fragment and the recipe detail screen share one
     * instance with the same ingredients, steps, portions and timers. requireParentFragment throws
     * if the fragment is not nested.
     */
    private val viewModel: RecipeDetailViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })
    override fun getScreenName(): String? {
        return "laga-läge"
    }

    /**
     * Created in onCreate, so it exists before onResume enables it and before onPause disables it.
     */
    private lateinit var orientationEventListener: OrientationEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Angles arrive as 0 to 359, or -1 when the device lies flat. Near 270 or 90 with
        // auto-rotate on and the lock set, the lock is cleared and the activity switches to SENSOR
        // so the system can rotate freely. Later events do nothing because the lock stays false.
        // The range check is exclusive: with epsilon 10, values 261 to 279 match 270, while 260
        // and 280 do not.
        orientationEventListener = object : OrientationEventListener(this.activity) {
            override fun onOrientationChanged(orientation: Int) {
                if (isWithinOrientationRange(orientation, 270)) {
                    if ((orientationLock) && (isAutoRotateOn(context))) {
                        orientationLock = false
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                } else if (isWithinOrientationRange(orientation, 90) && orientationLock) {
                    if (isAutoRotateOn(context)) {
                        orientationLock = false
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }

            // -1 means the orientation is unknown (device lying flat)
            fun isWithinOrientationRange(currentOrientation: Int, targetOrientation: Int, epsilon: Int = 10) =
                currentOrientation > targetOrientation - epsilon &&
                    currentOrientation < targetOrientation + epsilon &&
                    currentOrientation != -1
        }
    }

    companion object {
        const val TAG = "CookingModeFragment"
        private const val ARG_PORTRAIT_ONLY = "portraitOnly"
        private const val ARG_ORIENTATION_LOCK = "orientationLock"

        /**
         * Both keys are always written here, so the fallbacks in onCreateView apply only when the
         * fragment is built without any arguments bundle.
         */
        fun newInstance(portraitOnly: Boolean, orientationLock: Boolean) = CookingModeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_PORTRAIT_ONLY, portraitOnly)
                putBoolean(ARG_ORIENTATION_LOCK, orientationLock)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Landscape is requested again on every resume. The listener starts only after
        // onCreateView has set orientationLock, so its reads never hit the notNull delegate unset.
        if (portraitOnly) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }
        orientationEventListener.enable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The drawer include gets its own lifecycle owner so its bound LiveData updates. The
        // drawer starts locked closed, so it cannot be swiped open until a timer click unlocks it.
        bindings = FragmentCookingModeBinding.inflate(inflater, container, false).apply {
            timerDrawer.lifecycleOwner = viewLifecycleOwner
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CookingModeFragment.viewModel
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // getBoolean returns false for a missing key, so the `?: true` default is used only when
        // arguments is null.
        portraitOnly = arguments?.getBoolean(ARG_PORTRAIT_ONLY) ?: true
        orientationLock = arguments?.getBoolean(ARG_ORIENTATION_LOCK) ?: false

        if (portraitOnly) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }


        return bindings.root
    }

    override fun onPause() {
        super.onPause()

        // Dismissed here so the permission dialog does not stay open on top of the app when the
        // user comes back from system settings.
        alertNotificationsSettings?.dismiss()
        alertNotificationsSettings = null

        orientationEventListener.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationEventListener.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).setNavigationViewVisibility(false)

        // Every emission clears the container and rebuilds all headers and rows, so views never
        // pile up across portion changes.
        viewModel.ingredients().observe(viewLifecycleOwner) { groups ->
            bindings.ingredients.removeAllViews()
            if (!groups.isNullOrEmpty()) {
                // Counts only ingredients of unnamed groups. Those form one numbered sequence
                // across the whole list, while each named group numbers its own ingredients from
                // 1.
                val totalIngredientsCount = groups
                    .filter { it.groupName.isNullOrBlank() }
                    .flatMap { it.ingredients.orEmpty() }
                    .size

                groups.forEachIndexed { groupIndex, group ->
                    if (group.groupName.isNullOrBlank().not()) {
                        // Only a header that becomes the very first child gets explicit margins,
                        // given in raw pixels. Later headers keep the params from their layout.
                        if (bindings.ingredients.childCount == 0) {
                            val margins = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                setMargins(0, 8, 12, 8)
                            }
                            val layoutInflater = LayoutInflater.from(bindings.ingredients.context)
                            val header = ItemCookingIngredientHeaderBinding.inflate(
                                layoutInflater,
                                bindings.ingredients,
                                true)
                            header.title.apply {
                                text = group.groupName
                                layoutParams = margins
                            }
                        } else {
                            val layoutInflater = LayoutInflater.from(bindings.ingredients.context)
                            val header = ItemCookingIngredientHeaderBinding.inflate(
                                layoutInflater,
                                bindings.ingredients,
                                true)
                            header.title.text = group.groupName
                        }
                    }
                    val ingredients = group.ingredients.orEmpty()
                    // The quantity column is hidden for the whole group when every quantity is
                    // exactly 0f.
                    val showQuantity = ingredients.any { ingredient -> ingredient.quantity != 0f }
                    // Example: groups [unnamed with 3, "Sås" with 2, unnamed with 1] give a total
                    // of 4. For the third group the prior count is 3, so its ingredient is
                    // "Ingrediens 4 av 4". The second ingredient of "Sås" is "Ingrediens 2 av 2".
                    val priorIngredientsCount = groups
                        .take(groupIndex)
                        .filter { it.groupName.isNullOrBlank() }
                        .flatMap { it.ingredients.orEmpty() }
                        .size
                    ingredients.forEachIndexed { ingredientIndex, ingredient ->
                        val ingredientAbsoluteIndex = priorIngredientsCount + ingredientIndex + 1
                        val ingredientsCount = if (!group.groupName.isNullOrBlank()) {
                            ingredientIndex + 1
                        } else {
                            ingredientAbsoluteIndex
                        }

                        val totalNumberOfIngredients = if (!group.groupName.isNullOrBlank()) {
                            group.ingredients?.size ?: 0
                        } else {
                            totalIngredientsCount
                        }

                        val layoutInflater = LayoutInflater.from(bindings.ingredients.context)

                        val view = ItemIngredientCookingBinding.inflate(
                            layoutInflater,
                            bindings.ingredients,
                            true,
                        )
                        view.apply {
                            this.ingredient = ingredient
                            // The spoken label replaces the row's child texts for screen readers.
                            // It uses the position and total chosen above.
                            ingredientGroup.contentDescription = "Ingrediens $ingredientsCount av $totalNumberOfIngredients. ${ingredient.text}"
                            quantity.isVisible = showQuantity
                        }
                    }
                }
            }
            TransitionManager.beginDelayedTransition(bindings.ingredients)
        }

        // Step views are matched by index. A child that already exists only gets the new step
        // bound, so its timer rows and listeners stay from the first inflation.
        viewModel.steps().observe(viewLifecycleOwner) { steps ->
            if (!steps.isNullOrEmpty()) {
                steps.forEachIndexed { index, step ->
                    val totalNumberOfSteps = steps.size
                    val currentStep = index + 1
                    val view = bindings.steps.getChildAt(index)
                    if (view != null) {
                        DataBindingUtil.findBinding<ItemRecipeStepBinding>(view)?.apply {
                            cookingStep = step
                        }
                    } else {
                        val layoutInflater = LayoutInflater.from(context)
                        val recipeStep =
                            ItemRecipeStepBinding.inflate(layoutInflater, bindings.steps, true).apply {
                                // stateDescription needs API 30. Html.fromHtml turns the step's
                                // markup into plain text so the announcement carries no tags.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    checkBox.apply {
                                        val descriptionText: CharSequence =
                                            Html.fromHtml(step.step.description, 0)
                                        stateDescription = "Steg $currentStep av $totalNumberOfSteps. ${descriptionText}"
                                    }
                                }
                                cookingStep = step
                                // Lets taps on the surrounding row area reach the small checkbox.
                                checkBox.enlargeTouchArea(root)
                                lifecycleOwner = viewLifecycleOwner
                                // Cleared so that only this step's timers are added to a newly
                                // inflated row.
                                timers.removeAllViews()
                                step.timers.forEach { timer ->
                                    val binding = ItemRecipeTimerBinding.inflate(
                                        LayoutInflater.from(context),
                                        timers,
                                        true,
                                    ).apply {
                                        lifecycleOwner = viewLifecycleOwner
                                        this.timer = timer
                                    }

                                    // The time, icon and open button all do the same thing. With
                                    // permission granted, they log the open and show the manager's
                                    // timer for this internalId in the drawer. They then unlock
                                    // the drawer so it can also be swiped shut. Without permission
                                    // they show the settings prompt instead.
                                    binding.time.setOnClickListener {
                                        if (viewModel.hasNotificationPermission()) {
                                            logRecipeTimerOpen(
                                                timer.recipeId,
                                                timer.label,
                                                timer.sponsorship?.supplierId,
                                                timer.sponsorship?.supplierName
                                            )
                                            bindings.timer = viewModel.recipeTimerManager.timer(timer.internalId())
                                            bindings.drawerLayout.openDrawer(bindings.timerDrawer.root)
                                            bindings.drawerLayout.setDrawerLockMode(
                                                DrawerLayout.LOCK_MODE_UNDEFINED
                                            )
                                        } else {
                                            showEnableNotificationsDialog()
                                        }
                                    }
                                    binding.icon.setOnClickListener {
                                        if (viewModel.hasNotificationPermission()) {
                                            logRecipeTimerOpen(
                                                timer.recipeId,
                                                timer.label,
                                                timer.sponsorship?.supplierId,
                                                timer.sponsorship?.supplierName
                                            )
                                            bindings.timer = viewModel.recipeTimerManager.timer(timer.internalId())
                                            bindings.drawerLayout.openDrawer(bindings.timerDrawer.root)
                                            bindings.drawerLayout.setDrawerLockMode(
                                                DrawerLayout.LOCK_MODE_UNDEFINED
                                            )
                                        } else {
                                            showEnableNotificationsDialog()
                                        }
                                    }
                                    binding.open.setOnClickListener {
                                        if (viewModel.hasNotificationPermission()) {
                                            logRecipeTimerOpen(
                                                timer.recipeId,
                                                timer.label,
                                                timer.sponsorship?.supplierId,
                                                timer.sponsorship?.supplierName
                                            )
                                            bindings.timer = viewModel.recipeTimerManager.timer(timer.internalId())
                                            bindings.drawerLayout.openDrawer(bindings.timerDrawer.root)
                                            bindings.drawerLayout.setDrawerLockMode(
                                                DrawerLayout.LOCK_MODE_UNDEFINED
                                            )
                                        } else {
                                            showEnableNotificationsDialog()
                                        }
                                    }

                                    // On MISSED, the alarm sound starts, the drawer opens if
                                    // hidden and switches to this timer, and the drawer icon
                                    // starts wobbling. The wobble goes between 5 and -5 degrees
                                    // every 150 ms, repeating without end. The animator is kept in
                                    // the icon's tag so a later state change can cancel it.
                                    timer.state.observe(viewLifecycleOwner) {
                                        if (it == RecipeTimer.State.MISSED) {
                                            RecipeTimerKlaxon.start(requireContext())
                                            if (bindings.drawerLayout.isDrawerVisible(bindings.timerDrawer.root)
                                                    .not()
                                            ) {
                                                bindings.drawerLayout.openDrawer(bindings.timerDrawer.root)
                                            }
                                            bindings.timer = viewModel.recipeTimerManager.timer(timer.internalId())
                                            bindings.timerDrawer.timerIcon.apply {
                                                val animation = ObjectAnimator.ofFloat(
                                                    bindings.timerDrawer.timerIcon,
                                                    "rotation",
                                                    5f,
                                                    -5f
                                                ).apply {
                                                    repeatCount = ObjectAnimator.INFINITE
                                                    repeatMode = ObjectAnimator.REVERSE
                                                    duration = 150
                                                    start()
                                                }
                                                tag = animation
                                            }
                                        } else {
                                            (bindings.timerDrawer.timerIcon.tag as ObjectAnimator?)?.cancel()
                                            bindings.timerDrawer.timerIcon.rotation = 0f
                                            // Only this step's timers are checked, so the alarm
                                            // keeps sounding while another of the step's timers is
                                            // still missed.
                                            val missedTimers = step.timers.any {
                                                it.currentState == RecipeTimer.State.MISSED
                                            }
                                            if (missedTimers.not()) {
                                                RecipeTimerKlaxon.stop()
                                            }
                                        }
                                    }
                                }

                                checkBox.setOnClickListener {
                                    viewModel.setChecked(step)
                                }
                                this.root.setOnClickListener {
                                    viewModel.setChecked(step)
                                }
                            }
                    }
                }
            }

        }
        // Closing the drawer locks it shut again. A stopped timer that has partly run, meaning its
        // remaining time differs from its length, is reset to its full length so it reopens fresh.
        bindings.drawerLayout.addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                bindings.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                bindings.timer?.let {
                    if (it.currentState == RecipeTimer.State.STOPPED) {
                        if (it.length != it.remainingTime) {
                            it.reset()
                        }
                    }
                }
            }
        })

        // The parent gets the current auto-rotate setting so it can decide how to restore
        // orientation when leaving.
        bindings.imageClose.setOnClickListener {
            (parentFragment as RecipeDetailFragment).onBackButtonPressed(isAutoRotateOn(context))
        }

        // Running or missed timers are paused. Any other state starts the timer and closes the
        // drawer, unless the remaining time is negative; then the timer is only reset, and a
        // second press starts it.
        bindings.timerDrawer.button.setOnClickListener {
            bindings.timer?.let {
                if (it.currentState != RecipeTimer.State.RUNNING && it.currentState != RecipeTimer.State.MISSED) {
                    if (it.remainingTime < 0) {
                        it.reset()
                    } else {
                        it.start()
                        bindings.drawerLayout.closeDrawer(bindings.timerDrawer.root)
                    }
                } else {
                    it.pause()
                }
            }
        }

        // Read once when the view is created. With accessibility on, the icon is hidden and the
        // duration moves down 24 pixels to fill its place.
        if (viewModel.accessibility().value == true) {
            bindings.timerDrawer.timerIcon.visibility = View.GONE
            val duration: TextView = bindings.timerDrawer.duration
            val params = duration.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 24
            duration.layoutParams = params
        }

        // Portion changes go through the view model. Its ingredients LiveData then emits again and
        // the list above is rebuilt.
        bindings.increment.setOnClickListener {
            viewModel.incrementPortion()
        }
        bindings.decrement.setOnClickListener {
            viewModel.decrementPortion()
        }
        bindings.drawerLayout.requestFocus()
    }

    /**
     * The positive button opens this app's system details page by package URI, where notification
     * access can be granted. Negative and cancel only close the dialog.
     */
    private fun showEnableNotificationsDialog() {
        val binding: DialogEnableNotificationsBinding = DialogEnableNotificationsBinding.inflate(
            LayoutInflater.from(context)
        )
        val wrapper = ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        alertNotificationsSettings = MaterialAlertDialogBuilder(wrapper).apply {
            setView(binding.root)
            setPositiveButton(R.string.cooking_timer_enable_notifications_action) { _, _ ->
                try {
                    startActivity(Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:" + requireContext().packageName)
                    })
                } catch (ex: Exception) {
                    // If no activity can handle the settings intent, the prompt is dismissed and a
                    // plain explanation with an OK button is shown instead.
                    alertNotificationsSettings?.dismiss()
                    showUnableToShowSettingsDialog()
                }
            }
            setNegativeButton(R.string.label_avbryt) { _, _ -> }
            setOnCancelListener { }
        }.create()
        alertNotificationsSettings?.show()
    }

    /**
     * Not stored in a field, so onPause does not dismiss this dialog.
     */
    private fun showUnableToShowSettingsDialog() {
        val binding: DialogUnableToOpenSettingsBinding =
            DialogUnableToOpenSettingsBinding.inflate(LayoutInflater.from(context))
        val wrapper = ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        MaterialAlertDialogBuilder(wrapper).setView(binding.root).setPositiveButton(R.string.ok_label) { _, _ -> }.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // While locked, the configuration is rewritten to landscape before super sees it, so the
        // portrait check below cannot close the view until the listener clears the lock.
        if (orientationLock) {
            newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
        }
        super.onConfigurationChanged(newConfig)
        // In portrait with auto-rotate on, the user has turned the device upright, so cooking mode
        // is left through the parent's back handling.
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait && isAutoRotateOn(context)) {
            (parentFragment as RecipeDetailFragment).onBackButtonPressed(isAutoRotateOn(context))
        }
    }

    /**
     * Both helpers let the parent check for and close the timer drawer, for example on back. They
     * need the view to exist because they read bindings.
     */
    fun isDrawerOpen(): Boolean = bindings.drawerLayout.isDrawerOpen(bindings.timerDrawer.root)

    fun closeDrawer() = bindings.drawerLayout.closeDrawer(bindings.timerDrawer.root)
}
