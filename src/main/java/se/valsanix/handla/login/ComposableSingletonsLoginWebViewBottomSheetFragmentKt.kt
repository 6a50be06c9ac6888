/*
 * Keeps four composable lambdas as single shared values, so callers reuse the same instances
 * instead of building new ones on each use. Two come from separate lambda classes; the other two
 * lay out the login sheet's not-stammis text and content.
 */
package se.valsanix.handla.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

object `ComposableSingletons$LoginWebViewBottomSheetFragmentKt` {
    internal val lambda_1: @Composable ColumnScope.() -> Unit =
        LoginWebViewBottomSheetFragmentLambda1()

    internal val lambda_2: @Composable () -> Unit = LoginWebViewBottomSheetFragmentLambda2()

    /**
     * Needs a ColumnScope receiver, so it can only run inside a Column.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit =
        {
            LoginText(
                modifier =
                    Modifier.padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 32.dp,
                    ),
                text = stringResource(R.string.label_login_not_stammis_text),
            )
        }

    /**
     * Bottom padding is 50dp here versus 32dp above.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            LoginNotStammisContent(Modifier.padding(bottom = 50.dp))
        }
}
