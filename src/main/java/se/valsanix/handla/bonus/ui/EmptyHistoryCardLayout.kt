/*
 * Draws the empty-history message inside a ConstraintLayout scope owned by the caller, choosing
 * the layout from the state of the history list. An empty list gets an icon with regular text, a
 * null list gets larger handwritten-style text, and a non-empty list draws nothing. Each run
 * resets the scope and creates its references again, then compares the scope's helper hash with
 * the value from before the reset, so the caller hears when constraint helpers changed.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The list's three states pick the layout: empty, null, or holding items, which draws nothing.
 */
class EmptyHistoryCardLayout(private val scope: ConstraintLayoutScope, private val list: List<PrintedItem>?, private val contentTracker: MutableState<Unit>, private val onHelpersChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        // Each run writes the shared tracker, so code reading that state can see that this content
        // was composed again.
        contentTracker.value = Unit
        // Taken before reset so it can be compared after the references are recreated.
        val previousTransitionCount = scope.helpersHashCode
        // Clears the references from the previous pass; without this, each recomposition would add
        // to the old ones.
        scope.reset()

        // Declare the referenced constraints.
        val (emptyHistoryImageIcon, emptyHistoryNormalText, emptyHistoryHandText) = scope.createRefs()

        // The comparison with true keeps a null list out of this branch, so only an existing,
        // empty list shows the icon layout.
        if (list?.isEmpty() == true) {
            Image(
                painter = painterResource(id = R.drawable.ic_save_money_small),
                modifier = with(scope) { Modifier.constrainAs(emptyHistoryImageIcon, emptyHistoryIconConstraints) },
                contentDescription = null,
            )

            Text(
                modifier = with(scope) { Modifier.constrainAs(emptyHistoryNormalText, emptyHistoryTextConstraints(emptyHistoryImageIcon)) },
                text = stringResource(id = R.string.bonus_history_empty),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
            )
        }

        // Uses the same string as the empty case but with a larger size, lighter weight and the
        // hand font family.
        if (list == null) {
            Text(
                modifier = with(scope) { Modifier.constrainAs(emptyHistoryHandText, emptyHistoryHandTextConstraints) },
                text = stringResource(id = R.string.bonus_history_empty),
                color = Colors.icaGreySpecialDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W300,
                fontFamily = ComposableFonts.icaHandFamily,
                textAlign = TextAlign.Center,
            )
        }

        // For example, if a different set of constraints changed the hash, the callback runs once
        // the composition is applied, not while it is still running.
        if (scope.helpersHashCode != previousTransitionCount) {
            SideEffect(onHelpersChanged)
        }
    }
}
