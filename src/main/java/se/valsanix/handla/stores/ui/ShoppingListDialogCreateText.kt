/*
 * Draws the dialog's create label inside a row. Its color follows the current title text: the
 * primary link color once anything is typed, and the disabled link color while the title is empty.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

internal class ShoppingListDialogCreateText(
  private val colors: IcaColors,
  private val titleState: MutableState<TextFieldValue>
) {

  @Composable
  fun RowScope.Content() {
    val color: Color
    // Reading titleState.value during composition makes the label recompose whenever the title
    // changes. A title of only spaces still counts as non-empty.
    if (titleState.value.text != "") {
      color = colors.linkPrimaryDefault
    } else {
      color = colors.linkPrimaryDisabled
    }
    Text(
      stringResource(R.string.create_label),
      color = color,
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W700,
        fontFamily = ComposableFonts.icaTextPSFamily
      )
    )
  }
}
