/*
 * Holds a fixed set of composable lambdas as fields of one object, so each screen that uses them
 * gets the same instance instead of building a new lambda on every composition. Four fields wrap
 * the `INSTANCE` singletons of companion classes through `composableLambdaInstance`, each with its
 * own fixed integer key. The fifth field is a plain lambda that lays out a text panel from the
 * `card_link_*` string resources: a title, a body, an instruction heading, two numbered steps and
 * a closing line. The fields share no mutable state, and the object creates all of them when it is
 * first accessed.
 */
package se.valsanix.handla.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibilityScope

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

object `ComposableSingletons$CardsScreenComposablesKt` {

    /**
     * The `Int` parameter with a `PagerScope` receiver matches the signature of pager page
     * content, which receives the page index. The cast is needed because
     * `composableLambdaInstance` returns a `ComposableLambda`, not this function type.
     */
    internal val `lambda-1`: @Composable PagerScope.(Int) -> Unit =
        composableLambdaInstance(
            529908980,
            false,
            `ComposableSingletons$CardsScreenComposablesKt$1`.INSTANCE
        ) as @Composable PagerScope.(Int) -> Unit

    /**
     * Built the same way as `lambda-1`, with its own key and no receiver or parameters.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        composableLambdaInstance(
            1652914838,
            false,
            `ComposableSingletons$CardsScreenComposablesKt$2`.INSTANCE
        ) as @Composable () -> Unit

    /**
     * The `AnimatedVisibilityScope` receiver lets the wrapped block use that scope's members when
     * it is passed as animated-visibility content.
     */
    internal val `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit =
        composableLambdaInstance(
            -1062467005,
            false,
            `ComposableSingletons$CardsScreenComposablesKt$3`.INSTANCE
        ) as @Composable AnimatedVisibilityScope.() -> Unit

    /**
     * Has the same shape as `lambda-2`, but with a different key and a different block.
     */
    internal val `lambda-4`: @Composable () -> Unit =
        composableLambdaInstance(
            -1758100207,
            false,
            `ComposableSingletons$CardsScreenComposablesKt$4`.INSTANCE
        ) as @Composable () -> Unit

    /**
     * Unlike the fields above, this is an ordinary lambda with no key. The column adds 24dp on
     * every side, and gaps between children come from each child's own padding rather than from
     * spacers.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(24.dp)) {
            // The title is hidden from accessibility services
            Text(
                text = stringResource(R.string.card_link_title),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clearAndSetSemantics { },
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    lineHeight = 28.sp,
                ),
            )
            // The 16dp bottom padding separates the body from the instruction heading.
            Text(
                text = stringResource(R.string.card_link_text),
                modifier = Modifier.padding(bottom = 16.dp),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
            )
            // Marked as a heading so screen readers can jump to it, unlike the title above, which
            // has its semantics cleared.
            Text(
                text = stringResource(R.string.card_link_instruction_title),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .semantics { heading() },
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    lineHeight = 24.sp,
                ),
            )
            // Differs from `instructionStyle` only in weight, W700 against W400, and both numbered
            // rows share it.
            val numberStyle = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            )
            val instructionStyle = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            )
            // Each numbered step is read as a single accessibility node
            Row(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .semantics(mergeDescendants = true) { },
            ) {
                // The 20dp minimum width lines up the step texts in both rows as long as each
                // number measures under 20dp, and the 50dp maximum caps the number column when
                // text is scaled up.
                Text(
                    text = "1. ",
                    modifier = Modifier.widthIn(min = 20.dp, max = 50.dp),
                    style = numberStyle,
                )
                // A row measures this second child against the width left after the number, so
                // wrapped lines stay to the right of the number.
                Text(
                    text = stringResource(R.string.card_link_instruction_one),
                    style = instructionStyle,
                )
            }
            // This row has no bottom padding, because the closing text's 16dp top padding provides
            // the gap.
            Row(
                modifier = Modifier.semantics(mergeDescendants = true) { },
            ) {
                Text(
                    text = "2. ",
                    modifier = Modifier.widthIn(min = 20.dp, max = 50.dp),
                    style = numberStyle,
                )
                Text(
                    text = stringResource(R.string.card_link_instruction_two),
                    style = instructionStyle,
                )
            }
            // Ends the column with 8dp below it, on top of the column's 24dp padding.
            Text(
                text = stringResource(R.string.card_link_final_text),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
            )
        }
    }
}
