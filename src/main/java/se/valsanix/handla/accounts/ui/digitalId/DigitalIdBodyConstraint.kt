/*
 * Pins a composable directly below the given header reference and stretches it to the parent's
 * start, end and bottom edges. DigitalIdScreen applies it to the QR code image.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DigitalIdBodyConstraint(
    private val header: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(header.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
