/*
 * Represents the result of fetching optional discounts: discounts split into bulk and bonus lists,
 * a separate no-discounts success, or one of six sealed failure kinds. Each case hands its
 * correlation id to the base class. Failures implement one of three error-property interfaces
 * depending on what they expose: a problem source alone, a NetworkError, or HTTP status, code and
 * message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetOptionalDiscountsResult(val correlationId: String) {

  /**
   * Bulk and bonus discounts stay in separate lists, and this type does not stop either from being
   * empty.
   */
  class Successful(
    correlationId: String,
    val bulkDiscounts: List<Discount>,
    val bonusDiscounts: List<Discount>
  ) : GetOptionalDiscountsResult(correlationId)

  /**
   * Holds only the correlation id, so a match on it has no lists to read, even though Successful
   * with two empty lists can also be built.
   */
  class SuccessfulNoDiscounts(correlationId: String) : GetOptionalDiscountsResult(correlationId)

  sealed class Failed(correlationId: String) : GetOptionalDiscountsResult(correlationId) {

    class AccessTokenIncorrectOrExpired(correlationId: String, override val problemSource: String) :
      Failed(correlationId), BaseErrorProperties

    class SystemStop(correlationId: String, override val problemSource: String) :
      Failed(correlationId), BaseErrorProperties

    class BasketNotFound(correlationId: String, override val problemSource: String) :
      Failed(correlationId), BaseErrorProperties

    /**
     * Kept apart from BasketNotFound so callers can tell a missing basket from one owned by
     * another user.
     */
    class BasketOfAnotherUser(correlationId: String, override val problemSource: String) :
      Failed(correlationId), BaseErrorProperties

    class RequestError(
      correlationId: String,
      override val problemSource: String,
      override val networkError: NetworkError
    ) : Failed(correlationId), RequestErrorProperties

    class UnhandledSystemError(
      correlationId: String,
      override val httpStatusCode: Int,
      override val code: Int,
      override val message: String,
      override val problemSource: String
    ) : Failed(correlationId), ErrorResponseProperties
  }
}
