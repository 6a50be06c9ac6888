package se.valsanix.handla.shoppinglists

import androidx.compose.runtime.Composable
import se.valsanix.handla.compose.ui.AnimatedSnackbar
import se.valsanix.handla.recipes.crudsnackbar.rememberIcaSnackbarState

/**
 * Shows the list's snackbars (article added or removed, checked items removed or restored, share
 * error) as the view model emits them.
 */
@Composable
internal fun ShoppingListDetailsSnackbarHost(fragment: ShoppingListDetailsFragment) {
    AnimatedSnackbar(rememberIcaSnackbarState(fragment.shoppingListDetailViewModel.shoppingListSnackbarFlow))
}
