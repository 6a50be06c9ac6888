/*
 * Extends Store, so anything with a receipt also exposes its store.
 */
package se.valsanix.mss.trip.models

import se.valsanix.mss.models.receipt.MssReceipt

interface Receipt: Store {
    val receipt: MssReceipt
}
