/*
 * Links all four edges of an element to the same edges of the referenced image with no margin, so
 * it sits centred over the image; no dimension is set here.
 */
package se.valsanix.handla.recipes.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardImageFillConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(image.top)
        end.linkTo(image.end)
        start.linkTo(image.start)
        bottom.linkTo(image.bottom)
    }
}
