/*
 * Holds a composable that shows a given string as 16sp body text in the link colour.
 */
package se.valsanix.handla.accounts.account_v2.settings.news

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The string is shown as given, and the explicit 16sp overrides any font size set by body2.
 */
internal val lambda1: @Composable() (String) -> Unit = {
    Text(
        text = it,
        color = Colors.textLinkDefault,
        fontSize = 16.sp,
        style = ComposableFonts.typography.body2,
    )
}
