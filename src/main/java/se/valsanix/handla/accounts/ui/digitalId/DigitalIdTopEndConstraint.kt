/*
 * Pins a composable to the parent's top-end corner with no margins. The screen uses it for the
 * clickable box.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.constraintlayout.compose.ConstrainScope

internal object DigitalIdTopEndConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
