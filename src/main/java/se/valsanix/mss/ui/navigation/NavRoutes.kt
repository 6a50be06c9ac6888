/*
 * Lists the app's navigation destinations, each carrying a string key.
 */
package se.valsanix.mss.ui.navigation

/*
    Navigation routes for the app
 */

enum class NavRoutes(val key: String) {
    HOME("home"),
    QR_CODE_SCANNED("qrCodeScanned"),
    NFC_TAG_SCANNED("nfcTagScanned"),
    OFFER_DETAILS("offerDetails"),
    REGISTERED_PRINTERS("registeredPrinters"),
    REGISTERED_NFC_TAGS("registeredNfcTags"),
    RECEIPT("receipt"),
    PROGRESS_BLOCK("progressBlock"),
    PURCHASE_HISTORY("purchaseHistory"),
    OFFER_BOOKMARKS("offerBookmarks"),
    OFFER_CATEGORIES("offerCategories"),
    OFFER_SHOPPING_LIST("offerShoppingList"),
    OFFER_SEARCH("offerSearch"),
    /**
     * The key of MAP is storeLocator, not map, so any code that matches destinations by key must
     * use that string.
     */
    MAP("storeLocator"),
    STORE_DETAILS("storeDetails")
}
