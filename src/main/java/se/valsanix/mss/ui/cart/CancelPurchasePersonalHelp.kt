/*
 * Exposes the personal help text for cancelling a purchase as a composable lambda, so the string
 * resource is only resolved when the lambda is invoked during composition.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R

internal val CancelPurchasePersonalHelp: @Composable () -> String
    get() =
        {
            stringResource(id = R.string.cancel_purchase_personal_help)
        }
