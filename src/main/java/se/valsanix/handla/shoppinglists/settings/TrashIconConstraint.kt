/*
 * A single shared constraint that pins the trash icon 16dp from the parent's end and 22dp below
 * its top.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TrashIconConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, 16.dp)
        scope.top.linkTo(scope.parent.top, 22.dp)
    }
}
