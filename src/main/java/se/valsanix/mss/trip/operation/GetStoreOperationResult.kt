/*
 * The outcome of GetStoreOperation: either the found store or one of four failure kinds, so
 * callers can branch exhaustively with when.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.PrintableError

sealed class GetStoreOperationResult {
    data class Successful(
        val store: MssStore,
    ) : GetStoreOperationResult()

    /**
     * The subclasses differ only by type; each passes its error up into this shared property.
     */
    sealed class Failed(val printableError: PrintableError.Extended) : GetStoreOperationResult() {
        class NoStores(printableError: PrintableError.Extended) : Failed(printableError = printableError)
        class System(printableError: PrintableError.Extended) : Failed(printableError = printableError)
        class Network(printableError: PrintableError.Extended) : Failed(printableError = printableError)
        class NotFound(printableError: PrintableError.Extended) : Failed(printableError = printableError)
    }
}
