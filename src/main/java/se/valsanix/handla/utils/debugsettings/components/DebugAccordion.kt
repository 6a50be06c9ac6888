/*
 * Wraps the design-system accordion for debug settings screens, giving its header the theme's
 * secondary foreground color and small action typography. The caller passes the current expansion
 * state in and gets toggles back through onExpandedChange. The content lambda goes straight
 * through to the accordion as its body.
 */
package se.valsanix.handla.utils.debugsettings.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.ids.components.accordion.IcaAccordion
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.icaColors

@Suppress("ComposableLambdaParameterPosition")
@Composable
fun DebugAccordion(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean,
    count: Int = 0,
    badge: Int? = null,
    onExpandedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Reads the colors from the current composition, so the header color follows whichever theme
    // is provided above this call.
    val colors = icaColors.current

    val optimizedModifier = modifier
        .padding(horizontal = 0.dp)

    // The header uses medium (W500) weight and start alignment, with size and line height from the
    // design system's small action tokens.
    val titleTextStyle = TextStyle(
        color = colors.foregroundSecondary,
        fontSize = FontSizes.actionSmallFontSize,
        fontWeight = FontWeight.W500,
        fontFamily = icaTextFamily,
        lineHeight = LineHeights.actionSmallLineHeight,
        textAlign = TextAlign.Start
    )

    // The accordion has no count or badge slot, so those two are not shown. The caller owns the
    // expansion state and must update expanded from onExpandedChange.
    return IcaAccordion(
        modifier = optimizedModifier,
        title = title,
        expanded = expanded,
        headerTextStyle = titleTextStyle,
        onExpandedChange = onExpandedChange,
        content = content
    )
}
