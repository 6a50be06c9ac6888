/*
 * Draws the error dialog's progress-to-payment button label, as h6 text in the primary foreground
 * colour, inside a button row's content.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.mssTypography

internal class ErrorDialogProgressButtonText(
  private val colors: IcaColors,
) {

  @Composable
  operator fun RowScope.invoke() {
    // Upper-casing with Locale.ROOT keeps the label independent of the device language's casing
    // rules.
    Text(
      color = colors.foregroundPrimary,
      style = mssTypography.h6,
      text = stringResource(R.string.error_dialog_progress_to_payment).uppercase(Locale.ROOT),
    )
  }
}
