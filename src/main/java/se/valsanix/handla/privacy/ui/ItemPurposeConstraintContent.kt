/*
 * Lays out one consent purpose row in a ConstraintLayout scope: a bold title, a description under
 * it, and a switch on the right that reports toggles to the view model. Each call records the run
 * in the tracker, resets the scope, re-declares the constraints, and then publishes a constraint
 * set after composition. The first published set fills both start and end; later ones go to the
 * channel.
 */
package se.valsanix.handla.privacy.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.Visibility
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.IcaSwitch
import se.valsanix.handla.privacy.Purpose

private class ItemPurposeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val purpose: Purpose,
    private val checkedState: MutableState<Boolean>,
    private val viewModel: PrivacyConsentViewModel
) {

    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every run, so whatever reads that state sees this content
        // run.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // Clears constraints from the previous run before new refs are made, so each run
            // starts from an empty scope.
            reset()
            val (purposeTitle, purposeDescription, select) = createRefs()
            Text(
                modifier = Modifier.constrainAs(purposeTitle) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start)
                    // Ending 16 dp before the switch with fillToConstraints makes the title fill
                    // the gap between the parent start and the switch.
                    end.linkTo(select.start, 16.dp)
                    width = Dimension.fillToConstraints
                },
                text = purpose.label,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                color = Colors.icaGreyDark,
            )
            Text(
                modifier = Modifier.constrainAs(purposeDescription) {
                    top.linkTo(purposeTitle.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(select.start, 16.dp)
                    // This bottom link, with the title link above, gives the row its height: 16 dp
                    // top, title, 8 dp, description, 16 dp bottom.
                    bottom.linkTo(parent.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                },
                text = purpose.description,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                color = Colors.icaGreyDark,
                lineHeight = 24.sp,
            )
            IcaSwitch(
                modifier = Modifier.constrainAs(select) {
                    top.linkTo(parent.top, 22.dp)
                    end.linkTo(parent.end, 16.dp)
                    // Invisible hides the switch for id "C0001" but keeps its space, so both texts
                    // keep the same width as in other rows.
                    visibility = when (purpose.id) {
                        "C0001" -> Visibility.Invisible
                        else -> Visibility.Visible
                    }
                },
                checkedState = checkedState,
                onCheckedChanged = { checked -> viewModel.updateConsent(purpose, checked) }
            )
        }
        SideEffect {
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass start and end are null, so both get the same set and there is
            // nothing to animate between.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value
            } else {
                // Later sets go to the channel; trySend returns without suspending, which suits
                // the non-suspending SideEffect block.
                channel.trySend(constraintSet)
            }
        }
    }
}
