package se.valsanix.handla.shoppinglists

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.compose.ui.AnimatedSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel
import se.valsanix.handla.recipes.crudsnackbar.rememberIcaSnackbarState

/**
 * Shows, on the edit screen, the snackbars the save-recipe sheet emits (recipe saved, added to a
 * collection ...).
 */
@Composable
internal fun NotifySnackbar() {
    val crudSnackbarViewModel = hiltViewModel<CrudSnackbarViewModel>()
    AnimatedSnackbar(rememberIcaSnackbarState(crudSnackbarViewModel.flow))
}
