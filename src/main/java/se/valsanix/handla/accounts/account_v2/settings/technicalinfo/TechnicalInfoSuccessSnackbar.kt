/*
 * Renders a fixed success-styled snackbar around a caller-supplied message: dark green 16sp text
 * with a 24sp line height, a very light green background and a matching check icon. The caller
 * controls only the text.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.mss.ui.theme.icaTextFamily

class TechnicalInfoSuccessSnackbar(private val networkSuccessText: String) {
    @Composable
    operator fun invoke() {
        // The text, font settings and layout match the error snackbar, so only the colours and the
        // check icon mark this as success.
        IcaSnackbar(
            text = networkSuccessText,
            textStyle = TextStyle(
                color = Colors.icaGreenDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                lineHeight = 24.sp
            ),
            backgroundColor = Colors.icaGreenLightest,
            icon = R.drawable.ic_check,
            iconColor = Colors.icaGreenDark
        )
    }
}
