/*
 * Draws the store services label, centered, inside a row, in the link color from the palette given
 * at construction.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Label of the store services button of a nearby store.
 */
internal class NearbyStoreServicesText(
    private val colors: IcaColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label comes from string resources, so it follows the device locale.
        Text(
            text = stringResource(id = R.string.store_services),
            color = colors.linkPrimaryDefault,
            textAlign = TextAlign.Center,
            style = mssTypography.button,
        )
    }
}
