/*
 * Top-level container holding the list of named semantic colour entries.
 */
package se.valsanix.ids.common.models.semantic

data class SemanticRoot(
    val semanticColors: List<SemanticWrapper>,
)
