/*
 * Renders the account toolbar heading inside a caller's Box, choosing between the name string and
 * the title string on each invocation. The BoxScope is captured at construction because align
 * exists only in that scope, so the Text must be emitted as a child of that Box. Both branches
 * mark the text as an accessibility heading.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.ui.nonScaledSp
import se.valsanix.mss.ui.theme.icaRubrikFamily

internal class AccountToolbarTitleContent(
    private val name: String,
    private val thisBox: BoxScope,
    private val title: String,
) {

    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        showName: Boolean,
    ) {
        // When true, the name is shown full width in large red headline type; when false, the
        // title uses the toolbar header typography.
        if (showName) {
            Text(
                text = name,
                modifier = with(thisBox) {
                    Modifier
                        .fillMaxWidth()
                        .semantics {
                            heading()
                            // A negative traversal index places this heading before siblings with
                            // the default index 0 in accessibility order.
                            traversalIndex = -2f
                        }
                        .align(Alignment.CenterStart)
                },
                style = TextStyle(
                    color = Colors.icaRed,
                    fontSize = 24.nonScaledSp,
                    fontWeight = FontWeight.W700,
                    fontFamily = icaRubrikFamily,
                    lineHeight = 32.sp,
                ),
            )
        } else {
            Text(
                text = title,
                modifier = with(thisBox) {
                    // Without fillMaxWidth, the title is only as wide as its text.
                    Modifier
                        .semantics {
                            heading()
                            traversalIndex = -2f
                        }
                        .align(Alignment.CenterStart)
                },
                fontSize = 20.nonScaledSp,
                style = with(ComposableFonts) {
                    ComposableFonts.typography.toolbarHeader
                }
            )
        }
    }
}
