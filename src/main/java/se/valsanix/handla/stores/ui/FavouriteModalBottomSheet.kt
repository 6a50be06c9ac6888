/*
 * Wraps caller content with favourite-store handling, giving it an onFavorite callback that
 * forwards each store to FavoriteStoresViewModel. Two channels on the view model drive what
 * appears on top of that content: one sets which bottom sheet shows (too many favourites, or pick
 * a store to replace), the other sets the data for a removal confirmation dialog. Each channel is
 * collected once into local Compose state, and that state decides what is composed. Sheet
 * callbacks call back into the view model, which can send the next state down the same channel.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.stores.favoritestores.AlertDialog
import se.valsanix.handla.stores.favoritestores.replace.ReplaceFavoriteStoreBottomSheet
import se.valsanix.handla.stores.favoritestores.replace.TooManyFavoriteStoresBottomSheet
import se.valsanix.handla.stores.models.DB

@Composable
fun FavoriteModalBottomSheet(
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    model: FavoriteStoresViewModel = hiltViewModel(),
    useBypassChannel: Boolean = false,
    content: @Composable (onFavorite: (DB.Store) -> OnFavoriteState) -> Unit,
) {
    // Null means no sheet is composed, and a non-null value picks which sheet body shows.
    val favoriteBottomSheetState: MutableState<FavoriteBottomSheetState?> = remember {
        mutableStateOf(value = null)
    }

    // Keyed on Unit, so collection starts once when this enters composition and does not restart
    // if model or state change later.
    LaunchedEffect(Unit) {
        model.favoriteBottomSheetStateChannel.receiveAsFlow().collect { newState ->
            when (newState) {
                is FavoriteBottomSheetState.TooManyFavoriteStores -> {
                    favoriteBottomSheetState.value = newState
                }

                is FavoriteBottomSheetState.ReplaceFavoriteStore -> {
                    // hide() suspends until the sheet has animated out, so the body swaps while
                    // hidden and show() animates it back in with the replacement list.
                    state.hide()
                    favoriteBottomSheetState.value = newState
                    state.show()
                }

                else -> {
                    // Any other state hides the sheet before clearing it, so the closing animation
                    // plays before the sheet leaves composition.
                    state.hide()
                    favoriteBottomSheetState.value = null
                }
            }
        }
    }

    // Remembered with the model and bypass flag as keys, so content gets the same lambda instance
    // on each recomposition unless one of those changes.
    val onFavorite: (DB.Store) -> OnFavoriteState =
        remember(model, useBypassChannel) {
            { store: DB.Store -> model.onFavorite(store, useBypassChannel) }
        }

    // Called before the sheet and dialog, so content is drawn first and they are layered above it.
    content(onFavorite)
    // Both dismissal paths, swipe or outside tap and the close handle, call onCancelReplacement,
    // so closing is routed through the view model and not done here.
    favoriteBottomSheetState.value.let {
        if (it != null) {
            ModalBottomSheet(
                onDismissRequest = {
                    model.onCancelReplacement()
                },
                modifier = Modifier
                    .statusBarsPadding(),
                sheetState = state,
                shape = RoundedCornerShape(
                    topStart = bottomSheetCornerRadius,
                    topEnd = bottomSheetCornerRadius
                ),
                containerColor = Colors.icaWhite,
                contentColor = Colors.icaWhite,
                dragHandle = {
                    CloseSheetHandle(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        onClick = { model.onCancelReplacement() }
                    )
                },
                contentWindowInsets = { WindowInsets.navigationBars },
            ) {
                when (it) {
                    is FavoriteBottomSheetState.ReplaceFavoriteStore -> {
                        // After the replacement request, onCancelReplacement is called at once to
                        // close the sheet.
                        ReplaceFavoriteStoreBottomSheet(
                            stores = it.favoriteStores,
                            onReplaceWith = { oldStoreToReplace ->
                                model.replaceFavoriteStore(
                                    removedStore = oldStoreToReplace,
                                    newStore = it.newStore,
                                    useBypassChannel = useBypassChannel,

                                )
                                model.onCancelReplacement()
                            }
                        )
                    }

                    is FavoriteBottomSheetState.TooManyFavoriteStores -> {
                        // Choosing a store hands the pending new store back to the model, which
                        // decides the next sheet state.
                        TooManyFavoriteStoresBottomSheet(
                            storeName = it.newStore.storeName,
                            onChooseStore = {
                                model.onReplaceFavoriteStore(it.newStore)
                            },
                            onCancel = { model.onCancelReplacement() }
                        )
                    }
                }
            }
        }
    }

    val removeFavoriteStoreAlertDialogData: MutableState<RemoveFavoriteStoreData?> =
        remember { mutableStateOf(value = null) }

    // Each value from the channel overwrites the dialog data, so a newer request replaces any
    // dialog already showing.
    LaunchedEffect(Unit) {
        model.removeFavoriteStoreAlertDialogDataChannel.receiveAsFlow().collect { data ->
            removeFavoriteStoreAlertDialogData.value = data
        }
    }

    removeFavoriteStoreAlertDialogData.value?.let {
        // Only dismissal clears the data here, so the dialog stays composed until onDismissRequest
        // fires.
        AlertDialog(
            removeFavoriteStoreData = it,
            onConfirm = {
                model.removeFavoriteStore(it.store, useBypassChannel)
            },
            onDismissRequest = { removeFavoriteStoreAlertDialogData.value = null }
        )
    }
}
