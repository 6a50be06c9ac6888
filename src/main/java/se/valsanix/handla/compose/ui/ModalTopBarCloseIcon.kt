/*
 * Draws a close icon for a modal top bar, fixed at 24 dp and tinted with the palette's primary
 * link colour.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
fun ModalTopBarCloseIcon(
    colors: IcaColors
) {
    Icon(
        modifier = Modifier
            .size(24.dp),
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.close),
        tint = colors.linkPrimaryDefault
    )
}
