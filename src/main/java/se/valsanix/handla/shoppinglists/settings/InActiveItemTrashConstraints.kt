/*
 * Anchors an element 16 dp to the left of the trash reference and 22 dp below the parent's top,
 * for use as a constrainAs block.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InActiveItemTrashConstraints(private val trash: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(anchor = trash.start, margin = 16.dp)
            top.linkTo(anchor = parent.top, margin = 22.dp)
        }
    }
}
