/*
 * Outcomes of deciding whether a status control is needed, held as six fixed singletons; being
 * internal, only code in this module can match on them.
 */
package se.valsanix.mss.trip.operation

internal sealed class InternalControlsDeterminationResult {
    data object StatusControlNeeded : InternalControlsDeterminationResult()
    data object StatusControlNotNeeded : InternalControlsDeterminationResult()
    data object OperationTimeout : InternalControlsDeterminationResult()
    data object SystemError : InternalControlsDeterminationResult()
    data object SystemStop : InternalControlsDeterminationResult()
    data object StatusError : InternalControlsDeterminationResult()
}
