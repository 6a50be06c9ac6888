/*
 * Immutable value pairing a title with an integer icon; equality compares both fields.
 */
package se.valsanix.mss.ui.cart

data class Page(val title: String, val icon: Int)
