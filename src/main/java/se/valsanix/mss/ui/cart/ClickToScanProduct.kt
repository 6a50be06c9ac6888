/*
 * A named product with a barcode and an image name for click-to-scan.
 */
package se.valsanix.mss.ui.cart

data class ClickToScanProduct(
    val name: String,
    val barcode: String,
    val imageName: String,
)
