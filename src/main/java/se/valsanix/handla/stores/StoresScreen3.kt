/*
 * Draws the stores screen as three layers: the main content, a floating add-to-shopping-list
 * button, and an optional digital ID bottom sheet. The constructor takes the view models, theme,
 * callbacks and coroutine scope, and invoke composes the layers from them. The content's navigate
 * action opens the filter modal, and its digital ID action calls showDigitalId. The sheet is shown
 * while the digital ID visibility flow is true and is hidden through hideDigitalId, so both
 * directions go through the same view model.
 */
package se.valsanix.handla.stores

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel
import se.valsanix.handla.accounts.ui.digitalId.digitalIdStartPage.DigitalIdModalBottomSheet
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.AddToShoppingListModalButton
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.mss.ui.external.exitcode.ExitCodeCardViewModel
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheetViewModel

@Suppress("LongParameterList")
class StoresScreen3(
    private val digitalIdViewModel: DigitalIdViewModel,
    private val viewModel: StoresViewModel,
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    private val mssExitCodeCardViewModel: ExitCodeCardViewModel,
    private val mssFeedbackViewModel: FeedbackModalBottomSheetViewModel,
    private val currentTheme: ThemeMode,
    private val onToggleTheme: () -> Unit,
    private val onOpenFilterModal: () -> Unit,
    private val onFeedBackGiven: () -> Unit,
    private val scope: CoroutineScope,
    private val shouldScrollToTop: State<Boolean>,
) {
    @Composable
    operator fun invoke(onFavourite: (DB.Store) -> OnFavoriteState) {
        // shouldScrollToTop is read with .value inside composition, so a change to that State
        // recomposes the content with the new flag.
        StoresScreenContent(
            viewModel = viewModel,
            shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
            mssExitCodeCardViewModel = mssExitCodeCardViewModel,
            mssFeedbackViewModel = mssFeedbackViewModel,
            currentTheme = currentTheme,
            shouldScrollToTop = shouldScrollToTop.value,
            onToggleTheme = onToggleTheme,
            onNavigate = onOpenFilterModal,
            onFavourite = { store: DB.Store -> onFavourite(store) },
            onShowDigitalId = digitalIdViewModel::showDigitalId,
            onFeedBackGiven = onFeedBackGiven,
        )

        // The badge count comes from numberOfSelected, and closing the alert clears the newly
        // selected offers in the stores view model.
        AddToShoppingListModalButton(
            selectedItems = viewModel.numberOfSelected.value,
            onAlertClosed = viewModel::clearNewSelectedOffers,
            onClick = {
                scope.launch {
                    // The Show event is sent from a coroutine on the injected scope, so the click
                    // handler returns at once, and it carries SnackbarPlacement.XML for the
                    // sheet's snackbar.
                    shoppingListBottomSheetViewModel.onEvent(
                        event = ShoppingListBottomSheetEvent.Show(snackbarPlacement = SnackbarPlacement.XML),
                    )
                }
            },
            showButton = true,
            needShowModalSheet = true,
        )

        // collectAsState subscribes to the flow while this composable is composed, and each
        // emission recomposes the visibility check below.
        val digitalIdVisible by digitalIdViewModel.digitalIdVisibilityStateFlow.collectAsState()

        if (digitalIdVisible) {
            // The sheet stays in composition for as long as the flow holds true; dismissing it
            // only calls hideDigitalId.
            DigitalIdModalBottomSheet(onDismiss = digitalIdViewModel::hideDigitalId)
        }
    }
}
