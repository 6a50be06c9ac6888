/*
 * Anchors a favorite element inside the image's top-end corner, 4 dp below its top and 6 dp in
 * from its end, so it sits over the image.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TabletFavoriteConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            top.linkTo(image.top, margin = 4.dp)
            end.linkTo(image.end, margin = 6.dp)
        }
    }
}
