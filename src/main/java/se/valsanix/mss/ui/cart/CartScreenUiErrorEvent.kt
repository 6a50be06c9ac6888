package se.valsanix.mss.ui.cart

/**
 * a CartScreenUiErrorEvent holds a title and a text describing an error
 * on the cart screen.
 */
data class CartScreenUiErrorEvent(val title: String, val text: String)
