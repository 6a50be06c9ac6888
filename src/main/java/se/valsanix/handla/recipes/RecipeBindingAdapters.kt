/*
 * Data binding adapters that turn recipe data into text, images and child views. Generated binding
 * code calls them with the bound values, and each writes straight into the view it receives. The
 * list adapters rebuild or reuse rows inflated from item bindings. Those rows get click handlers
 * that log analytics events and navigate through MainActivity or report to RecipeDetailViewModel,
 * plus Swedish accessibility descriptions. The object holds no fields, so no state carries over
 * between calls.
 */
package se.valsanix.handla.recipes

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import se.valsanix.handla.ImageRes
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeSourceLinkClick
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.databinding.ItemRecipeBuffeLinkAccessibilityBinding
import se.valsanix.handla.databinding.ItemRecipeBuffeLinkBinding
import se.valsanix.handla.databinding.ItemRecipeIngredientBinding
import se.valsanix.handla.databinding.ItemRecipeIngredientHeaderBinding
import se.valsanix.handla.databinding.ItemRecipeMatkassenLinkAccessibilityBinding
import se.valsanix.handla.databinding.ItemRecipeMatkassenLinkBinding
import se.valsanix.handla.databinding.ItemSimilarRecipeBinding
import se.valsanix.handla.databinding.ItemSponsoredRecipeBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.recipes.api2.RecipeV2.IngredientGroup
import se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem
import se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.utils.accessibility.setActionLabelBrowser

/**
 * List name sent with the favorite toggle and with the select-recipe analytics event from
 * similar-recipe rows.
 */
private const val LIST_NAME = "liknande recept"

object RecipeBindingAdapters {

    @JvmStatic
    @BindingAdapter("formatTimerLength")
    fun bindTimerLength(view: TextView, timePeriod: Long) {
        // Below one hour, shows whole minutes, truncated. Otherwise splits the value into whole
        // hours plus leftover minutes. For example, 5,400,000 ms gives moduloMin 1,800,000, so
        // hours 1 and minutes 30 go to the hour-minute string. 7,200,000 ms has no remainder and
        // uses the hours-only string. Negative values also take the minutes branch.
        view.text = when {
            timePeriod < TimeUnit.HOURS.toMillis(1) ->
                view.context.getString(R.string.btn_open_timer_minutes, TimeUnit.MILLISECONDS.toMinutes(timePeriod))

            else -> {
                val moduloMin = timePeriod % TimeUnit.HOURS.toMillis(1)
                val hours = TimeUnit.MILLISECONDS.toHours(timePeriod - moduloMin)
                if (moduloMin > 0) {
                    view.context
                        .getString(R.string.btn_open_timer_hour_minute, hours, TimeUnit.MILLISECONDS.toMinutes(moduloMin))
                } else {
                    view.context.getString(R.string.btn_open_timer_hours, hours)
                }
            }
        }
    }

    /**
     * With requireAll = false, the image can be bound without a progress bar or corner radius; the
     * missing ones arrive as null.
     */
    @JvmStatic
    @BindingAdapter(value = ["recipeImage", "progress", "cornerRadius"], requireAll = false)
    fun bindRecipeImage(
        imageView: ImageView,
        imageUrl: String?,
        progressBar: ProgressBar?,
        radius: Float?
    ) {
        // A null URL leaves the image view and the progress bar as they are. The callback given to
        // loadImage hides the progress bar when one is bound. The radius is truncated to an Int.
        imageUrl?.let {
            ImageRes.loadImage(
                imageView,
                it,
                R.drawable.ic_placeholder_images,
                radius?.toInt()
            ) {
                progressBar?.setGone()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("formatDuration")
    fun bindDuration(view: TextView, timePeriod: Long) {
        // Adds a minus sign for negative values, and adds 00: below one hour because
        // formatElapsedTime then writes only minutes and seconds. The magnitude is what gets
        // formatted. For example, −90,000 ms becomes -00:01:30 and 3,723,000 ms becomes 1:02:03.
        view.text = "${if (timePeriod < 0) "-" else ""}${if (timePeriod < TimeUnit.HOURS.toMillis(1)) "00:" else ""}" +
            if (timePeriod < 0) {
                DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(abs(timePeriod)))
            } else {
                DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(timePeriod))
            }
    }

    @JvmStatic
    @BindingAdapter("ingredients")
    fun bindIngredients(viewGroup: LinearLayout, items: List<IngredientGroup>?) {
        // Clears every row first, so each call rebuilds the whole list from items; null or empty
        // items leave the layout empty.
        viewGroup.removeAllViews()
        if (!items.isNullOrEmpty()) {
            // Groups are laid out in order. Each has a header, only when its name is non-blank,
            // followed by one row per ingredient. Inflating with attach set to true adds each view
            // to the layout at once, in this order.
            items.forEachIndexed { index, ingredientGroup ->
                if (!ingredientGroup.groupName.isNullOrBlank()) {
                    val ingredientGroupHeaderBinding = ItemRecipeIngredientHeaderBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        true
                    )
                    ingredientGroupHeaderBinding.title.text = ingredientGroup.groupName
                }

                // Quantity visibility is decided per group. If any ingredient in the group has a
                // non-zero quantity, every row in that group shows the quantity view; otherwise
                // all of them hide it.
                val showQuantity = ingredientGroup.ingredients.orEmpty().any { it.quantity != 0F }
                ingredientGroup.ingredients.orEmpty().forEachIndexed { i, ingredientItem ->
                    val ingredientGroupBinding = ItemRecipeIngredientBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        true
                    )
                    // Both counts span every group, so rows are numbered across the whole recipe
                    // rather than within their own group.
                    fun numberOfIngredients(): Int = items.sumBy { it.ingredients.orEmpty().size }
                    fun Int.numberOfPredecessorIngredients(): Int = items
                        .take(this)
                        .sumBy { it.ingredients.orEmpty().size }
                    ingredientGroupBinding.ingredient = ingredientItem
                    // The position is the index within the group, plus the ingredient count of all
                    // earlier groups, plus one. With groups of 3 and 2 ingredients, the first row
                    // of the second group reads Ingrediens 4 av 5.
                    ingredientGroupBinding.ingredientGroup.contentDescription = "Ingrediens ${i + index.numberOfPredecessorIngredients() + 1} av ${numberOfIngredients()}. ${ingredientItem.text}"
                    ingredientGroupBinding.quantity.visibility = if (showQuantity) View.VISIBLE else View.GONE
                }
            }
        }

        TransitionManager.beginDelayedTransition(viewGroup)
    }

    @JvmStatic
    @BindingAdapter("formatIngredient")
    fun bindIngredient(view: TextView, ingredientItem: IngredientItem) {
        // Visibility is reset first because the view may have been hidden for a zero quantity on
        // an earlier binding and must reappear for a non-zero one.
        view.visibility = View.VISIBLE
        view.text = when {
            ingredientItem.quantity == 0F -> {
                view.visibility = View.GONE
                ""
            }
            else -> {
                // Removes the ingredient name from the full text and trims trailing space, leaving
                // the amount. A bare number whose unit is an empty string gets st appended. For
                // example, text 2 ägg with ingredient ägg and an empty unit becomes 2 st. A null
                // unit skips the suffix, and a null text sets null text.
                ingredientItem.text?.replace(ingredientItem.ingredient ?: "", "")?.trimEnd()?.let {
                    if (TextUtils.isDigitsOnly(it) && ingredientItem.unit?.isEmpty() == true) "$it st" else it
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("difficulty")
    fun bindDifficulty(view: ImageView, difficulty: String?) {
        // A null difficulty leaves the current image in place. Any value other than the two names,
        // including unknown ones, gets the level 3 icon.
        if (difficulty != null) {
            when {
                difficulty == "Enkel" -> {
                    view.setImageResource(R.drawable.ic_level_1)
                }
                difficulty == "Medel" -> {
                    view.setImageResource(R.drawable.ic_level_2)
                }
                else -> {
                    view.setImageResource(R.drawable.ic_level_3)
                }
            }
        }
    }

    /**
     * With requireAll = true, this runs only when all three attributes are bound. Rows are reused
     * by child index and only their recipe is updated; rows past the end of the list are removed.
     * Listeners and accessibility delegates are set once, when a row is inflated, and read the
     * row's current recipe.
     */
    @JvmStatic
    @BindingAdapter(value = ["moreLikeThisRecipes", "source", "viewModel"], requireAll = true)
    fun bindMoreLikeThisRecipes(
        viewGroup: ViewGroup,
        items: List<MoreLikeThis>?,
        source: Recipe?,
        viewModel: RecipeDetailViewModel?
    ) {
        // A null list leaves the existing rows untouched.
        if (items != null) {
            val context = viewGroup.context
            // Surplus rows are dropped from the end first, so child indices line up with item
            // indices for the reuse below.
            if (viewGroup.childCount > items.size) {
                viewGroup.removeViews(items.size, viewGroup.childCount - items.size)
            }
            items.mapIndexed { index, moreLikeThis ->

                DataBindingUtil.findBinding<ItemSimilarRecipeBinding>(viewGroup.getChildAt(index))?.apply {
                    this.recipe = moreLikeThis
                } ?: run {
                    ItemSimilarRecipeBinding.inflate(
                        LayoutInflater.from(context),
                        viewGroup,
                        true
                    ).apply {
                        recipe = moreLikeThis

                        // Sends the row's current recipe, treating a missing isSaved as false. The
                        // viewModel used is the one passed to the call that inflated this row.
                        recipeFavorite.setOnClickListener {
                            this.recipe!!.let { recipe ->
                                viewModel?.onHeartClicked(
                                    recipe.id,
                                    recipe.title,
                                    recipe.isSaved ?: false,
                                    LIST_NAME
                                )
                            }
                        }

                        // With commentCount 3, the comment group is described as Receptet har 3
                        // kommentarer.
                        ViewCompat.setAccessibilityDelegate(
                            commentGroup,
                            object : AccessibilityDelegateCompat() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfoCompat
                                ) {
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    info.contentDescription = "Receptet har ${
                                        recipe!!.commentCount
                                    } kommentarer"
                                }
                            }
                        )

                        ViewCompat.setAccessibilityDelegate(
                            recipeRatingGroup,
                            object : AccessibilityDelegateCompat() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfoCompat
                                ) {
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    // With averageRating 4.5 and numberOfUserRatings 12, this
                                    // reads Receptet har 4.5 av 5 stjärnor. Med 12 röster.
                                    info.contentDescription = "Receptet har ${
                                        recipe!!.averageRating
                                    } av 5 stjärnor. Med ${
                                        recipe!!.numberOfUserRatings
                                    } röster."
                                }
                            }
                        )

                        ViewCompat.setAccessibilityDelegate(
                            recipeFavorite,
                            object : AccessibilityDelegateCompat() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfoCompat
                                ) {
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    // Read each time node info is built, so the description
                                    // follows the current favorite state and recipe.
                                    val contentDescription = if (recipeFavorite.isActivated) {
                                        viewGroup.context?.getString(
                                            R.string.accessibility_favorite_recipe_selected,
                                            recipe!!.title
                                        )
                                    } else {
                                        viewGroup.context?.getString(
                                            R.string.accessibility_favorite_recipe_unselected,
                                            recipe!!.title
                                        )
                                    }

                                    // The added action's label follows the heart's activated
                                    // state: Avmarkera when activated, Markera otherwise.
                                    val buttonText = if (recipeFavorite.isActivated) {
                                        "Avmarkera"
                                    } else {
                                        "Markera"
                                    }

                                    info.contentDescription = contentDescription
                                    info.addAction(
                                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, buttonText)
                                    )
                                }
                            }
                        )

                        root.setOnClickListener {
                            // Reads the binding's current recipe, so a reused row opens and logs
                            // the recipe it now shows.
                            val recipe = this.recipe!!
                            MainActivity.getMainActivity(it.context)?.navigateTo(
                                RecipeDetailFragment.newInstance(recipe.id),
                                RecipeDetailFragment.TAG
                            )
                            // The select-recipe event is logged only when the call that inflated
                            // this row had a source recipe. Navigation happens either way, but
                            // only when getMainActivity returns an activity.
                            if (source != null) {
                                logSelectRecipe(recipe.id, recipe.title, LIST_NAME)
                            }
                        }

                        // Each click installs a plain accessibility delegate on recipeMore, then
                        // passes the id of the row's current recipe to the view model.
                        recipeMore.setOnClickListener {
                            ViewCompat.setAccessibilityDelegate(
                                recipeMore,
                                object : AccessibilityDelegateCompat() {}
                            )
                            viewModel?.onMoreLikeThisRecipeMoreMenuClicked(this.recipe!!.id)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["recipeLinks", "accessibilityEnabled"], requireAll = false)
    fun bindRecipeLinks(view: ViewGroup, recipe: Recipe?, isAccessibilityEnabled: Boolean?) {
        // Clears previous links so each call rebuilds them; a null recipe or null details leaves
        // the container empty.
        view.removeAllViews()
        // Inside apply, the id and title used by the log helpers below are this recipe's.
        recipe?.apply {
            details?.let { details ->
                if (details.sponsorship == null) {
                    details.buffe?.let { buffe ->
                        // Latest edition, ordered by year followed by edition number
                        buffe.editions?.maxWithOrNull(compareBy({ it.year }, { it.number }))?.let { edition ->
                            val buffeLinkBinding = ItemRecipeBuffeLinkBinding.inflate(
                                LayoutInflater.from(view.context),
                                view,
                                true
                            )
                            val buffeAccessibilityLinkBinding = ItemRecipeBuffeLinkAccessibilityBinding.inflate(
                                LayoutInflater.from(view.context),
                                view,
                                true
                            )
                            buffeLinkBinding.edition = edition
                            buffeAccessibilityLinkBinding.edition = edition
                            // Both variants are inflated, and the accessibility flag decides which
                            // one is hidden. True shows only the accessibility variant, false
                            // shows only the plain one, and null leaves both visible.
                            buffeLinkBinding.root.visibility = if (isAccessibilityEnabled == true) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            buffeAccessibilityLinkBinding.root.visibility = if (isAccessibilityEnabled == false) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }

                            buffeLinkBinding.link.setActionLabelBrowser()
                            buffeAccessibilityLinkBinding.link.setActionLabelBrowser()
                            // Navigation goes to the URL from the recipe data, while the analytics
                            // event records the fixed link below.
                            val buffeUrl = buffe.url
                            val buffeLink =
                                "https://www.grocer.example/buffe/?utm_source=grocer-app&utm_medium=referral&utm_campaign=recept&utm_content=buff%C3%A9"

                            // Shared by both variants, so a click on either logs the same event
                            // before navigating. Navigation is skipped when getMainActivity
                            // returns null.
                            fun logBuffeLinkClick() {
                                logRecipeSourceLinkClick(
                                    id,
                                    title,
                                    "buffé",
                                    buffeLink
                                )
                            }
                            buffeAccessibilityLinkBinding.link.setOnClickListener {
                                logBuffeLinkClick()
                                MainActivity.getMainActivity(view.context)?.navigateToTarget(buffeUrl)
                            }
                            buffeLinkBinding.link.setOnClickListener {
                                logBuffeLinkClick()
                                MainActivity.getMainActivity(view.context)?.navigateToTarget(buffeUrl)
                            }
                        }
                    }
                    // Runs independently of the Buffé block, so a recipe can show both links, with
                    // Buffé first.
                    details.groceryBags?.let { groceryBags ->
                        // Latest bag, ordered by year followed by week number
                        groceryBags.bags?.maxWithOrNull(compareBy({ it.year }, { it.weekNumber }))?.let { groceryBag ->
                            val groceryBagBinding = ItemRecipeMatkassenLinkBinding.inflate(
                                LayoutInflater.from(view.context),
                                view,
                                true
                            )
                            val accessibilityGroceryBagBinding = ItemRecipeMatkassenLinkAccessibilityBinding.inflate(
                                LayoutInflater.from(view.context),
                                view,
                                true
                            )
                            groceryBagBinding.groceryBag = groceryBag
                            accessibilityGroceryBagBinding.groceryBag = groceryBag
                            // Same visibility rule as the Buffé pair: the flag hides one variant,
                            // and null shows both.
                            groceryBagBinding.root.visibility = if (isAccessibilityEnabled == true) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            accessibilityGroceryBagBinding.root.visibility =
                                if (isAccessibilityEnabled == false) View.GONE else View.VISIBLE
                            groceryBagBinding.link.setActionLabelBrowser()
                            accessibilityGroceryBagBinding.link.setActionLabelBrowser()
                            // The URL comes from the groceryBags container, not from the chosen
                            // bag, so the latest bag only affects what the link displays.
                            val groceryBagUrl = groceryBags.url
                            val groceryBagLink =
                                "https://www.grocer.example/handla-online/grocer-matkassen/?utm_source=grocer-app&utm_medium=referral&utm_campaign=recept&utm_content=grocers%20matkasse"

                            fun logGroceryKitsLinkClick() {
                                logRecipeSourceLinkClick(
                                    id,
                                    title,
                                    "grocers matkasse",
                                    groceryBagLink
                                )
                            }
                            accessibilityGroceryBagBinding.link.setOnClickListener {
                                logGroceryKitsLinkClick()
                                MainActivity.getMainActivity(view.context)?.navigateToTarget(groceryBagUrl)
                            }
                            groceryBagBinding.link.setOnClickListener {
                                logGroceryKitsLinkClick()
                                MainActivity.getMainActivity(view.context)?.navigateToTarget(groceryBagUrl)
                            }
                        }
                    }
                } else {
                    // The sponsorship card replaces both source links and ignores the
                    // accessibility flag.
                    val sponsoredRecipeBinding = ItemSponsoredRecipeBinding.inflate(
                        LayoutInflater.from(view.context),
                        view,
                        true
                    )
                    sponsoredRecipeBinding.sponsorship = details.sponsorship
                }
            }
        }
    }
}
