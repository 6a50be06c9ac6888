/*
 * Border widths in dp, rising from 0.5 to 2.
 */
package se.valsanix.ids.foundation.sizes

import androidx.compose.ui.unit.dp

object IcaBorders {
    val borderThin = 0.5.dp
    val borderStandard = 1.dp
    val borderStrong = 1.5.dp
    val borderThick = 2.dp
}
