/*
 * Renders a fixed title string as composable content that takes a Boolean it does not read, and
 * attaches semantics so screen readers reach the title early and treat it as a heading.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.ui.nonScaledSp

private class TransparentTopBarTitleContent(
    private val title: String
) : @Composable (Boolean) -> Unit {

    // The title is rendered the same way for either state.
    @Composable
    override fun invoke(targetState: Boolean) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp)
                .semantics(mergeDescendants = false) {
                    // A negative traversal index places this node ahead of siblings left at the
                    // default 0 in accessibility focus order.
                    traversalIndex = -20f
                    // Marks the node as a heading, so screen reader users can jump to it with
                    // heading navigation.
                    heading()
                },
            color = Colors.icaWhite,
            fontSize = 20.nonScaledSp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaRubrikPSFamily
        )
    }
}
