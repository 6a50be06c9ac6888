/*
 * Renders a fixed error-styled snackbar around a caller-supplied message: red 16sp text with a
 * 24sp line height, a light orange background and a red warning icon. All styling is fixed here,
 * and the caller controls only the text.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.mss.ui.theme.icaTextFamily

class TechnicalInfoErrorSnackbar(private val networkErrorText: String) {
    @Composable
    operator fun invoke() {
        // The styling differs from the success snackbar only in its colours and icon.
        IcaSnackbar(
            text = networkErrorText,
            textStyle = TextStyle(
                color = Colors.icaRed,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                lineHeight = 24.sp
            ),
            backgroundColor = Colors.icaOrangeLight,
            icon = R.drawable.ic_warning,
            iconColor = Colors.icaRed
        )
    }
}
