/*
 * Anchors a rating container to the parent's top-start corner with no margins.
 */
package se.valsanix.handla.recipes.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TabletRatingContainerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
