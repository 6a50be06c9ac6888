package se.valsanix.handla.recipes

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.sizes.LabelSizes
import se.valsanix.ids.theme.icaColors

@AndroidEntryPoint
class RecipeDetailFragment : Hilt_RecipeDetailFragment(), BackPressedListener, SnackBarRoot {
    // Top bar with the back button, the recipe title and the sticky recipe buttons.
    @Composable
    internal fun ToolBar() {
        // Null until the LiveData first emits.
        val favouriteLiveData by viewModel.isFavourite().observeAsState()
        val color by animateColorAsState(
            targetValue =
                if (showScrollTopBar.value || resources.getBoolean(R.bool.tablet_mode)) {
                    icaColors.current.surfaceElevatedDefault
                } else {
                    // Keeping the same colour and zeroing only alpha makes the animation a pure
                    // fade instead of a shift in hue.
                    icaColors.current.surfaceElevatedDefault.copy(alpha = 0.0F)
                },
        )
        // Fades the title fully in or out.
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
                    if (mainActivity != null) {
                        mainActivity.navigateTo(R.id.nav_recipe)
                    } else {
                        // Without a MainActivity the host activity's own back handling is used.
                        activity?.onBackPressed()
                    }
                }
            }
            // The clickable modifier adds the spoken click label; both it and onClick run the same
            // back handler.
            ButtonCircle(
                modifier =
                    Modifier.clickable(
                        interactionSource = null,
                        indication = ripple(),
                        onClickLabel = backClickLabel,
                        onClick = onBackPressed,
                    ),
                iconResId = R.drawable.ic_arrow_left,
                contentDescription = "Backa",
                variant = IcaButtons.ButtonVariant.TERTIARY,
                onClick = onBackPressed,
            )
            val recipe by viewModel.recipe().observeAsState()
            // An empty title is shown until the recipe loads.
            val title = recipe?.title.orEmpty()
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
                                // While the title is faded out it is hidden from screen readers so
                                // it is not announced; once shown it is exposed as a heading.
                                Modifier.semantics { invisibleToUser() }
                            },
                        ).padding(8.dp),
                style =
                    with(LabelSizes) {
                        TextStyle(
                            color = icaColors.current.foregroundPrimary,
                            fontSize = 16.sp.getNonScaledSp(),
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 24.sp.getNonScaledSp(),
                        )
                    },
            )
            StickyTopButtons(
                variant = viewModel.stickyRecipeButtonsVariant,
                onShareClicked = {
                    viewModel.recipe().value?.let {
                        shareRecipe(
                            manageRecipeData =
                                RecipeDetailViewModel.ManageRecipeData.RecipeDetail(
                                    callListener = "sticky",
                                    recipe = it,
                                ),
                        )
                    }
                },
                onFavoriteClicked = {
                    viewModel.onHeartClicked(callListener = "sticky")
                },
                onMoreClicked = {
                    viewModel.onMorePressed(callListener = "sticky")
                },
                showShoppingModeButton = showScrollTopBar.value,
                favouriteLiveData = favouriteLiveData,
                onShowCookingMode = {
                    startCookingMode("sticky")
                },
            )
        }
    }

    /**
     * Compose state, so changing it recomposes the toolbar. It starts false, so on phones the bar
     * starts transparent.
     */
    private val showScrollTopBar = mutableStateOf(false)
}
