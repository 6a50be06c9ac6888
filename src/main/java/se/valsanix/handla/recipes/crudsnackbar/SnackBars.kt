package se.valsanix.handla.recipes.crudsnackbar

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.compose.ui.AnimatedSnackbar

/**
 * The snackbar host of a recipes screen: shows each recipe/collection snackbar (saved, removed,
 * added to a collection …) that the shared crud snackbar flow emits.
 */
@Composable
fun SnackBars(viewModel: CrudSnackbarViewModel = hiltViewModel()) {
    AnimatedSnackbar(rememberIcaSnackbarState(viewModel.flow))
}
