/*
 * Deactivates an optional discount on a receipt through the API gateway and, if that succeeds,
 * fetches the discounts still offered for the updated receipt. It then folds the outcomes of both
 * calls into one DeactivateDiscountOperationResult. The second call takes the id and totals of the
 * receipt returned by the first, so it reflects the state after deactivation. If the amount due
 * does not rise, this is only logged and is not treated as an error. Every failure of either call,
 * and an empty discount list, maps to Failed, except SystemStop, which maps to SystemStop.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.analytics.logUnexpectedReceiptAmountAfterDiscountOperation
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.DeactivateOptionalDiscountResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION

class DeactivateDiscountOperation(private val mssApiGateway: MssApiGateway) {

    /**
     * The two gateway calls run one after the other, and the discount list is requested only when
     * deactivation succeeded, so a failed deactivation makes a single gateway call.
     */
    fun execute(currentReceipt: MssReceipt, discount: Discount): DeactivateDiscountOperationResult =
        when (val result = mssApiGateway.deactivateOptionalDiscount(currentReceipt.id, discount)) {
            is DeactivateOptionalDiscountResult.Successful -> {
                // Deactivating a discount is expected to raise the amount due
                if (result.receipt.totals.amountDue <= currentReceipt.totals.amountDue) {
                    // Example: an amount due of 100 before and 100 after, or 120 before and 110
                    // after, reaches this log. Either way the flow goes on to fetch discounts for
                    // the new receipt.
                    logUnexpectedReceiptAmountAfterDiscountOperation(
                        false,
                        currentReceipt.totals.amountDue,
                        result.receipt.totals.amountDue,
                    )
                }

                // Uses the receipt returned by deactivation, not currentReceipt, so the offered
                // discounts match the new totals.
                when (val optionalDiscounts = mssApiGateway.getOptionalDiscounts(result.receipt.id, result.receipt.totals)) {
                    is GetOptionalDiscountsResult.Successful -> DeactivateDiscountOperationResult.Successful(
                        result.receipt,
                        optionalDiscounts.bulkDiscounts,
                        optionalDiscounts.bonusDiscounts,
                    )
                    is GetOptionalDiscountsResult.SuccessfulNoDiscounts -> {
                        // A deactivation that succeeded but leaves no optional discounts is still
                        // reported as Failed, with an app-validation problem source. The caller
                        // therefore does not receive the updated receipt in this case.
                        DeactivateDiscountOperationResult.Failed(
                            PrintableError.Extended(
                                "No discounts anymore after deactivation",
                                optionalDiscounts.correlationId,
                                problemSource = PROBLEM_SOURCE_APP_VALIDATION,
                            )
                        )
                    }
                    is GetOptionalDiscountsResult.Failed -> {
                        // The error is built once before the when, so each branch only wraps it.
                        // The when lists every Failed subtype with no else, so adding a subtype
                        // will not compile until it is mapped here.
                        val error = optionalDiscounts.printableError()
                        when (optionalDiscounts) {
                            is GetOptionalDiscountsResult.Failed.AccessTokenIncorrectOrExpired -> DeactivateDiscountOperationResult.Failed(
                                error
                            )
                            is GetOptionalDiscountsResult.Failed.BasketNotFound -> DeactivateDiscountOperationResult.Failed(
                                error
                            )
                            is GetOptionalDiscountsResult.Failed.BasketOfAnotherUser -> DeactivateDiscountOperationResult.Failed(
                                error
                            )
                            is GetOptionalDiscountsResult.Failed.SystemStop -> DeactivateDiscountOperationResult.SystemStop(
                                error
                            )
                            is GetOptionalDiscountsResult.Failed.UnhandledSystemError -> DeactivateDiscountOperationResult.Failed(
                                error
                            )
                            is GetOptionalDiscountsResult.Failed.RequestError -> DeactivateDiscountOperationResult.Failed(
                                error
                            )
                        }
                    }
                }
            }
            is DeactivateOptionalDiscountResult.Failed -> {
                // Same mapping as for the discount lookup: only SystemStop escalates to
                // SystemStop, while errors such as a missing discount id, an unknown discount or a
                // malformed receipt all become Failed.
                val error = result.printableError()
                when (result) {
                    is DeactivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.BasketNotFound ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.BasketOfAnotherUser ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.DiscountNotFound ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.MalformedReceipt ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.SystemStop ->
                        DeactivateDiscountOperationResult.SystemStop(error)

                    is DeactivateOptionalDiscountResult.Failed.UnhandledSystemError ->
                        DeactivateDiscountOperationResult.Failed(error)

                    is DeactivateOptionalDiscountResult.Failed.RequestError ->
                        DeactivateDiscountOperationResult.Failed(error)
                }
            }
        }
}
