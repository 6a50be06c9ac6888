/*
 * Pins a composable 12dp in from the parent's top and start edges. The screen uses it for the
 * empty header box, which sets where the body begins.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DigitalIdTopStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
    }
}
