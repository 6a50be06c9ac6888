/*
 * Closed set of error kinds that UiState.Error carries as its payload.
 */
package se.valsanix.handla.curity.ui

sealed class ErrorType {

    data object Generic : ErrorType()

    data object NoAccount : ErrorType()

    data object Underage : ErrorType()
}
