/*
 * Activates an optional discount on a receipt through the gateway, then fetches the optional
 * discounts again for the updated receipt, and folds both calls into one
 * ActivateDiscountOperationResult. The two calls must run in this order because the second one
 * needs the id and totals of the receipt returned by the first. A SystemStop from either call maps
 * to SystemStop. Every other failure maps to Failed, and so does a refetch that finds no
 * discounts. An activation that does not lower the amount due is logged but still counts as a
 * success.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.analytics.logUnexpectedReceiptAmountAfterDiscountOperation
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.ActivateOptionalDiscountResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.PROBLEM_SOURCE_APP_VALIDATION

/**
 * Holds only the gateway, so each execute call stands alone and nothing carries over between
 * calls.
 */
internal class ActivateDiscountOperation(
    private val mssApiGateway: MssApiGateway,
) {

    /**
     * currentReceipt supplies the id sent to activation and the baseline amount due for the check
     * below. The result only ever carries the receipt and discount lists from after activation.
     */
    fun execute(currentReceipt: MssReceipt, discount: Discount): ActivateDiscountOperationResult {
        // This when is used as an expression with no else branch, so every subtype of the
        // activation result must be mapped here or the code does not compile.
        return when (val activateDiscountResult = mssApiGateway.activateOptionalDiscount(currentReceipt.id, discount)) {
            is ActivateOptionalDiscountResult.Successful -> {
                // Activating a discount is expected to lower the amount due
                if (activateDiscountResult.receipt.totals.amountDue >= currentReceipt.totals.amountDue) {
                    // An equal or higher amount due, for example 100 before and 100 after, is only
                    // logged. The flow still goes on to the refetch and can end in Successful.
                    logUnexpectedReceiptAmountAfterDiscountOperation(
                        activated = true,
                        amountDueBeforeOperation = currentReceipt.totals.amountDue,
                        amountDueAfterOperation = activateDiscountResult.receipt.totals.amountDue
                    )
                }
                // This call uses the receipt returned by activation, not currentReceipt, so the
                // discount lists match the new totals. An empty answer here turns the whole
                // operation into Failed, with the app-validation problem source, even though the
                // activation itself succeeded.
                when (val discountsResult = mssApiGateway.getOptionalDiscounts(
                    receiptId = activateDiscountResult.receipt.id,
                    mssTotals = activateDiscountResult.receipt.totals,
                )) {
                    is GetOptionalDiscountsResult.Successful ->
                        ActivateDiscountOperationResult.Successful(
                            receipt = activateDiscountResult.receipt,
                            bulkDiscounts = discountsResult.bulkDiscounts,
                            bonusDiscounts = discountsResult.bonusDiscounts,
                        )

                    is GetOptionalDiscountsResult.SuccessfulNoDiscounts ->
                        ActivateDiscountOperationResult.Failed(
                            PrintableError.Extended(
                                "No discounts anymore after activation",
                                discountsResult.correlationId,
                                problemSource = PROBLEM_SOURCE_APP_VALIDATION,
                            )
                        )

                    is GetOptionalDiscountsResult.Failed ->
                        when (discountsResult) {
                            is GetOptionalDiscountsResult.Failed.SystemStop ->
                                ActivateDiscountOperationResult.SystemStop(discountsResult.printableError())

                            is GetOptionalDiscountsResult.Failed.AccessTokenIncorrectOrExpired,
                            is GetOptionalDiscountsResult.Failed.BasketNotFound,
                            is GetOptionalDiscountsResult.Failed.BasketOfAnotherUser,
                            is GetOptionalDiscountsResult.Failed.UnhandledSystemError,
                            is GetOptionalDiscountsResult.Failed.RequestError ->
                                ActivateDiscountOperationResult.Failed(discountsResult.printableError())
                        }
                }
            }

            is ActivateOptionalDiscountResult.Failed ->
                when (activateDiscountResult) {
                    is ActivateOptionalDiscountResult.Failed.SystemStop ->
                        ActivateDiscountOperationResult.SystemStop(activateDiscountResult.printableError())

                    is ActivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired,
                    is ActivateOptionalDiscountResult.Failed.BasketNotFound,
                    is ActivateOptionalDiscountResult.Failed.BasketOfAnotherUser,
                    is ActivateOptionalDiscountResult.Failed.DiscountNotFound,
                    is ActivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty,
                    is ActivateOptionalDiscountResult.Failed.LoyaltyIdIsNotAcceptable,
                    is ActivateOptionalDiscountResult.Failed.MalformedReceipt,
                    is ActivateOptionalDiscountResult.Failed.DiscountCanNotBeApplied,
                    is ActivateOptionalDiscountResult.Failed.UnhandledSystemError,
                    is ActivateOptionalDiscountResult.Failed.RequestError ->
                        ActivateDiscountOperationResult.Failed(activateDiscountResult.printableError())
                }
        }
    }
}
