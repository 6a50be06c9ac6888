package se.valsanix.mss.shoppinglists.models

/**
 * Offer article data holding a barcode string and a description.
 */
data class ExternalOfferArticle(val barcode: String, val description: String)
