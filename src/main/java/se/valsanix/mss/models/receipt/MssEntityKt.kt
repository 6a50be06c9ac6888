/*
 * Finds a receipt entity by exact barcode. If nothing matches an eight-digit code, it retries with
 * the upcEtoUpcA conversion, and otherwise returns null.
 */
@file:JvmName("MssEntityKt")

package se.valsanix.mss.models.receipt

import se.valsanix.mss.barcode.upcEtoUpcA

fun List<MssEntity>.firstOrNull(barcode: String): MssEntity? {
    return find { it.eanCode == barcode }.let {
        if (it == null && barcode.length == 8) {
            barcode.upcEtoUpcA()?.let { upca -> find { item -> item.eanCode == upca } } ?: it
        } else it
    }
}
