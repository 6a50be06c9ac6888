/*
 * Four label kinds, with ordinals 0 to 3 in declaration order.
 */
package se.valsanix.ids.components.labels

enum class LabelType {
	HIGHLIGHT_LABEL,
	META_LABEL,
	CLIMATE_LABEL,
	COMMENT_COUNT,
}
