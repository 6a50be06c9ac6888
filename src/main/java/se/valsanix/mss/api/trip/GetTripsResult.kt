/*
 * Represents the result of a trips request: a successful list of MssReceipt values, or one of four
 * sealed failure cases. Every case carries the correlation id from the base class. Failures expose
 * their details through different error-property interfaces: a problem source, a NetworkError, or
 * HTTP status, code and message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetTripsResult(val correlationId: String) {

  /**
   * The receipts list may be empty, since no separate no-trips case exists here.
   */
  class Successful(correlationId: String, val receipts: List<MssReceipt>) :
    GetTripsResult(correlationId)

  sealed class Failed(correlationId: String) : GetTripsResult(correlationId) {

    class SystemStop(correlationId: String, override val problemSource: String) :
      Failed(correlationId),
      BaseErrorProperties

    class AccessTokenIncorrectOrExpired(correlationId: String, override val problemSource: String) :
      Failed(correlationId),
      BaseErrorProperties

    class RequestError(
      correlationId: String,
      override val problemSource: String,
      override val networkError: NetworkError
    ) : Failed(correlationId),
        RequestErrorProperties

    /**
     * Keeps the raw HTTP status code, numeric code and message beside the problem source.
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
