/*
 * Draws the single drag-handle drawable with 8dp of space above it, 10dp below it, and none at the
 * sides.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

@Composable
internal fun StampCardDragHandle() {
  val startPadding = 0.dp
  val topPadding = 8.dp
  val endPadding = 0.dp
  val bottomPadding = 10.dp
  // A null contentDescription marks the image as decorative, so screen readers skip it.
  Image(
      painter = painterResource(id = R.drawable.drag_handle_single),
      contentDescription = null,
      modifier =
          Modifier.padding(
              start = startPadding,
              top = topPadding,
              end = endPadding,
              bottom = bottomPadding))
}
