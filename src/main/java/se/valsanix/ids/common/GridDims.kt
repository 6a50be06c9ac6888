/*
 * Pairs a long-side and a short-side Dp length as one value-compared data class.
 */
package se.valsanix.ids.common

import androidx.compose.ui.unit.Dp

internal data class GridDims(val longSide: Dp, val shortSide: Dp)
