/*
 * Renders onboarding button text as a callable object, so it fits any slot typed @Composable
 * (String) -> Unit.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.theme.mssTypography

class OnboardingButtonLabel(private val colors: IcaColors) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(text: String) {
        // The colour comes from the injected palette's brand red; the text style is the shared
        // button typography.
        Text(
            text = text,
            color = colors.brandICAStammisRed,
            style = mssTypography.button
        )
    }
}
