/*
 * Draws the empty bonus history card inside a ConstraintLayout scope and publishes the constraints
 * each composition produced. Calling the object marks the shared content state, resets the scope,
 * creates three refs and emits children according to the list. An empty list shows an image with
 * text, a null list shows hand-font text, and a list with items shows nothing. After composition a
 * side effect snapshots the scope into a RawConstraintSet. The first snapshot fills both start and
 * end, and later snapshots go through the channel. contentTracker is the same state that
 * EmptyHistoryCardMeasurePolicy reads, so this write ties recomposition to remeasure.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

class EmptyHistoryCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val list: List<Any>?,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker counts as a state change, so every recomposition of this content
        // invalidates the measure pass that reads it.
        contentTracker.value = Unit
        // Only Unknown is raised to Content; any other source already set is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first drops refs and constraints from the last composition, so
        // createRefs and constrainAs start from nothing each time.
        scope.reset()
        // All three refs are created every time, even though each branch constrains only some of
        // them: an empty list uses imageRef and textRef, and null uses handTextRef.
        val (imageRef, textRef, handTextRef) = scope.createRefs()
        if (list != null && list.isEmpty()) {
            Image(painterResource(R.drawable.ic_save_money_small), null, with(scope) { Modifier.constrainAs(imageRef) { constrainImage(this) } })
            Text(stringResource(R.string.bonus_history_empty), with(scope) { Modifier.constrainAs(textRef) { constrainText(imageRef, this) } }, Colors.icaGreyDark, 16.sp, null, FontWeight.W400, ComposableFonts.icaTextFamily, textAlign = TextAlign.Center)
        }
        if (list == null) {
            Text(stringResource(R.string.bonus_history_empty), with(scope) { Modifier.constrainAs(handTextRef) { constrainHandText(this) } }, Colors.icaGreySpecialDark, 20.sp, null, FontWeight.W300, ComposableFonts.icaHandFamily, textAlign = TextAlign.Center)
        }

        // The lambda is keyed on scope and channel only, so changed start or end states reuse the
        // old lambda, which still holds the original state objects.
        val onConstraintsApplied = remember(scope, channel) { { publishConstraintSet(scope, start, end, channel) } }
        // SideEffect runs after a successful composition, so the snapshot includes every
        // constrainAs call made above.
        SideEffect(onConstraintsApplied)
    }

    companion object {
        /**
         * The image sits 24dp below the parent top and is centred horizontally by linking both
         * sides with no margin.
         */
        private fun constrainImage(constrain: ConstrainScope): Unit {
            constrain.top.linkTo(constrain.parent.top, 24.dp)
            constrain.end.linkTo(constrain.parent.end)
            constrain.start.linkTo(constrain.parent.start)
            return Unit
        }

        /**
         * The text sits 24dp under the image with 24dp side and bottom margins, so the card's
         * height follows image, text and three gaps.
         */
        private fun constrainText(image: ConstrainedLayoutReference, constrain: ConstrainScope): Unit {
            constrain.top.linkTo(image.bottom, 24.dp)
            constrain.start.linkTo(constrain.parent.start, 24.dp)
            constrain.end.linkTo(constrain.parent.end, 24.dp)
            constrain.bottom.linkTo(constrain.parent.bottom, 24.dp)
            return Unit
        }

        /**
         * Same margins as constrainText, but the top links to the parent, so the text fills the
         * card alone.
         */
        private fun constrainHandText(constrain: ConstrainScope): Unit {
            constrain.top.linkTo(constrain.parent.top, 24.dp)
            constrain.start.linkTo(constrain.parent.start, 24.dp)
            constrain.end.linkTo(constrain.parent.end, 24.dp)
            constrain.bottom.linkTo(constrain.parent.bottom, 24.dp)
            return Unit
        }

        // The first constraint set becomes both start and end; later ones go through the channel.
        private fun publishConstraintSet(scope: ConstraintLayoutScope, start: MutableState<RawConstraintSet?>, end: MutableState<RawConstraintSet?>, channel: Channel<RawConstraintSet>): Unit {
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // Both states must be set before the channel is used; if either is null, both are
            // overwritten. For example, first call: set A goes into start and end; second call:
            // set B is sent. trySend does not suspend, and its result is ignored.
            if (start.value != null && end.value != null) {
                channel.trySend(rawConstraintSet)
            } else {
                start.value = rawConstraintSet
                // end receives the same instance as start, not another clone.
                end.value = start.value
            }
            return Unit
        }
    }
}
