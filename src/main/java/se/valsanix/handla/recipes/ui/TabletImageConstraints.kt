/*
 * Links all four edges of the target to the matching edges of the given image reference, with no
 * margins, so the target is constrained to the image's bounds on both axes.
 */
package se.valsanix.handla.recipes.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TabletImageConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            top.linkTo(image.top)
            end.linkTo(image.end)
            start.linkTo(image.start)
            bottom.linkTo(image.bottom)
        }
    }
}
