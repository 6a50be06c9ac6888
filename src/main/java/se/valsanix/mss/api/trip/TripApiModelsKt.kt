/*
 * Converts each trip, checkout, discount, payment and assistance API failure into one
 * PrintableError.Extended. Each function takes the Failed branch of one result type and switches
 * on its concrete subtype with an exhaustive when. It then hands the smart-cast value to the
 * toPrintableError overload for that subtype. These functions only dispatch; the text and fields
 * of the returned error come from those overloads, and no state is shared, so call order does not
 * matter.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.PrintableError

/**
 * The when is an expression with no else branch, so Kotlin compiles it only if every subtype of
 * GetTripsResult.Failed is covered. Adding a new failure case therefore breaks the build here
 * until a branch is added. Each is check smart-casts this, so toPrintableError resolves at compile
 * time to the overload for that exact subtype rather than one for the Failed parent.
 */
fun GetTripsResult.Failed.printableError(): PrintableError.Extended {
    // The value of the when is returned as is; no branch wraps or changes what toPrintableError
    // produces.
    return when (this) {
        is GetTripsResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is GetTripsResult.Failed.RequestError -> toPrintableError()
        is GetTripsResult.Failed.SystemStop -> toPrintableError()
        is GetTripsResult.Failed.UnhandledSystemError -> toPrintableError()
    }
}

/**
 * Eleven branches, the widest set among the trip-start calls. Besides the token, system-stop,
 * unhandled and request cases found in most results here, it has separate store and existing-trip
 * cases, and each still needs its own overload.
 */
fun InitTripResult.Failed.printableError(): PrintableError.Extended {
    // Kotlin takes the first is check that matches. Branch order matters only if one of these
    // subtypes extends another; otherwise the order can be changed freely.
    return when (this) {
        is InitTripResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is InitTripResult.Failed.MalformedReceipt -> toPrintableError()
        is InitTripResult.Failed.StoreIdMalformedOrNotFound -> toPrintableError()
        is InitTripResult.Failed.StoreIdMissingInRequest -> toPrintableError()
        is InitTripResult.Failed.StoreNotFound -> toPrintableError()
        is InitTripResult.Failed.AbandonedTripInCurrentStore -> toPrintableError()
        is InitTripResult.Failed.AbandonedTripsInOtherStores -> toPrintableError()
        is InitTripResult.Failed.OngoingTripInCurrentStore -> toPrintableError()
        is InitTripResult.Failed.SystemStop -> toPrintableError()
        is InitTripResult.Failed.UnhandledSystemError -> toPrintableError()
        is InitTripResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Fifteen branches, the most in this file, including three separate EAN checks and two
 * not-for-sale cases. Each one needs a matching toPrintableError overload, or the call in that
 * branch does not resolve.
 */
fun AddEntityResult.Failed.printableError(): PrintableError.Extended {
    // Every branch has the same call text, yet each binds to a different overload because of the
    // smart cast. Merging branches with a comma would lose the smart cast and break that
    // resolution.
    return when (this) {
        is AddEntityResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is AddEntityResult.Failed.BasketLocked -> toPrintableError()
        is AddEntityResult.Failed.BasketNotFound -> toPrintableError()
        is AddEntityResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is AddEntityResult.Failed.Ean13Invalid -> toPrintableError()
        is AddEntityResult.Failed.EanNullOrEmpty -> toPrintableError()
        is AddEntityResult.Failed.EanWithNonDigits -> toPrintableError()
        is AddEntityResult.Failed.EntityDateRestricted -> toPrintableError()
        is AddEntityResult.Failed.EntityNotForSaleInScanNGo -> toPrintableError()
        is AddEntityResult.Failed.EntityNotForSaleInStore -> toPrintableError()
        is AddEntityResult.Failed.EntityNotFound -> toPrintableError()
        is AddEntityResult.Failed.MalformedReceipt -> toPrintableError()
        is AddEntityResult.Failed.SystemStop -> toPrintableError()
        is AddEntityResult.Failed.UnhandledSystemError -> toPrintableError()
        is AddEntityResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Thirteen branches. NegativeQuantity and AbandonedTrip appear here but not in the add or delete
 * mappings, so edits to the shared entity cases must be copied by hand across these three
 * functions.
 */
fun EditEntityResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is EditEntityResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is EditEntityResult.Failed.BasketLocked -> toPrintableError()
        is EditEntityResult.Failed.BasketNotFound -> toPrintableError()
        is EditEntityResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is EditEntityResult.Failed.NegativeQuantity -> toPrintableError()
        is EditEntityResult.Failed.EanNullOrEmpty -> toPrintableError()
        is EditEntityResult.Failed.EanWithNonDigits -> toPrintableError()
        is EditEntityResult.Failed.EntityNotFound -> toPrintableError()
        is EditEntityResult.Failed.MalformedReceipt -> toPrintableError()
        is EditEntityResult.Failed.SystemStop -> toPrintableError()
        is EditEntityResult.Failed.UnhandledSystemError -> toPrintableError()
        is EditEntityResult.Failed.RequestError -> toPrintableError()
        is EditEntityResult.Failed.AbandonedTrip -> toPrintableError()
    }
}

/**
 * Twelve branches. Unlike the edit mapping it keeps EntityNotForSaleInScanNGo and has no
 * NegativeQuantity or AbandonedTrip case.
 */
fun DeleteEntityResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is DeleteEntityResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is DeleteEntityResult.Failed.BasketLocked -> toPrintableError()
        is DeleteEntityResult.Failed.BasketNotFound -> toPrintableError()
        is DeleteEntityResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is DeleteEntityResult.Failed.EanNullOrEmpty -> toPrintableError()
        is DeleteEntityResult.Failed.EanWithNonDigits -> toPrintableError()
        is DeleteEntityResult.Failed.EntityNotForSaleInScanNGo -> toPrintableError()
        is DeleteEntityResult.Failed.EntityNotFound -> toPrintableError()
        is DeleteEntityResult.Failed.MalformedReceipt -> toPrintableError()
        is DeleteEntityResult.Failed.SystemStop -> toPrintableError()
        is DeleteEntityResult.Failed.UnhandledSystemError -> toPrintableError()
        is DeleteEntityResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Seven branches, with no basket-locked or EAN cases, since this result type declares none that
 * the when must cover.
 */
fun RefreshTripResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is RefreshTripResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is RefreshTripResult.Failed.BasketNotFound -> toPrintableError()
        is RefreshTripResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is RefreshTripResult.Failed.MalformedReceipt -> toPrintableError()
        is RefreshTripResult.Failed.SystemStop -> toPrintableError()
        is RefreshTripResult.Failed.UnhandledSystemError -> toPrintableError()
        is RefreshTripResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Seven branches. BasketIsEmpty and InvalidCheckoutIdentifier appear only in this mapping.
 */
fun InitCheckoutResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is InitCheckoutResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is InitCheckoutResult.Failed.BasketIsEmpty -> toPrintableError()
        is InitCheckoutResult.Failed.BasketNotFound -> toPrintableError()
        is InitCheckoutResult.Failed.InvalidCheckoutIdentifier -> toPrintableError()
        is InitCheckoutResult.Failed.SystemStop -> toPrintableError()
        is InitCheckoutResult.Failed.UnhandledSystemError -> toPrintableError()
        is InitCheckoutResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Five branches, with the same case names as the calculation mapping below. The two stay as
 * separate functions because each receiver is its own Failed type with distinct subtype classes.
 */
fun GetCheckoutControlsDeterminationResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetCheckoutControlsDeterminationResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is GetCheckoutControlsDeterminationResult.Failed.BasketNotFound -> toPrintableError()
        is GetCheckoutControlsDeterminationResult.Failed.SystemStop -> toPrintableError()
        is GetCheckoutControlsDeterminationResult.Failed.UnhandledSystemError -> toPrintableError()
        is GetCheckoutControlsDeterminationResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Mirrors the determination mapping case for case. A case added to one result type is not picked
 * up by the other's when.
 */
fun GetCheckoutControlsCalculationResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetCheckoutControlsCalculationResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is GetCheckoutControlsCalculationResult.Failed.BasketNotFound -> toPrintableError()
        is GetCheckoutControlsCalculationResult.Failed.SystemStop -> toPrintableError()
        is GetCheckoutControlsCalculationResult.Failed.UnhandledSystemError -> toPrintableError()
        is GetCheckoutControlsCalculationResult.Failed.RequestError -> toPrintableError()
    }
}



/**
 * Six branches. BasketOfAnotherUser is covered here but not in the checkout-control mappings
 * above.
 */
fun GetOptionalDiscountsResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
       is GetOptionalDiscountsResult.Failed.AccessTokenIncorrectOrExpired ->  toPrintableError()
       is GetOptionalDiscountsResult.Failed.BasketNotFound ->  toPrintableError()
       is GetOptionalDiscountsResult.Failed.BasketOfAnotherUser ->  toPrintableError()
       is GetOptionalDiscountsResult.Failed.SystemStop ->  toPrintableError()
       is GetOptionalDiscountsResult.Failed.UnhandledSystemError ->  toPrintableError()
       is GetOptionalDiscountsResult.Failed.RequestError -> toPrintableError()
    }
}



/**
 * Eleven branches. DiscountCanNotBeApplied and LoyaltyIdIsNotAcceptable exist only for activation,
 * so they have no counterpart in the deactivate mapping.
 */
fun ActivateOptionalDiscountResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is ActivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.BasketNotFound -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.DiscountCanNotBeApplied -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.DiscountNotFound -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.LoyaltyIdIsNotAcceptable -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.MalformedReceipt -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.SystemStop -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.UnhandledSystemError -> toPrintableError()
        is ActivateOptionalDiscountResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Nine branches, the activation set minus the two activation-only cases. The shared discount cases
 * still point to subtypes of this result type, not of the activate one.
 */
fun DeactivateOptionalDiscountResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is DeactivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.BasketNotFound -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.BasketOfAnotherUser -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.DiscountNotFound -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.MalformedReceipt -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.SystemStop -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.UnhandledSystemError -> toPrintableError()
        is DeactivateOptionalDiscountResult.Failed.RequestError -> toPrintableError()
    }
}


/**
 * Five branches, and unlike the trip and basket mappings there is no access-token case to cover.
 */
fun InitPaymentResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is InitPaymentResult.Failed.PaymentNotEnabled -> toPrintableError()
        is InitPaymentResult.Failed.MalformedData -> toPrintableError()
        is InitPaymentResult.Failed.SystemStop -> toPrintableError()
        is InitPaymentResult.Failed.UnhandledSystemError -> toPrintableError()
        is InitPaymentResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Seven branches. Three are named after specific payment statuses and one after an unknown status,
 * each with its own overload.
 */
fun ConfirmPaymentResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is ConfirmPaymentResult.Failed.FailedWithStatusCreated -> toPrintableError()
        is ConfirmPaymentResult.Failed.FailedWithStatusFailed -> toPrintableError()
        is ConfirmPaymentResult.Failed.FailedWithStatusPending -> toPrintableError()
        is ConfirmPaymentResult.Failed.FailedWithUnknownPaymentStatus -> toPrintableError()
        is ConfirmPaymentResult.Failed.SystemStop -> toPrintableError()
        is ConfirmPaymentResult.Failed.UnhandledSystemError -> toPrintableError()
        is ConfirmPaymentResult.Failed.RequestError -> toPrintableError()
    }
}

/**
 * Six branches, with no SystemStop case. The braces around the last two calls are blocks whose
 * last expression is the value, so they return the same as the unbraced form.
 */
fun AssistanceStatusResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is AssistanceStatusResult.Failed.AbandonedTrip -> toPrintableError()
        is AssistanceStatusResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is AssistanceStatusResult.Failed.AssistanceRequestNotFound -> toPrintableError()
        is AssistanceStatusResult.Failed.BasketNotFound -> toPrintableError()
        is AssistanceStatusResult.Failed.RequestError -> { toPrintableError() }
        is AssistanceStatusResult.Failed.UnhandledSystemError -> { toPrintableError() }
    }
}

/**
 * Five branches, the status mapping's set without AssistanceRequestNotFound. It likewise has no
 * SystemStop case.
 */
fun AssistanceRequestResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is AssistanceRequestResult.Failed.AbandonedTrip -> toPrintableError()
        is AssistanceRequestResult.Failed.AccessTokenIncorrectOrExpired -> toPrintableError()
        is AssistanceRequestResult.Failed.BasketNotFound -> toPrintableError()
        is AssistanceRequestResult.Failed.RequestError -> { toPrintableError() }
        is AssistanceRequestResult.Failed.UnhandledSystemError -> { toPrintableError() }
    }
}
