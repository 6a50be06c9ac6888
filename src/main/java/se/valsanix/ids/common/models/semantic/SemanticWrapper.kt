/*
 * Pairs a semantic name with its ColorResponse value.
 */
package se.valsanix.ids.common.models.semantic

data class SemanticWrapper(
    val semanticName: String,
    val color: ColorResponse
)
