/*
 * Search output: category names mapped to sub-section entries, plus the query text.
 */
package se.valsanix.ids.search

data class SearchResultWrapper(
    val map: Map<String, Map<String, SectionData>>,
    val searchTerms: String
)
