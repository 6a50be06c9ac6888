package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.OfferArticle

/**
 * Both entries share one gtin, so only the name tells them apart.
 */
private val offerArticlesMock = listOf<OfferArticle>(
    OfferArticle(
        gtin = "7318900925733",
        name = "Kvib Cheddar Krämig Mild ca 750 g",
    ),
    OfferArticle(
        gtin = "7318900925733",
        name = "Kvib Cheddar 6 mån 32% ca 750 g",
    ),
)

fun getOfferArticlesMock(): List<OfferArticle> = offerArticlesMock
