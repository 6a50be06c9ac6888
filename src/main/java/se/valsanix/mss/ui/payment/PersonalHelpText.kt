/*
 * Resolves the cancel-purchase personal help string; being composable, it can only be called
 * during composition.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R

internal object PersonalHelpText {

  @Composable
  fun text(): String = stringResource(R.string.cancel_purchase_personal_help)
}
