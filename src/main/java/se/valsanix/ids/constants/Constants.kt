/*
 * Names of the JSON files holding foundation colors and resolved semantic colors, as compile-time
 * constants.
 */
package se.valsanix.ids.constants

const val FOUNDATION_COLOR_FILE = "ids-foundation-colors.json"
const val SEMANTIC_COLOR_FILE = "semantic_colors_resolved.json"
