/*
 * Builds the body of the about-store bottom sheet: a scrollable column with a close handle above
 * content that switches between the error, loading and success states of the given uiState. The
 * new state fades in while the old one disappears at once and the size snaps with no animation. In
 * the success state it also observes store events from the view model and shows a short snackbar
 * about the favourite change. It then hands the store details to AboutStoreBottomSheetContent. All
 * inputs except the favourite callback come from the constructor, so one instance shows one
 * uiState for one storeName.
 */
package se.valsanix.handla.stores.aboutstore

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.onServiceClick
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.utils.ui.ObserveEvent

@Suppress("ktlint:standard:multiline-expression-wrapping")
internal class AboutStoreSheetContent(
    private val innerPadding: PaddingValues,
    private val scrollState: ScrollState,
    private val onBack: () -> Unit,
    private val uiState: AboutStoreUiState,
    private val storeName: String,
    private val storeEventViewModel: StoreEventViewModel,
    private val onClick: (action: AboutStoreItem.Action) -> Unit,
    private val snackbarHostState: SnackbarHostState,
) {
    @Suppress("ktlint:standard:max-line-length")
    @SuppressLint("FlowOperatorInvokedInComposition")
    @Composable
    operator fun invoke(
        onFavorite: (DB.Store) -> OnFavoriteState
    ) {
        // Padding is applied before verticalScroll, so it stays outside the scrolling area, and
        // the whole column, handle included, scrolls with the given scrollState.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Tapping the handle just forwards to onBack, and the content description gives screen
            // readers a label for closing the sheet.
            CloseSheetHandle(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                contentDescription = stringResource(id = R.string.accessibility_about_store_bottom_sheet_close),
                onClick = onBack
            )

            /**
             * Animates the switch between the different UI states.
             */
            AnimatedContent(
                targetState = uiState,
                transitionSpec = {
                    (fadeIn() togetherWith fadeOut(tween(durationMillis = 0))).using(SizeTransform(clip = false) { _, _ ->
                        snap()
                    })
                },
                contentAlignment = Alignment.TopCenter
            ) { screenState ->
                when (screenState) {
                    is AboutStoreUiState.Error -> {
                        // Error and loading take no arguments from this class, so only the success
                        // branch shows store data.
                        AboutStoreError()
                    }

                    is AboutStoreUiState.Loading -> {
                        AboutStoreLoading()
                    }

                    is AboutStoreUiState.Success -> {
                        // Both messages are formatted here in composition because stringResource
                        // is composable and cannot be called inside the event callback. storeName
                        // is filled into the resource text with String.format.
                        val addedFavoriteStore = String.format(
                            stringResource(R.string.store_has_been_added_to_faves), storeName)
                        val removedFavoriteStore = String.format(
                            stringResource(R.string.store_has_been_removed_from_faves), storeName)
                        // The observer exists only while the success state is shown, so events
                        // that arrive during loading or error are not handled here.
                        val storeEventBypassFlow = storeEventViewModel.storeEventBypassFlow
                        ObserveEvent(storeEventBypassFlow) { event ->
                            when (event) {
                                is StoreEvent.SnackBar.Negative -> {
                                    // Waits 500 ms before showing the snackbar. showSnackbar then
                                    // suspends until that snackbar is dismissed.
                                    delay(500)
                                    snackbarHostState.showSnackbar(
                                        message = removedFavoriteStore,
                                        duration = SnackbarDuration.Short
                                    )
                                }
                                is StoreEvent.SnackBar.Positive -> {
                                    // A negative event always shows the removed text. A positive
                                    // event reads isFavorite when it arrives and shows the added
                                    // text if the store is now a favourite, otherwise the removed
                                    // text.
                                    delay(500)
                                    snackbarHostState.showSnackbar(
                                        message = if (screenState.isFavorite.value) addedFavoriteStore
                                        else removedFavoriteStore,
                                        duration = SnackbarDuration.Short
                                    )
                                }
                                else -> { /* Other events are not shown in the snackbar. */ }
                            }
                        }
                        // The service-click handler is built from the same view model that
                        // supplies the snackbar events and from the store in the success data.
                        // onClick and onFavorite are passed through unchanged.
                        AboutStoreBottomSheetContent(
                            uiState = screenState,
                            onServiceClick = onServiceClick(
                                model = storeEventViewModel,
                                store = screenState.data.aboutStoreItem.store
                            ),
                            onClick = onClick,
                            onFavorite = onFavorite
                        )
                    }
                }
            }
        }
    }
}
