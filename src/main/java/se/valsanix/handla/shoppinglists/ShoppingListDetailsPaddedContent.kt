/*
 * Hosts the fragment's view-based layout inside Compose and, outside edit mode, tints the status
 * bar and overlays the expanded content. The AndroidView factory inflates the binding, stores it
 * on the fragment and calls fragment.factory. The update callback then calls fragment.update once,
 * guarded by a remembered flag. isInEditMode and isExpanded are MutableState objects shared with
 * the bottom bar, so changes made there recompose this content.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.systemuicontroller.SystemUiController
import se.valsanix.handla.databinding.FragmentShoppingListDetailsBinding
import se.valsanix.ids.theme.icaColors

internal class ShoppingListDetailsPaddedContent(
  private val inflater: LayoutInflater,
  private val container: ViewGroup?,
  private val fragment: ShoppingListDetailsFragment,
  private val systemUiController: SystemUiController,
  private val isInEditMode: MutableState<Boolean>,
  private val isExpanded: MutableState<Boolean>,
  private val keyboardController: SoftwareKeyboardController?,
) {
  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(
          start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
          top = paddingValues.calculateTopPadding(),
          end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
          bottom = 0.dp,
        ),
      contentAlignment = Alignment.TopStart,
    ) {
      // Survives recomposition, so fragment.update runs only on the first update call. It starts
      // over as false if this Box leaves the composition and returns.
      val hasUpdatedView = remember { mutableStateOf(false) }

      // Passing false for attach leaves attaching the root to AndroidView. The binding is set on
      // the fragment before fragment.factory runs, so both that call and the later update callback
      // can read fragment.binding.
      val factory: (Context) -> View = remember(inflater, container, fragment) {
        {
          val binding = FragmentShoppingListDetailsBinding.inflate(inflater, container, false)
          fragment.binding = binding
          fragment.factory(binding)
          binding.root
        }
      }

      val update: (View) -> Unit = remember(fragment) {
        fragmentUpdate@{
          if (hasUpdatedView.value) {
            return@fragmentUpdate
          }
          // This throws IllegalStateException if fragment.binding is null. It relies on
          // AndroidView running the factory, which sets the binding, before update.
          fragment.update(checkNotNull(fragment.binding))
          hasUpdatedView.value = true
        }
      }

      AndroidView(
        factory = factory,
        modifier = Modifier
          .padding(bottom = paddingValues.calculateBottomPadding())
          .fillMaxSize(),
        update = update,
      )

      // Entering edit mode removes this whole branch. That disposes the effect below, which resets
      // the status bar, and drops the overlay.
      if (!isInEditMode.value) {
        val ica = icaColors.current

        // When collapsed, the target is the plain elevated surface. When expanded, it is black at
        // 32% alpha laid over that surface. Expanding springs toward the darker colour without
        // bounce, while collapsing snaps straight back.
        val animatedColor by animateColorAsState(
          targetValue = if (isExpanded.value.not()) {
            ica.surfaceElevatedDefault
          } else {
            Color.Black
              .copy(alpha = 0.32F)
              .compositeOver(ica.surfaceElevatedDefault)
          },
          animationSpec = when {
            isExpanded.value -> {
              spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessMediumLow,
              )
            }

            else -> snap()
          },
        )

        // Reading animatedColor here recomposes this code on every animation frame, so the status
        // bar follows the animation step by step.
        systemUiController.setStatusBarColor(
          color = animatedColor,
        )

        // The Unit key makes this run once per entry into the non-edit branch. On leaving, it
        // restores the base colour with light icons.
        DisposableEffect(Unit) {
          onDispose {
            systemUiController.setStatusBarColor(
              color = ica.surfaceElevatedDefault,
              darkIcons = false,
            )
          }
        }

        // The Box pads only start, top and end, so this overlay can reach the bottom area that the
        // AndroidView leaves free for the bottom padding.
        AnimatedVisibility(
          visible = isExpanded.value,
          enter = fadeIn(),
          exit = fadeOut(),
        ) {
          ShoppingListDetailsExpandedContent(
            keyboardController = keyboardController,
            fragment = fragment,
            isExpanded = isExpanded,
          )
        }
      }
    }
  }
}
