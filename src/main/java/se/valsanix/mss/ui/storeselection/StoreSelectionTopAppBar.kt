/*
 * Draws the store selection top bar and sends its taps to the view model as screen events. A title
 * tap sends OnDevSettingsClick and a back tap sends OnBackClick. When MSS_DEBUG is true, the bar
 * also gets one action button that toggles the faked store location. Otherwise the actions slot
 * holds an empty lambda.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.GpsFixed
import androidx.compose.material.icons.sharp.GpsOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.ui.common.IcaTopAppBar

/**
 * The colors are used only to tint the debug action icon.
 */
internal class StoreSelectionTopAppBar(
    private val viewModel: StoreSelectionScreenViewModel,
    private val colors: IcaColors,
) {

    @Composable
    operator fun invoke() {
        IcaTopAppBar(
            title = stringResource(id = R.string.store_selection_screen_title),
            onTitleClicked = { viewModel.onEvent(StoreSelectionScreenEvent.OnDevSettingsClick) },
            onBackClicked = { viewModel.onEvent(StoreSelectionScreenEvent.OnBackClick) },
            actions = if (MSS_DEBUG) {
                {
                    IconButton(
                        onClick = { viewModel.onEvent(StoreSelectionScreenEvent.OnToggleFakeLocationForStoreClick) },
                    ) {
                        // The icon shows GpsOff while the view model reports the faked location
                        // mode as active, and GpsFixed otherwise.
                        Icon(
                            imageVector = if (viewModel.isFakedLocationModeActivated) Icons.Sharp.GpsOff else Icons.Sharp.GpsFixed,
                            contentDescription = "Fejka GPS-position",
                            modifier = Modifier.size(20.dp),
                            tint = colors.linkPrimaryDefault
                        )
                    }
                }
            } else {
                { /* Empty */ }
            }
        )
    }
}
