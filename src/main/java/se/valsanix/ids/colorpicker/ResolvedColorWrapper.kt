/*
 * Pairs a possibly null resolved color with its reference strings.
 */
package se.valsanix.ids.colorpicker

import se.valsanix.ids.common.models.ResolvedColor

data class ResolvedColorWrapper(
    val resolved: ResolvedColor?,
    val references: List<String>,
)
