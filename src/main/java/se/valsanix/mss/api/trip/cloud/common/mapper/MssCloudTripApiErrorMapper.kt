/*
 * Turns a failed network call into the typed failure result for each trip operation: trips, trip
 * start and refresh, item add, edit and delete, checkout, checkout controls, optional discounts,
 * payment and assistance. Each parser first checks that the exception is a
 * NetworkBadResponseException and parses its error body once into a BackendError. It then tests
 * the HTTP status and the backend message in a fixed order, and the first match wins. In most
 * parsers a 403 with a blank or absent body becomes an expired-token failure. Any other parsed
 * body that matches no named case goes to a shared fallback, which in most parsers uses
 * isSystemStop to choose between SystemStop and UnhandledSystemError. A null return means the
 * exception is not mapped here.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import se.valsanix.mss.api.error.BackendError
import se.valsanix.mss.api.error.backendError
import se.valsanix.mss.api.trip.AbortPaymentResult
import se.valsanix.mss.api.trip.ActivateOptionalDiscountResult
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.AssistanceRequestResult
import se.valsanix.mss.api.trip.AssistanceStatusResult
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.DeactivateOptionalDiscountResult
import se.valsanix.mss.api.trip.DeleteEntityResult
import se.valsanix.mss.api.trip.EditEntityResult
import se.valsanix.mss.api.trip.GetCheckoutControlsCalculationResult
import se.valsanix.mss.api.trip.GetCheckoutControlsDeterminationResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.GetTripsResult
import se.valsanix.mss.api.trip.InitCheckoutResult
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.RefreshTripResult
import se.valsanix.mss.network.NetworkBadResponseException
import se.valsanix.mss.network.PROBLEM_SOURCE_EXTENDA_EMPTY_BODY

/**
 * Maps a trips-list failure to one of three outcomes: an expired token on a blank 403, SystemStop
 * or UnhandledSystemError for any parsed body, and null otherwise. Example: a 404 whose body
 * parses to message "BasketNotFound" has no named case here, so it becomes UnhandledSystemError
 * carrying 404 plus the backend's statusCode and message.
 */
internal fun Exception.tryToParseGetTripsError(correlationId: String): GetTripsResult.Failed? {
    // The type test also smart-casts the receiver, which is what lets the lines below read
    // httpStatusCode and errorBody; any other exception type returns null before anything is
    // parsed.
    if (this !is NetworkBadResponseException) return null

    // A null errorBody skips the parse and leaves backendError null. Only the 403 empty-body
    // branch can then match; every other case yields null.
    val backendError = errorBody?.run { backendError() }

    // A blank but non-null body, such as a single space, was still passed to backendError() above;
    // this branch is chosen by the status and the body text alone, whatever that parse returned.
    return if (httpStatusCode == 403 && isErrorBodyEmpty(errorBody)) {
        // This 403 check is tested on its own, as in the other parsers, so it also fires for a
        // null body.
        // There is no body to take a message from, so backendExtendaMessage gets a fixed
        // marker string instead of backend text.
        GetTripsResult.Failed.AccessTokenIncorrectOrExpired(
            correlationId = correlationId,
            problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
        )
    } else if (backendError != null) {
        // Only a 503 whose body says "Stopped" with problemSource "MSS" counts as a stop; a 503
        // with any other message or source falls to the else branch below.
        if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
            GetTripsResult.Failed.SystemStop(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )
        } else {
            // Keeps the transport status and the body's own statusCode as separate fields,
            // together with the raw backend message, so an unmapped failure still carries
            // everything the backend sent.
            GetTripsResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = httpStatusCode,
                code = backendError.statusCode,
                message = backendError.message,
                problemSource = backendError.problemSource
            )
        }
    } else null
}

/**
 * Maps a trip-start failure. Store problems are tested first, then the blank-body token check,
 * then three basket-conflict cases that accept either 400 or 409, then the shared fallback.
 * Messages are compared as exact strings, so a message that differs only in case, e.g.
 * "storenotfound", misses every named branch and ends as UnhandledSystemError.
 */
internal fun Exception.tryToParseInitTripError(correlationId: String): InitTripResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    // Parsed once and reused by every branch, so each condition only compares fields and never
    // re-reads the body.
    val backendError = errorBody?.run { backendError() }

    return when {
        // Comparing with a non-null literal lets the compiler treat backendError as non-null
        // inside this branch, which is why backendError.problemSource needs no safe call; a test
        // written another way can lose that smart cast.
        httpStatusCode == 400 && backendError?.message == "InvalidStoreId" ->
            InitTripResult.Failed.StoreIdMissingInRequest(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // A 400 with message "Unauthorized" maps to StoreIdMalformedOrNotFound, not to a token
        // failure; the same message on a 401 or 403 never reaches this branch.
        httpStatusCode == 400 && backendError?.message == "Unauthorized" ->
            InitTripResult.Failed.StoreIdMalformedOrNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // Sits after the two 400 cases, but since those need status 400 they can never shadow this
        // 403 check; order only matters among branches that share a status.
        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            InitTripResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        // A 404 with any message other than "StoreNotFound" skips this branch and, if the body
        // parsed, reaches the fallback.
        httpStatusCode == 404 && backendError?.message == "StoreNotFound" ->
            InitTripResult.Failed.StoreNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        (httpStatusCode == 400 || httpStatusCode == 409) &&
                backendError?.message == "BasketNotCreatedDueToAbandonedTripInCurrentStore" ->
            InitTripResult.Failed.AbandonedTripInCurrentStore(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        (httpStatusCode == 400 || httpStatusCode == 409) &&
                backendError?.message == "BasketNotCreatedDueToAbandonedTripsInOtherStores" ->
            InitTripResult.Failed.AbandonedTripsInOtherStores(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        (httpStatusCode == 400 || httpStatusCode == 409) &&
                backendError?.message == "BasketNotCreatedDueToOngoingTripInCurrentStore" ->
            InitTripResult.Failed.OngoingTripInCurrentStore(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // Reached by every parsed body left unmatched; for example, a 409 whose message names none
        // of the three basket cases ends here as UnhandledSystemError.
        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                InitTripResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                InitTripResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a trip-refresh failure. Two branches share 403: "AccessDenied" is tested first and wins,
 * and only a 403 with a blank or absent body counts as an expired token. A 403 with any other
 * non-blank body that parses goes to the fallback as UnhandledSystemError.
 */
internal fun Exception.tryToParseRefreshTripError(correlationId: String): RefreshTripResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        // Maps to BasketOfAnotherUser, a separate outcome from the token failure below, even
        // though both arrive as 403.
        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            RefreshTripResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // Blank here includes whitespace-only text, as decided by isErrorBodyEmpty at the end of
        // this file.
        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            RefreshTripResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        // Only the exact message "BasketNotFound" matches; a 404 with, say, "ItemNotFound" goes to
        // the fallback.
        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            RefreshTripResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                RefreshTripResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                RefreshTripResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps an add-item failure and copies target unchanged into every result, fallback included. Three
 * 400 messages report EAN problems and four 403 messages report basket or item restrictions; after
 * those, a blank 403 counts as an expired token, and 404 and 406 messages mark unknown or
 * unsellable items. Example: a 406 with message "ItemNotAcceptable" gives
 * EntityNotForSaleInScanNGo for that target.
 */
internal fun Exception.tryToParseAddEntityError(correlationId: String, target: String): AddEntityResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        // The EAN cases are keyed by message but still need status exactly 400, so the same
        // message on another status, e.g. 422, goes to the fallback.
        httpStatusCode == 400 && backendError?.message == "NullOrEmptyEAN" ->
            AddEntityResult.Failed.EanNullOrEmpty(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 400 && backendError?.message == "NonDigitsInEAN" ->
            AddEntityResult.Failed.EanWithNonDigits(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 400 && backendError?.message == "InvalidEAN13" ->
            AddEntityResult.Failed.Ean13Invalid(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // The four 403 message cases are disjoint among themselves, and all sit above the
        // blank-body 403 branch, so if a message branch and that branch could both match, the
        // message branch wins.
        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            AddEntityResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "BasketIsLockedForCheckout" ->
            AddEntityResult.Failed.BasketLocked(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "DateRestrictedItem" ->
            AddEntityResult.Failed.EntityDateRestricted(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // This 403 "ItemNotForSale" case is kept apart from the 406 "ItemNotAcceptable" case
        // further down, which yields EntityNotForSaleInScanNGo instead.
        httpStatusCode == 403 && backendError?.message == "ItemNotForSale" ->
            AddEntityResult.Failed.EntityNotForSaleInStore(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            AddEntityResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                target = target,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        // BasketNotFound and ItemNotFound share 404 and are told apart only by message.
        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            AddEntityResult.Failed.BasketNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 404 && backendError?.message == "ItemNotFound" ->
            AddEntityResult.Failed.EntityNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 406 && backendError?.message == "ItemNotAcceptable" ->
            AddEntityResult.Failed.EntityNotForSaleInScanNGo(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // The fallback also carries target, so even an unmapped failure names the item it
        // concerned.
        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                AddEntityResult.Failed.SystemStop(
                    correlationId = correlationId,
                    target = target,
                    problemSource = backendError.problemSource,
                )
            } else {
                AddEntityResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    target = target,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps an edit-item failure. Compared with the add parser, it adds 400 cases for
 * "NegativeQuantity" and "AbandonedTrip" but has no "InvalidEAN13", no date or store-sale 403
 * cases and no 406 case, so any of those responses falls here to UnhandledSystemError when its
 * body parses.
 */
internal fun Exception.tryToParseEditEntityError(correlationId: String, target: String): EditEntityResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 400 && backendError?.message == "NullOrEmptyEAN" ->
            EditEntityResult.Failed.EanNullOrEmpty(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 400 && backendError?.message == "NonDigitsInEAN" ->
            EditEntityResult.Failed.EanWithNonDigits(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // A 400 "NegativeQuantity" maps to NegativeQuantity for the given target; a 400 with an
        // unlisted message goes to the fallback.
        httpStatusCode == 400 && backendError?.message == "NegativeQuantity" ->
            EditEntityResult.Failed.NegativeQuantity(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // "AbandonedTrip" on 400 is also used by the assistance parsers; the trip-start parser's
        // abandoned cases use other messages and also accept 409.
        httpStatusCode == 400 && backendError?.message == "AbandonedTrip" ->
            EditEntityResult.Failed.AbandonedTrip(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            EditEntityResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "BasketIsLockedForCheckout" ->
            EditEntityResult.Failed.BasketLocked(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // Comes after every 403 message case, so only a 403 left unmatched by message can reach
        // the token outcome.
        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            EditEntityResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                target = target,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            EditEntityResult.Failed.BasketNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 404 && backendError?.message == "ItemNotFound" ->
            EditEntityResult.Failed.EntityNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                EditEntityResult.Failed.SystemStop(
                    correlationId = correlationId,
                    target = target,
                    problemSource = backendError.problemSource,
                )
            } else {
                EditEntityResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    target = target,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a delete-item failure. It has the add parser's EAN, basket and item cases except
 * "InvalidEAN13" and the date and store-sale 403 cases, and it keeps the 406 "ItemNotAcceptable"
 * case; target is copied into each result.
 */
internal fun Exception.tryToParseDeleteEntityError(correlationId: String, target: String): DeleteEntityResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 400 && backendError?.message == "NullOrEmptyEAN" ->
            DeleteEntityResult.Failed.EanNullOrEmpty(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 400 && backendError?.message == "NonDigitsInEAN" ->
            DeleteEntityResult.Failed.EanWithNonDigits(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            DeleteEntityResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "BasketIsLockedForCheckout" ->
            DeleteEntityResult.Failed.BasketLocked(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            DeleteEntityResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                target = target,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            DeleteEntityResult.Failed.BasketNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 404 && backendError?.message == "ItemNotFound" ->
            DeleteEntityResult.Failed.EntityNotFound(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        // Example: a 406 with "ItemNotAcceptable" yields EntityNotForSaleInScanNGo carrying
        // target; a 406 with any other parsed message goes to the fallback.
        httpStatusCode == 406 && backendError?.message == "ItemNotAcceptable" ->
            DeleteEntityResult.Failed.EntityNotForSaleInScanNGo(
                correlationId = correlationId,
                target = target,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                DeleteEntityResult.Failed.SystemStop(
                    correlationId = correlationId,
                    target = target,
                    problemSource = backendError.problemSource,
                )
            } else {
                DeleteEntityResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    target = target,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a checkout-start failure. The two identifier messages, "BadFormatCheckoutIdentifier" and
 * "MismatchedCheckoutIdentifier", produce the same InvalidCheckoutIdentifier result, so the result
 * alone no longer shows which one the backend sent.
 */
internal fun Exception.tryToParseInitCheckoutError(correlationId: String): InitCheckoutResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        // Both identifier cases need status 400; the same messages on any other status reach the
        // fallback.
        httpStatusCode == 400 && backendError?.message == "BadFormatCheckoutIdentifier" ->
            InitCheckoutResult.Failed.InvalidCheckoutIdentifier(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 400 && backendError?.message == "MismatchedCheckoutIdentifier" ->
            InitCheckoutResult.Failed.InvalidCheckoutIdentifier(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            InitCheckoutResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            InitCheckoutResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // BasketNotFound and BasketIsEmpty both arrive as 404 and differ only by message.
        httpStatusCode == 404 && backendError?.message == "BasketIsEmpty" ->
            InitCheckoutResult.Failed.BasketIsEmpty(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                InitCheckoutResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                InitCheckoutResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a checkout-controls determination failure. Only a blank 403 and a 404 "BasketNotFound" are
 * named; every other parsed body goes through isSystemStop to SystemStop or UnhandledSystemError.
 * A null backendError on any status but 403 returns null.
 */
internal fun Exception.tryToParseGetCheckoutControlsDeterminationError(correlationId: String): GetCheckoutControlsDeterminationResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            GetCheckoutControlsDeterminationResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        // A 404 with any other message, e.g. "BasketIsEmpty", is not named here and ends in the
        // fallback.
        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            GetCheckoutControlsDeterminationResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                GetCheckoutControlsDeterminationResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                GetCheckoutControlsDeterminationResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Has the same branches in the same order as the determination parser, each building the
 * calculation result type instead, so a 403 with no body gives AccessTokenIncorrectOrExpired in
 * both.
 */
internal fun Exception.tryToParseGetCheckoutControlsCalculationError(correlationId: String): GetCheckoutControlsCalculationResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            GetCheckoutControlsCalculationResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            GetCheckoutControlsCalculationResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                GetCheckoutControlsCalculationResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                GetCheckoutControlsCalculationResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps an optional-discounts listing failure. A 403 "AccessDenied" maps to BasketOfAnotherUser
 * before the blank-body token check, and a 404 "BasketNotFound" is the only other named case.
 * Example: a 503 whose body says "Stopped" with problemSource "MSS" gives SystemStop.
 */
internal fun Exception.tryToParseGetOptionalDiscountsError(correlationId: String): GetOptionalDiscountsResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            GetOptionalDiscountsResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            GetOptionalDiscountsResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            GetOptionalDiscountsResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                GetOptionalDiscountsResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                GetOptionalDiscountsResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a discount-activation failure; the suppression silences only the complexity rule for this
 * long when. Besides the basket cases, it names a 400 for a null or empty discount id and a 404
 * for an unknown discount, plus two 406 messages: "OptionalDiscountNotAcceptable" maps to
 * DiscountCanNotBeApplied and "LoyaltyIdIsNotAcceptable" maps to LoyaltyIdIsNotAcceptable.
 */
@Suppress("detekt.CyclomaticComplexMethod")
internal fun Exception.tryToParseActivateOptionalDiscountError(correlationId: String): ActivateOptionalDiscountResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        // A 400 "NullOrEmptyDiscountId" maps to DiscountIdIsNullOrEmpty; other 400 messages go to
        // the fallback.
        httpStatusCode == 400 && backendError?.message == "NullOrEmptyDiscountId" ->
            ActivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            ActivateOptionalDiscountResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            ActivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        // Two 404 cases are told apart only by message: "BasketNotFound" is tested before
        // "OptionalDiscountNotFound", though the two cannot both match.
        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            ActivateOptionalDiscountResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 404 && backendError?.message == "OptionalDiscountNotFound" ->
            ActivateOptionalDiscountResult.Failed.DiscountNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // The two 406 cases differ only by message; a 406 with neither message goes to the
        // fallback when its body parses.
        httpStatusCode == 406 && backendError?.message == "OptionalDiscountNotAcceptable" ->
            ActivateOptionalDiscountResult.Failed.DiscountCanNotBeApplied(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 406 && backendError?.message == "LoyaltyIdIsNotAcceptable" ->
            ActivateOptionalDiscountResult.Failed.LoyaltyIdIsNotAcceptable(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                ActivateOptionalDiscountResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                ActivateOptionalDiscountResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a discount-deactivation failure with the activation parser's cases minus its two 406 ones,
 * so a 406 here becomes UnhandledSystemError when its body parses.
 */
internal fun Exception.tryToParseDeactivateOptionalDiscountError(correlationId: String): DeactivateOptionalDiscountResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 400 && backendError?.message == "NullOrEmptyDiscountId" ->
            DeactivateOptionalDiscountResult.Failed.DiscountIdIsNullOrEmpty(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && backendError?.message == "AccessDenied" ->
            DeactivateOptionalDiscountResult.Failed.BasketOfAnotherUser(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            DeactivateOptionalDiscountResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            DeactivateOptionalDiscountResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // Maps a 404 for an unknown discount id to DiscountNotFound, after the basket check for
        // the same status.
        httpStatusCode == 404 && backendError?.message == "OptionalDiscountNotFound" ->
            DeactivateOptionalDiscountResult.Failed.DiscountNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                DeactivateOptionalDiscountResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                DeactivateOptionalDiscountResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Has no named cases. Any parsed body becomes SystemStop or UnhandledSystemError, and a 403 with
 * no body returns null, unlike most parsers in this file, which map a blank 403 to an expired
 * token.
 */
internal fun Exception.tryToParseInitPaymentError(correlationId: String): InitPaymentResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    // New named cases must come before the fallback, because the fallback matches every parsed
    // body.
    return when {

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                InitPaymentResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                InitPaymentResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps an abort-payment failure with the same fallback-only shape as the init-payment parser, so
 * the outcome depends only on whether the body parsed and on isSystemStop. Example: a 409 with a
 * parsed body gives UnhandledSystemError with httpStatusCode 409.
 */
internal fun Exception.tryToParseAbortPaymentError(correlationId: String): AbortPaymentResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                AbortPaymentResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                AbortPaymentResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps a confirm-payment failure with the same fallback-only mapping: a 503 whose body says
 * "Stopped" with problemSource "MSS" gives SystemStop, and a 503 with no body returns null.
 */
internal fun Exception.tryToParseConfirmPaymentError(correlationId: String): ConfirmPaymentResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {

        backendError != null ->
            if (isSystemStop(httpStatusCode = httpStatusCode, backendError = backendError)) {
                ConfirmPaymentResult.Failed.SystemStop(
                    correlationId = correlationId,
                    problemSource = backendError.problemSource,
                )
            } else {
                ConfirmPaymentResult.Failed.UnhandledSystemError(
                    correlationId = correlationId,
                    httpStatusCode = httpStatusCode,
                    code = backendError.statusCode,
                    message = backendError.message,
                    problemSource = backendError.problemSource
                )
            }

        else -> null
    }
}

/**
 * Maps an assistance-request failure with named cases for an abandoned trip, a blank 403 and a
 * missing basket. Its fallback skips isSystemStop, so a 503 "Stopped" from "MSS" becomes
 * UnhandledSystemError here rather than SystemStop.
 */
internal fun Exception.tryToParseAssistanceRequestError(correlationId: String): AssistanceRequestResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 400 && backendError?.message == "AbandonedTrip" ->
            AssistanceRequestResult.Failed.AbandonedTrip(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            AssistanceRequestResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            AssistanceRequestResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        // Every parsed body not matched above ends here, whatever its status, including 503.
        backendError != null ->
            AssistanceRequestResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = httpStatusCode,
                code = backendError.statusCode,
                message = backendError.message,
                problemSource = backendError.problemSource
            )

        else -> null
    }
}

/**
 * Maps an assistance-status failure with the request parser's cases plus a 404
 * "AssistanceRequestNotFound" case, tested after "BasketNotFound"; the two share 404 and differ
 * only by message. Like the request parser, its fallback never yields SystemStop.
 */
internal fun Exception.tryToParseAssistanceStatusError(correlationId: String): AssistanceStatusResult.Failed? {
    if (this !is NetworkBadResponseException) return null

    val backendError = errorBody?.run { backendError() }

    return when {
        httpStatusCode == 400 && backendError?.message == "AbandonedTrip" ->
            AssistanceStatusResult.Failed.AbandonedTrip(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 403 && isErrorBodyEmpty(errorBody) ->
            AssistanceStatusResult.Failed.AccessTokenIncorrectOrExpired(
                correlationId = correlationId,
                problemSource = PROBLEM_SOURCE_EXTENDA_EMPTY_BODY,
            )

        httpStatusCode == 404 && backendError?.message == "BasketNotFound" ->
            AssistanceStatusResult.Failed.BasketNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        httpStatusCode == 404 && backendError?.message == "AssistanceRequestNotFound" ->
            AssistanceStatusResult.Failed.AssistanceRequestNotFound(
                correlationId = correlationId,
                problemSource = backendError.problemSource,
            )

        backendError != null ->
            AssistanceStatusResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = httpStatusCode,
                code = backendError.statusCode,
                message = backendError.message,
                problemSource = backendError.problemSource
            )

        else -> null
    }
}

/**
 * Null, empty and whitespace-only bodies all count as empty, so a 403 whose body is only a newline
 * still reaches the token branch in the parsers that have one.
 */
private fun isErrorBodyEmpty(body: String?) = body.isNullOrBlank()

/**
 * All three parts must hold, and the string comparisons are exact and case-sensitive. Example:
 * status 503 with message "Stopped" and problemSource "MSS" gives true; the same body with
 * problemSource "mss", or status 500, gives false, and the caller builds UnhandledSystemError.
 */
private fun isSystemStop(httpStatusCode: Int, backendError: BackendError) =
    (httpStatusCode == 503
            && backendError.message == "Stopped"
            && backendError.problemSource == "MSS")
