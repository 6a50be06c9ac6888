/*
 * Turns each API result's failure into a PrintableError.Extended by matching its subtypes and
 * passing each one to that subtype's own toPrintableError conversion. Each when is an expression
 * with no else branch, so each Failed type must be a sealed hierarchy, and adding a subtype stops
 * compilation here until a branch is added. Nothing is stored; every function only delegates.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.PrintableError

/**
 * Three cases, NoStores, RequestError and UnhandledSystemError; the output depends only on which
 * subtype arrives, with no shared fallback text.
 */
public fun ActivatedMssStoresResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is ActivatedMssStoresResult.Failed.NoStores -> this.toPrintableError()
        is ActivatedMssStoresResult.Failed.RequestError -> this.toPrintableError()
        is ActivatedMssStoresResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Same shape as the activated-stores mapping with one extra NotFound branch, four cases in all.
 */
public fun GetMssStoreResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetMssStoreResult.Failed.NoStores -> this.toPrintableError()
        is GetMssStoreResult.Failed.NotFound -> this.toPrintableError()
        is GetMssStoreResult.Failed.RequestError -> this.toPrintableError()
        is GetMssStoreResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Shares its name with the calls inside; each branch sees this smart-cast to the subtype, so a
 * toPrintableError declared for that subtype is chosen over this one.
 */
public fun StoresByPositionResult.Failed.toPrintableError(): PrintableError.Extended {
    return when (this) {
        is StoresByPositionResult.Failed.NoStores -> this.toPrintableError()
        is StoresByPositionResult.Failed.RequestError -> this.toPrintableError()
        is StoresByPositionResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Only request and unhandled system errors exist here.
 */
public fun GetConfigurationResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetConfigurationResult.Failed.RequestError -> this.toPrintableError()
        is GetConfigurationResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, mapped the same way as configuration failures.
 */
public fun GetMessagesResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetMessagesResult.Failed.RequestError -> this.toPrintableError()
        is GetMessagesResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, request and unhandled system errors.
 */
public fun PurchaseReceiptsResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is PurchaseReceiptsResult.Failed.RequestError -> this.toPrintableError()
        is PurchaseReceiptsResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Four cases: an empty response and an empty row response each get their own printable error,
 * besides request and system errors.
 */
public fun PurchaseReceiptDetailsResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is PurchaseReceiptDetailsResult.Failed.EmptyResponse -> this.toPrintableError()
        is PurchaseReceiptDetailsResult.Failed.EmptyRowResponse -> this.toPrintableError()
        is PurchaseReceiptDetailsResult.Failed.RequestError -> this.toPrintableError()
        is PurchaseReceiptDetailsResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, request and unhandled system errors.
 */
public fun UrgentMessageActiveResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is UrgentMessageActiveResult.Failed.RequestError -> this.toPrintableError()
        is UrgentMessageActiveResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Store-scoped counterpart of the urgent-message mapping, with the same two cases.
 */
public fun UrgentMessageActiveByStoreResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is UrgentMessageActiveByStoreResult.Failed.RequestError -> this.toPrintableError()
        is UrgentMessageActiveByStoreResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, request and unhandled system errors.
 */
public fun GetOnboardingStatusResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is GetOnboardingStatusResult.Failed.RequestError -> this.toPrintableError()
        is GetOnboardingStatusResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, mirroring the get mapping above.
 */
public fun PostOnboardingStatusResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is PostOnboardingStatusResult.Failed.RequestError -> this.toPrintableError()
        is PostOnboardingStatusResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, request and unhandled system errors.
 */
public fun PostSurveyResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is PostSurveyResult.Failed.RequestError -> this.toPrintableError()
        is PostSurveyResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * Two cases, request and unhandled system errors.
 */
public fun PostDebugLogResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is PostDebugLogResult.Failed.RequestError -> this.toPrintableError()
        is PostDebugLogResult.Failed.UnhandledSystemError -> this.toPrintableError()
    }
}

/**
 * The only mapping with no UnhandledSystemError branch; malformed data and request errors are its
 * two cases.
 */
public fun ExtendaTokenResult.Failed.printableError(): PrintableError.Extended {
    return when (this) {
        is ExtendaTokenResult.Failed.MalformedData -> this.toPrintableError()
        is ExtendaTokenResult.Failed.RequestError -> this.toPrintableError()
    }
}
