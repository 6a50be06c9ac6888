/*
 * Draws the dialog's cancel label inside a row. It uses the theme's primary link color and bold 14
 * sp text in the app's font family.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

internal class ShoppingListDialogCancelText(private val colors: IcaColors) {

  @Composable
  fun RowScope.Content() {
    // The color never depends on any input state, so the cancel label always looks enabled, unlike
    // the create label.
    Text(
      stringResource(R.string.label_cancel),
      color = colors.linkPrimaryDefault,
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W700,
        fontFamily = ComposableFonts.icaTextPSFamily
      )
    )
  }
}
