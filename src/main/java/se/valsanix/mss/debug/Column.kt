/*
 * Pairs a column index with its name; usable only in this file.
 */
package se.valsanix.mss.debug

private data class Column(
    val index: Int,
    val name: String
)
