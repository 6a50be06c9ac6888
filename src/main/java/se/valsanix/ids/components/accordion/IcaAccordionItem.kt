/*
 * Immutable value holding one accordion entry's title, content and error flag, which defaults to
 * false.
 */
package se.valsanix.ids.components.accordion

data class IcaAccordionItem(
    val title: String,
    val content: String,
    val hasError: Boolean = false
)
