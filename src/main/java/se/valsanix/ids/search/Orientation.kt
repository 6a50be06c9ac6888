/*
 * Layout direction for a section's components; unannotated classes default to horizontal.
 */
package se.valsanix.ids.search

enum class Orientation {VERTICAL, HORIZONTAL }
