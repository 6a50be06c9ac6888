package se.valsanix.handla.recipes

import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding

@AndroidEntryPoint
class RecipeDetailFragment: Fragment(), BackPressedListener, SnackBarRoot {

	private lateinit var bindings: FragmentRecipeDetailsBinding

	private fun setupAccessibility(){
		val fontScale = resources.configuration.fontScale
		// Ratio of the current density to the device's default, so it grows when the user enlarges
		// display size: 504 / 420 = 1.2 switches layouts, while 480 / 420 ≈ 1.14 does not.
		val density = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEVICE_STABLE

		// Large font or display size switches to the accessible layouts
		if(fontScale >= 1.2f || density >= 1.15f) {
			getViewModel().setAccessibilityEnabled(true)
			// Each pair is toggled in both branches, so exactly one of the standard and accessible
			// variants stays visible.
			bindings.header.climateInfo.visibility = View.GONE
			bindings.portions.root.visibility = View.GONE

			bindings.header.climateInfoAccessible.visibility = View.VISIBLE
			// This binding is nullable, so some layouts lack this view. There the call does
			// nothing in either branch.
			bindings.portionsAccessibility?.root?.visibility = View.VISIBLE

		} else {
			getViewModel().setAccessibilityEnabled(false)
			bindings.portionsAccessibility?.root?.visibility = View.GONE
			bindings.portions.root.visibility = View.VISIBLE
			bindings.header.climateInfo.visibility = View.VISIBLE
			bindings.header.climateInfoAccessible.visibility = View.GONE
		}

		ViewCompat.setAccessibilityHeading(bindings.header.cardTitle, true)
		ViewCompat.setAccessibilityHeading(bindings.portions.portionsTitle, true)
		// Skipped when the layout has no dietary info section.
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
					// Built whenever node info is initialised, so it reads the recipe at that
					// moment. toInt() truncates, so 2.9 is read as 2, and a missing recipe reads
					// as "null".
					info.stateDescription = "Receptet har ${getViewModel().recipe().value?.averageRating?.toInt()} av 3 löv."
				}
			})
		}

		ViewCompat.setAccessibilityDelegate(bindings.climateGuide.ratingBar, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.stateDescription = "Receptet har ${getViewModel().recipe().value?.averageRating?.toInt()} av 3 löv."
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.ratingBar, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// Not truncated, unlike the leaf count, so 4.5 is spoken as "4.5".
				info.stateDescription = "Receptet har ${getViewModel().recipe().value?.averageRating} av 5 stjärnor."
				info.contentDescription = "Med ${getViewModel().recipe().value?.numberOfUserRatings} röster."
				// Relabels the click action for screen readers only. The click itself is still
				// handled by the view's own listener.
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
				info.contentDescription = "Receptet har ${getViewModel().comments().value?.size} kommentarer"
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
				// context is null once the fragment is detached, which leaves the description
				// null.
				info.contentDescription = context?.getString(R.string.accessibility_recipe_cooking_time, getViewModel().recipe().value?.cookingTime)
			}
		})

		ViewCompat.setAccessibilityDelegate(bindings.header.recipeInfo.cookingTimeWrapper, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(
				host: View,
				info: AccessibilityNodeInfoCompat
			) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.contentDescription = context?.getString(R.string.accessibility_recipe_cooking_time, getViewModel().recipe().value?.cookingTime)
			}
		})

	}

	fun scrollToAnchorLink(scrollViewParent: NestedScrollView, view:View, additionalOffset:Int=0) {
		// The completion callback is deliberately empty, because an anchor link only scrolls.
		scrollToView(scrollViewParent, view, additionalOffset){

		}
	}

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
			// Scales the offset to the larger text, e.g. at fontScale 1.3 it is (175 ×
			// 1.3).toInt() = 227.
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
}
