/*
 * Contract for searching UI components by a query string.
 */
package se.valsanix.ids.search

interface ComponentSearch {
    fun searchUIComponents(term: String): SearchResultWrapper
}
