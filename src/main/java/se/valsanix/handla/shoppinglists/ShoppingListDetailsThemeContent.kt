/*
 * Builds the details screen as a Scaffold with a bottom bar, a snackbar host and padded content.
 * It also shows the save-recipe sheet. The expanded and edit-mode state objects come from the
 * fragment's view model and go to both the bottom bar and the content. The Scaffold adds no window
 * insets, so the padding it hands to the content comes only from its own bars.
 */
package se.valsanix.handla.shoppinglists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.google.accompanist.systemuicontroller.SystemUiController
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.ids.theme.ThemeMode

/**
 * Creates the content of the Shopping Lists Details view
 */
internal class ShoppingListDetailsThemeContent(
  private val fragment: ShoppingListDetailsFragment,
  private val inflater: LayoutInflater,
  private val container: ViewGroup?,
  private val systemUiController: SystemUiController,
) {
  /**
   * Called with a theme mode, but the body never reads themeMode.
   */
  @Composable
  operator fun invoke(themeMode: ThemeMode) {
    val isExpanded = fragment.shoppingListDetailViewModel.isExpanded()
    val keyboardController = LocalSoftwareKeyboardController.current
    val editModeState = fragment.shoppingListDetailViewModel.isInEditMode()

    manageSaveRecipeSheet(fragment.showSaveRecipeModalBottomSheet)

    // With zero insets, the Scaffold pads its content only for the bottom bar and not for the
    // system bars.
    val windowInsets = WindowInsets(0, 0, 0, 0)
    val containerColor = Color.Transparent

    // A new wrapper is built on every recomposition. It stores nothing itself, and its remembered
    // state lives inside the composable it calls.
    val paddedContent = ShoppingListDetailsPaddedContent(
      inflater = inflater,
      container = container,
      fragment = fragment,
      systemUiController = systemUiController,
      isInEditMode = editModeState,
      isExpanded = isExpanded,
      keyboardController = keyboardController,
    )

    // editModeState and isExpanded are the same objects passed to paddedContent, so a toggle in
    // the bottom bar recomposes the content.
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      bottomBar = {
        ShoppingListDetailsBottomBar(
          fragment = fragment,
          keyboardController = keyboardController,
          isInEditMode = editModeState,
          isExpanded = isExpanded,
        )
      },
      snackbarHost = {
        ShoppingListDetailsSnackbarHost(fragment = fragment)
      },
      containerColor = containerColor,
      contentColor = containerColor,
      contentWindowInsets = windowInsets,
      content = { paddingValues -> paddedContent(paddingValues) },
    )
  }
}
