/*
 * Draws a 1 dp horizontal Material divider whose color falls back to the theme's borderDivider
 * when none is passed. A preview stacks six padded dividers.
 */
package se.valsanix.ids.components.dividers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.theme.icaColors

/**
 * Renders a horizontal divider with the default IDS divider color.
 *
 * Example:
 *
 * val color = icaColors.current.borderDivider
 * IcaDivider(
 *     modifier = Modifier.fillMaxWidth(),
 *     color = color
 * )
 */
@Composable
fun IcaDivider(
    modifier: Modifier = Modifier,
    color: Color? = null,
) {
    // A null color makes the divider read borderDivider from the icaColors composition local
    // during composition.
    val borderDivider = color ?: icaColors.current.borderDivider
    // clearAndSetSemantics with an empty block drops the divider from the accessibility tree, so
    // screen readers skip it.
    HorizontalDivider(
        modifier = modifier.clearAndSetSemantics { },
        thickness = 1.dp,
        color = borderDivider,
    )
}

@Preview
@Composable
fun DividerPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The first divider has 32 dp top padding and the rest 16 dp on every side, so each gap
        // between lines is 16 + 16 = 32 dp.
        IcaDivider(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp))
        IcaDivider(Modifier.padding(16.dp))
        IcaDivider(Modifier.padding(16.dp))
        IcaDivider(Modifier.padding(16.dp))
        IcaDivider(Modifier.padding(16.dp))
        IcaDivider(Modifier.padding(16.dp))
    }
}
