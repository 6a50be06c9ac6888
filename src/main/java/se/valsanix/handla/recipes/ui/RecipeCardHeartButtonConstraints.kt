/*
 * Positions an element 6 dp below the heart button and 6 dp in from the image's end; with no start
 * or bottom link, only its top-end corner is fixed.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardHeartButtonConstraints(
    private val heartButton: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(heartButton.bottom, margin = 6.dp)
        end.linkTo(image.end, margin = 6.dp)
    }
}
