package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element just below the heart button, aligned with the end of the image.
 */
internal class RecipeCardTabletRatingConstraint(
    private val heartButton: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,

) : Function1<ConstrainScope, Unit> {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(heartButton.bottom, margin = 6.dp)
        ref.end.linkTo(image.end, margin = 6.dp)
    }
}
