/*
 * Holds a drawable resource id as a composable function object, so it can fill a slot typed as a
 * composable lambda; each invocation draws that drawable as a 24 dp tinted icon.
 */
package se.valsanix.handla.payment

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

private class PaymentTopBarLeadingIconPainterContent(
    @param:DrawableRes private val icon: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Screen readers announce the localized close label, whatever the drawable shows.
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(24.dp),
            tint = Colors.icaSecondaryTextCtaLink
        )
    }
}
