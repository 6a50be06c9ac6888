/*
 * Places a composable below the given header and spans it across the parent down to the bottom
 * edge, using the same links as the body constraint. DigitalIdScreen applies it to the loading
 * spinner.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DigitalIdContentConstraint(
    private val header: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(header.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
