package se.valsanix.mss.ui.cart

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssEntityDiscountItem

const val PAGE_CART = 0
const val PAGE_SHOPPING_LISTS = 1

val mssEntityMock: MssEntity.Each = MssEntity.Each(
    1L,
    "dfsdafsdaf",
    "Wella Shampoo",
    listOf(
        MssEntityDiscountItem("20% rabatt", -3.64)
    ),
    true,
    LocalDateTime.MAX,
    LocalDateTime.MIN,
    4,
    10.0,
    3.0,
    false
)

/**
 * For barcodes shorter than 13 characters, imageName equals ensureEan13(barcode), e.g. "73513513"
 * gives "0000073513513".
 */
val clickToScanProducts = listOf(
    ClickToScanProduct("Snickers", "5000159461122", "5000159461122"),
    ClickToScanProduct("Kexchoklad", "7310040027503", "7310040027503"),
    ClickToScanProduct("Tomatketchup", "87157239", "0000087157239"),
    ClickToScanProduct("Coca Cola", "73513513", "0000073513513"),
    ClickToScanProduct("Del Monte Gold", "024000193852", "0024000193852"),
    ClickToScanProduct("Pripps Bl\u00e5 3,5%", "7310072766050", "7310072766050"),
    ClickToScanProduct("Triss", "73112181", "0000073112181"),
    ClickToScanProduct("Polly Bl\u00e5", "7310040034525", "7310040034525"),
    ClickToScanProduct("Polly R\u00f6d", "7310040034532", "7310040034532"),
    ClickToScanProduct("Color Sens Stick", "3600530559329", "3600530559329"),
    ClickToScanProduct("Gurka Eko", "2098459314906", "2098325400000"),
    ClickToScanProduct("Gul l\u00f6k", "2092466603008", "2092466600000"),
    ClickToScanProduct("\u00c4pple Pink Lady", "2092412804442", "2092412800000"),
    ClickToScanProduct("Banan Eko", "2098423222404", "2098423200000"),
    ClickToScanProduct("J\u00e4st", "73500308", "0000073500308"),
)

/**
 * EANs shorter than 13 characters are padded to 13 with leading zeros.
 * A 13-character EAN starting with "20" keeps its first 8 characters and
 * the rest is replaced with zeros. Any other EAN is returned unchanged.
 */
fun ensureEan13(ean: String): String {
    // Longer EANs and 13-character EANs not starting with "20" pass through unchanged; an empty
    // string becomes 13 zeros.
    return when {
        // "024000193852" becomes "0024000193852".
        ean.length < 13 -> ean.padStart(13, '0')
        // "2092412804442" keeps "20924128" and becomes "2092412800000".
        ean.length == 13 && ean.startsWith("20") -> ean.substring(0, 8).padEnd(13, '0')
        else -> ean
    }
}
