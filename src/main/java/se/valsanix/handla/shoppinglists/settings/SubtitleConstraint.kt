/*
 * Places the subtitle 2dp below the title, starting 16dp in from the parent's start and ending
 * 16dp before refresh's start.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraint(
    private val title: ConstrainedLayoutReference,
    private val refresh: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom, margin = 2.dp)
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.end.linkTo(refresh.start, 16.dp)
        // The width equals the gap between the start and end links, so a long subtitle is bounded
        // and cannot run under the refresh icon.
        scope.width = Dimension.fillToConstraints
    }
}
