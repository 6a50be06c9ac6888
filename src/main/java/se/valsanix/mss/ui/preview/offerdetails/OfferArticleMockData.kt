package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.OfferArticle

/**
 * Both entries share one barcode, so only the description tells them apart.
 */
internal val offerArticlesMock = listOf<OfferArticle>(
    OfferArticle(
        barcode = "7318900925733",
        description = "Kvib Cheddar Krämig Mild ca 750 g",
    ),
    OfferArticle(
        barcode = "7318900925733",
        description = "Kvib Cheddar 6 mån 32% ca 750 g",
    ),
)

