/*
 * Immutable value pairing a URL with a utm content string that defaults to empty.
 */
package se.valsanix.handla.cards

data class UrlTrackingDecorator(
    val url: String,
    val utmContent: String = "",
)
