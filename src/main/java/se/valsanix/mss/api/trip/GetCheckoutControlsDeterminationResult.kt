/*
 * Represents the outcome of a checkout-controls determination call as a closed hierarchy: one
 * success case holding the determined status, or a sealed Failed branch with one class per failure
 * kind. Every case passes its correlation id to the base constructor, so it can be read whatever
 * the outcome. Failures differ by the error-property interface they implement: problem source
 * only, plus a NetworkError, or plus HTTP status, code and message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetCheckoutControlsDeterminationResult(val correlationId: String) {

  class Successful(correlationId: String, val status: CheckoutControlsDeterminationStatus) :
    GetCheckoutControlsDeterminationResult(correlationId)

  /**
   * Sealed, so a `when` can treat every failure in one branch or match each kind exhaustively.
   */
  sealed class Failed(correlationId: String) :
    GetCheckoutControlsDeterminationResult(correlationId) {

    class AccessTokenIncorrectOrExpired(correlationId: String, override val problemSource: String) :
      Failed(correlationId),
      BaseErrorProperties

    class SystemStop(correlationId: String, override val problemSource: String) :
      Failed(correlationId),
      BaseErrorProperties

    class BasketNotFound(correlationId: String, override val problemSource: String) :
      Failed(correlationId),
      BaseErrorProperties

    class RequestError(
      correlationId: String,
      override val problemSource: String,
      override val networkError: NetworkError
    ) : Failed(correlationId),
        RequestErrorProperties

    /**
     * The only failure here that keeps the HTTP status code, numeric code and message next to the
     * problem source.
     */
    class UnhandledSystemError(
      correlationId: String,
      override val httpStatusCode: Int,
      override val code: Int,
      override val message: String,
      override val problemSource: String
    ) : Failed(correlationId),
        ErrorResponseProperties
  }
}
