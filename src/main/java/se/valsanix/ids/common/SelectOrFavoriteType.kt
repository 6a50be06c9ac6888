/*
 * Three mutually exclusive modes: selection, favorite marking, or neither.
 */
package se.valsanix.ids.common

enum class SelectOrFavoriteType {
    SELECT,
    FAVORITE,
    NEITHER
}
