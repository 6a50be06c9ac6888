/*
 * A stateless singleton that pins an element 8 dp in from the parent's top-end corner, with no
 * element references needed.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object RecipeCardTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, margin = 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
    }
}
