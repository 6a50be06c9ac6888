/*
 * Draws the leave-payment dialog's "no" button label as upper-case h6 text in the secondary link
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

internal class LeavePaymentNoButtonText(
  private val colors: IcaColors,
) {

  @Composable
  operator fun RowScope.invoke() {
    // Locale.ROOT upper-casing avoids language-specific casing of the label.
    Text(
      color = colors.linkSecondaryDefault,
      style = mssTypography.h6,
      text = stringResource(R.string.no).uppercase(Locale.ROOT),
    )
  }
}
