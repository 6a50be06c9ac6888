/*
 * Supplies a single fixed composable that draws the close icon used by the survey dialog.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

object ComposableSingletonsSurveyDialogKt {
  /**
   * A 24dp icon tinted with Colors.icaGreyDark. Its localized content description lets screen
   * readers announce the close action.
   */
  internal val lambda_1: @Composable () -> Unit = {
      Icon(
        painterResource(R.drawable.ic_close),
        stringResource(R.string.survey_dialog_button_close),
        Modifier.size(24.dp),
        tint = Colors.icaGreyDark
      )
  }
}
