package se.valsanix.handla.recipes

import android.content.pm.ActivityInfo
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.compose.ui.toPx
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.utils.isAutoRotateOn
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import se.valsanix.ids.foundation.sizes.IcaBorders
import se.valsanix.ids.theme.icaColors

@AndroidEntryPoint
class RecipeDetailFragment :
    Hilt_RecipeDetailFragment(),
    BackPressedListener,
    SnackBarRoot {
    private lateinit var bindings: FragmentRecipeDetailsBinding

    private fun setupAnchorLinksClick(
        fragment: RecipeDetailFragment,
        scrollViewParent: NestedScrollView,
        offset: Float,
        anchorsView: View,
    ) {
        fragment.bindings.appBarLayout.setExpanded(false)

        // Scroll to ingredients section
        val ingredients = fragment.bindings.ingredients
        // The offset is truncated before multiplying, so 2.6 gives 2 * 175 = 350.
        fragment.scrollToAnchorLink(scrollViewParent, ingredients, offset.toInt() * 175)
    }

    override fun onResume() {
        super.onResume()

        /*
        Make sure that the app only switches to autoRotate if the user has enabled this from the android settings
         */
        if (context.isAutoRotateOn()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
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
        val scrollViewGroup = scrollViewParent as ViewGroup
        getDeepChildOffset(scrollViewGroup, view.parent, view, point)

        // Scroll with additional offset
        scrollViewParent.smoothScrollTo(0, point.y - additionalOffset)

        scrollViewParent.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // The callback runs only when scrollY lands exactly on the requested target. Until
                // then, the listener stays registered on the view tree observer.
                if (scrollViewParent.scrollY == point.y - additionalOffset) {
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
        // Every ancestor between view and mainParent must be a ViewGroup, and view must sit inside
        // mainParent. Otherwise the cast fails once the walk passes the view hierarchy.
        val parentGroup = parent as ViewGroup
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        // The check comes after the add, so the direct child of mainParent still contributes its
        // top while mainParent's own position does not. For example, a view at top 40 inside a
        // child at top 300 gives y = 340.
        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    @Composable
    fun StickyBottomButtons() {
        val paddingValue = 24.dp.toPx()
        val buttonsVariant = viewModel.stickyRecipeButtonsVariant
        if (buttonsVariant == StickyRecipeButtonsVariant.A) {
            // Variant A only reserves the fixed 24dp. The other variant adds the measured bar
            // height, e.g. 150px + 72px (24dp at density 3) = 222px.
            bindings.scrollView.updatePadding(bottom = paddingValue)
        } else {
            val backgroundColor = icaColors.current.surfaceElevatedDefault
            // Remembered per paddingValue so the same lambda instance is reused across
            // recompositions.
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
                // This is null until the LiveData emits its first value.
                val isFavourite by viewModel.isFavourite().observeAsState()

                BottomStickyRecipeButtons(
                    stickyRecipeButtonsVariant = viewModel.stickyRecipeButtonsVariant,
                    onHeartClick = remember(this) { { viewModel.onHeartClicked("sticky") } },
                    onAddToShoppingListButtonClick =
                        remember(this) {
                            { viewModel.onAddToShoppingListButtonClicked("sticky") }
                        },
                    onCookingModeButtonClick = remember(this) { { startCookingMode("sticky") } },
                    isFavourite = isFavourite,
                )
            }
        }
    }
}
