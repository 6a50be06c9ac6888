/*
 * Declares the closed set of remotely configurable settings as singleton objects of one sealed
 * generic class. Each object pairs a remote key with a typed default and owns its own observable
 * value. Values come in through publish, which writes the entry's private state flow. They go out
 * through value, which stays silent until the first non-null publish and then follows each change.
 * Entries that also implement a SimulateErrorSection interface must override titleText, taken from
 * the companion's shared constants or from a literal. Each entry's type argument fixes both its
 * default and what publish must be given.
 */
package se.valsanix.mss.configuration

import se.valsanix.mss.api.trip.ApiSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

// Remotely configurable settings, each with its remote key and default value.
sealed class Configuration<T> private constructor(
    val remoteKey: String,
    val defaultValue: T,
) {
    /**
     * Every entry is a data object: a singleton whose equals, hashCode and toString are generated,
     * and whose toString gives the declared object name. The sealed class's constructor is
     * private, so entries can only be declared inside this class body. The objects here are
     * therefore the complete set, and a when over Configuration needs no else branch.
     */
    data object EnvironmentBannerEnabled : Configuration<Boolean>(
        remoteKey = "EnvironmentBannerEnabled",
        defaultValue = true,
    )

    /**
     * defaultValue is only stored here and is not emitted by value. The flow starts at null and
     * value filters nulls out, so a collector of this entry waits until something is published.
     * Any fallback to false has to be read from defaultValue by the caller.
     */
    data object DebugForceOnboardingEnabled : Configuration<Boolean>(
        remoteKey = "DebugForceOnboardingEnabled",
        defaultValue = false,
    )

    data object DebugHideUrgentMessageEnabled : Configuration<Boolean>(
        remoteKey = "DebugHideUrgentMessageEnabled",
        defaultValue = false,
    )

    data object FeatureRequestAssistanceEnabled : Configuration<Boolean>(
        remoteKey = "FeatureRequestAssistanceEnabled",
        defaultValue = true,
    )

    data object DebugSkipQrCodeEnabled : Configuration<Boolean>(
        remoteKey = "DebugSkipQrCodeEnabled",
        defaultValue = false,
    )

    data object DebugClickToScanEnabled : Configuration<Boolean>(
        remoteKey = "DebugClickToScanEnabled",
        defaultValue = false,
    )

    data object DebugMosWalkabout : Configuration<Boolean>(
        remoteKey = "DebugMosWalkabout",
        defaultValue = false,
    )

    /**
     * Among the Boolean entries whose names start with Debug, this is the one that defaults to
     * true; the others default to false.
     */
    data object DebugShowStoreNameEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowStoreNameEnabled",
        defaultValue = true,
    )

    data object DebugMockGetOptionalDiscounts : Configuration<Boolean>(
        remoteKey = "DebugMockGetOptionalDiscounts",
        defaultValue = false,
    )

    data object DebugAddFakeDiscountToSuccessfulGetOptionalDiscounts : Configuration<Boolean>(
        remoteKey = "DebugAddFakeDiscountToSuccessfulGetOptionalDiscounts",
        defaultValue = false,
    )

    data object DebugMockConfirmPayment : Configuration<Boolean>(
        remoteKey = "DebugMockConfirmPayment",
        defaultValue = false,
    )

    data object CartBulkDiscountsEnabled : Configuration<Boolean>(remoteKey = "CartBulkDiscountsEnabled", defaultValue = true)

    /**
     * The literal 1000 becomes a Long because the expected type is T = Long. publish does not
     * convert, so a value published for this entry must already be a Long. An Int 1000 would pass
     * the unchecked cast and fail only when a collector reads it as Long.
     */
    data object ControlPendingMonitorDelayWhenErrorMs : Configuration<Long>(
        remoteKey = "ControlPendingMonitorDelayWhenErrorMs",
        defaultValue = 1000,
    )

    data object DebugSlowNetworkEnabled : Configuration<Boolean>(
        remoteKey = "DebugSlowNetworkEnabled",
        defaultValue = false,
    )

    /**
     * Its 1000 ms default sits below the 5000 ms default of DebugSlowNetworkMaxDelayMs. Nothing in
     * this class checks that a published minimum stays at or below the published maximum.
     */
    data object DebugSlowNetworkMinDelayMs : Configuration<Long>(
        remoteKey = "DebugSlowNetworkMinDelayMs",
        defaultValue = 1000,
    )

    data object DebugSlowNetworkMaxDelayMs : Configuration<Long>(
        remoteKey = "DebugSlowNetworkMaxDelayMs",
        defaultValue = 5000,
    )

    /**
     * The remoteKey lacks the Debug prefix that the object name carries, so the key looked up
     * remotely is LightModuleInHomeFeedEnabled. toString of this data object still gives the
     * longer name, so code matching by key must use remoteKey.
     */
    data object DebugLightModuleInHomeFeedEnabled : Configuration<Boolean>(
        remoteKey = "LightModuleInHomeFeedEnabled",
        defaultValue = false,
    )

    data object DebugMockStores : Configuration<Boolean>(
        remoteKey = "DebugMockStores",
        defaultValue = false,
    )

    data object DebugShowPositionAccuracyEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowPositionAccuracyEnabled",
        defaultValue = false,
    )

    data object DebugShowTimeCodeEnabled : Configuration<Boolean>(
        remoteKey = "DebugShowTimeCodeEnabled",
        defaultValue = false,
    )

    data object GS1LogEnabled : Configuration<Boolean>(
        remoteKey = "GS1LogEnabled",
        defaultValue = true,
    )

    /**
     * 300 seconds, that is five minutes, by default. The unit is carried only by the name and the
     * Long type, with no conversion here.
     */
    data object ExitCodeValidSeconds : Configuration<Long>(
        remoteKey = "ExitCodeValidSeconds",
        defaultValue = 300,
    )

    /**
     * The API source is kept as its identifier string rather than as an ApiSource value. The
     * default is ApiSource.MssCloud.identifier, and values published for this entry must be
     * Strings too.
     */
    data object DebugApiSource : Configuration<String>(
        remoteKey = "DebugApiSource",
        defaultValue = ApiSource.MssCloud.identifier,
    )

    // ---- merged from Configuration.2.kt ----
    data object MssEnabled : Configuration<Boolean>(
            remoteKey = "MssEnabled",
            defaultValue = true
    )

    data object PaymentEnabled : Configuration<Boolean>(
            remoteKey = "PaymentEnabled",
            defaultValue = true
    )

    data object PaymentLockAndUnlockEnabled : Configuration<Boolean>(
            remoteKey = "PaymentLockAndUnlockEnabled",
            defaultValue = false
    )

    data object PayexUxRobustnessEvaluationEnabled : Configuration<Boolean>(
            remoteKey = "PayexUxRobustnessEvaluationEnabled",
            defaultValue = true
    )

    data object IcaEventAnalyticsEnabled : Configuration<Boolean>(
            remoteKey = "IcaEventAnalyticsEnabled",
            defaultValue = true
    )

    data object LogNetworkRequestEnabled : Configuration<Boolean>(
            remoteKey = "LogNetworkRequestEnabled",
            defaultValue = true
    )

    data object GS1ParserEnabled : Configuration<Boolean>(
            remoteKey = "GS1ParserEnabled",
            defaultValue = true
    )

    data object GS1ModeCompleteEnabled : Configuration<Boolean>(
            remoteKey = "GS1ModeCompleteEnabled",
            defaultValue = false
    )

    data object MssThemeSupportEnabled : Configuration<Boolean>(
            remoteKey = "MssThemeSupportEnabled",
            defaultValue = false
    )

    /**
     * The remoteKey is PrefixBasketPinCodeWithZeros, without the MergeOption prefix of the object
     * name. Renaming the object changes toString but not the key it is looked up by.
     */
    data object MergeOptionPrefixBasketPinCodeWithZeros : Configuration<Boolean>(
            remoteKey = "PrefixBasketPinCodeWithZeros",
            defaultValue = false
    )

    /**
     * This is the one Float entry; publish for it must receive a Float, not a Double or Long. The
     * StoreSelectionNearbyStoreMaxDistance entries further down hold their distances as Long.
     */
    data object NearbyStoreMaxDistanceMeters : Configuration<Float>(
            remoteKey = "NearbyStoreMaxDistanceMeters",
            defaultValue = 50f
    )

    /**
     * Stored as one raw String. NavigateToAllMssStoresPreselectedDelimiter, declared next, is the
     * entry that carries a separator, with ';' as its default; this class does no splitting
     * itself.
     */
    data object NavigateToAllMssStoresPreselectedFilters : Configuration<String>(
            remoteKey = "NavigateToAllMssStoresPreselectedFilters",
            defaultValue = "Självscanna, ICA-appen"
    )

    data object NavigateToAllMssStoresPreselectedDelimiter : Configuration<String>(
            remoteKey = "NavigateToAllMssStoresPreselectedDelimiter",
            defaultValue = ";"
    )

    /**
     * The network timeouts are Longs in seconds: call and connect default to 10, read to 0. Any
     * conversion to another unit happens wherever these values are read, not here.
     */
    data object NetworkCallTimeoutSeconds : Configuration<Long>(
            remoteKey = "NetworkCallTimeoutSeconds",
            defaultValue = 10
    )

    /**
     * A default of 0 is kept as given. Nothing in this class validates or clamps timeout values,
     * so zero or negative published values pass through unchanged.
     */
    data object NetworkReadTimeoutSeconds : Configuration<Long>(
            remoteKey = "NetworkReadTimeoutSeconds",
            defaultValue = 0
    )

    data object NetworkConnectTimeoutSeconds : Configuration<Long>(
            remoteKey = "NetworkConnectTimeoutSeconds",
            defaultValue = 10
    )

    /**
     * Implementing SimulateErrorSectionAbortCheckout alongside Configuration<Boolean> obliges this
     * object to override titleText. The AbortCheckout NoResponse and BadResponse titles further
     * down quote this object's title text in parentheses.
     */
    data object SimulateFailAbortCheckoutReceiptLocked : Configuration<Boolean>(
        remoteKey = "SimulateFailAbortCheckoutReceiptLocked",
        defaultValue = false
    ), SimulateErrorSectionAbortCheckout {
        override val titleText = "Kvittot låst"
    }

    data object RequestAssistanceTimeoutSeconds : Configuration<Long>(
            remoteKey = "RequestAssistanceTimeoutSeconds",
            defaultValue = 300
    )

    data object RequestAssistanceDelayWhenFailureSeconds : Configuration<Long>(
            remoteKey = "RequestAssistanceDelayWhenFailureSeconds",
            defaultValue = 10
    )

    data object GetAssistanceStatusTimeoutSeconds : Configuration<Long>(
            remoteKey = "GetAssistanceStatusTimeoutSeconds",
            defaultValue = 300
    )

    data object GetAssistanceStatusDelayWhenFailureSeconds : Configuration<Long>(
            remoteKey = "GetAssistanceStatusDelayWhenFailureSeconds",
            defaultValue = 10
    )

    /**
     * Defaults to 8 seconds, shorter than the 300-second assistance timeouts just above.
     */
    data object GetCheckoutControlsDeterminationOperationTimeoutSeconds : Configuration<Long>(
        remoteKey = "GetCheckoutControlsDeterminationOperationTimeoutSeconds",
        defaultValue = 8
    )

    // ---- merged from Configuration.3.kt ----
    // Simulate fail responses for different requests
    data object SimulateFailAddEntityRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailAddEntityRequestSystemStop", defaultValue = false),
        SimulateErrorSectionAddEntity {
        /**
         * SYSTEM_STOP is a private const val in the companion, so the compiler inlines the literal
         * here. This object's initialization therefore does not depend on the companion object
         * being initialized first.
         */
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailAddEntityRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailAddEntityRequestNoResponse", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailAddEntityRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailAddEntityRequestBadResponse", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailAddEntityRequestNotFound :
        Configuration<Boolean>(remoteKey = "SimulateFailAddEntityRequestNotFound", defaultValue = false),
        SimulateErrorSectionAddEntity {
        /**
         * A literal title rather than a companion constant. SimulateFailEditEntityRequestNotFound
         * further down repeats the same text.
         */
        override val titleText = "Artikel saknas"
    }

    data object SimulateFailAddEntityRequestNotForSaleMss :
        Configuration<Boolean>(remoteKey = "SimulateFailAddEntityRequestNotForSaleMss", defaultValue = false),
        SimulateErrorSectionAddEntity {
        override val titleText = "Artikel säljes ej i MSS"
    }

    /**
     * The three entries implementing SimulateErrorSectionActivateOptionalDiscount start here, each
     * with a companion-constant title.
     */
    data object SimulateFailActivateOptionalDiscountRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailActivateOptionalDiscountRequestNoResponse", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailActivateOptionalDiscountRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailActivateOptionalDiscountRequestBadResponse", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailActivateOptionalDiscountRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailActivateOptionalDiscountRequestSystemStop", defaultValue = false),
        SimulateErrorSectionActivateOptionalDiscount {
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailAbortCheckoutRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailAbortCheckoutRequestNoResponse", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        /**
         * The parenthesised part repeats the exact title of
         * SimulateFailAbortCheckoutReceiptLocked, so a change to that title leaves this text out
         * of step unless it is edited as well.
         */
        override val titleText = "Inget svar (Dep. \"Kvittot låst\")"
    }

    data object SimulateFailAbortCheckoutRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailAbortCheckoutRequestBadResponse", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        override val titleText = "Felaktigt svar (Dep. \"Kvittot låst\")"
    }

    data object SimulateFailAbortCheckoutRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailAbortCheckoutRequestSystemStop", defaultValue = false),
        SimulateErrorSectionAbortCheckout {
        override val titleText = SYSTEM_STOP
    }

    /**
     * Six entries implement SimulateErrorSectionConfirmPayment: the three shared outcomes
     * SystemStop, NoResponse and BadResponse, and three with literal titles.
     */
    data object SimulateFailConfirmPaymentRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestSystemStop", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailConfirmPaymentRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestNoResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailConfirmPaymentRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestBadResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailConfirmPaymentRequestNoExitCode :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestNoExitCode", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Ingen utpasseringskod"
    }

    data object SimulateFailConfirmPaymentRequestNoReceipts :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestNoReceipts", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Inget kvitto"
    }

    data object SimulateFailConfirmPaymentRequestSuccessfulButNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailConfirmPaymentRequestSuccessfulButNoResponse", defaultValue = false),
        SimulateErrorSectionConfirmPayment {
        override val titleText = "Lyckad - Inget svar"
    }

    // ---- merged from Configuration.4.kt ----
    /**
     * Each entry holds its own flow, which starts at null so that "not yet set" stays distinct
     * from a stored false. ConfigurationManager sets it with every snapshot it publishes.
     */
    private val _value: MutableStateFlow<T?> = MutableStateFlow(null)

    /**
     * filterNotNull drops the initial null and any later null that is published. A collector gets
     * nothing until the first non-null value, then receives the current value at once and each
     * later change. Because the source is a StateFlow, publishing a value equal to the current one
     * emits nothing new.
     */
    internal val value = _value.filterNotNull()

    /**
     * The cast to T? is unchecked because T is erased, so it never throws here. The caller must
     * pass a value of the entry's declared type (Boolean, Long, Float or String in this class) or
     * null. A mismatched value reaches collectors and fails where they use it as T. Publishing
     * null leaves collectors on the last value they saw.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun publish(value: Any?) {
        // Setting MutableStateFlow.value does not suspend, so publish can be called outside a
        // coroutine.
        _value.value = value as T?
    }

    /**
     * The EditEntity entries pass remoteKey and defaultValue positionally, in constructor order,
     * and implement SimulateErrorSectionAddEntity. Their titles repeat those of the AddEntity
     * entries, so within that section titleText alone does not tell two entries apart; the object
     * or its remoteKey does.
     */
    data object SimulateFailEditEntityRequestBadResponse :
        Configuration<Boolean>("SimulateFailEditEntityRequestBadResponse", false), SimulateErrorSectionAddEntity {
        override val titleText: String = BAD_RESPONSE
    }

    data object SimulateFailEditEntityRequestNoResponse :
        Configuration<Boolean>("SimulateFailEditEntityRequestNoResponse", false), SimulateErrorSectionAddEntity {
        override val titleText: String = NO_RESPONSE
    }

    data object SimulateFailEditEntityRequestNotFound :
        Configuration<Boolean>("SimulateFailEditEntityRequestNotFound", false), SimulateErrorSectionAddEntity {
        override val titleText: String = "Artikel saknas"
    }

    data object SimulateFailEditEntityRequestSystemStop :
        Configuration<Boolean>("SimulateFailEditEntityRequestSystemStop", false), SimulateErrorSectionAddEntity {
        override val titleText: String = SYSTEM_STOP
    }

    /**
     * The four DeleteEntity entries share SimulateErrorSectionDeleteEntity. Their NotFound title
     * differs from the one used by the add and edit NotFound entries.
     */
    data object SimulateFailDeleteEntityRequestBadResponse :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestBadResponse", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = BAD_RESPONSE
    }

    data object SimulateFailDeleteEntityRequestNoResponse :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestNoResponse", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = NO_RESPONSE
    }

    data object SimulateFailDeleteEntityRequestNotFound :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestNotFound", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = "Artikel har ej scannats"
    }

    data object SimulateFailDeleteEntityRequestSystemStop :
        Configuration<Boolean>("SimulateFailDeleteEntityRequestSystemStop", false), SimulateErrorSectionDeleteEntity {
        override val titleText: String = SYSTEM_STOP
    }

    data object SimulateFailDeactivateOptionalDiscountRequestBadResponse :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestBadResponse", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = BAD_RESPONSE
    }

    data object SimulateFailDeactivateOptionalDiscountRequestNoResponse :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestNoResponse", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = NO_RESPONSE
    }

    data object SimulateFailDeactivateOptionalDiscountRequestSystemStop :
        Configuration<Boolean>("SimulateFailDeactivateOptionalDiscountRequestSystemStop", false), SimulateErrorSectionDeactivateOptionalDiscount {
        override val titleText: String = SYSTEM_STOP
    }

    /**
     * The GetCheckoutControlsDetermination entries are split: BadResponse is declared here and
     * SystemStop, Error and NoResponse further down, all under the same interface.
     */
    data object SimulateFailGetCheckoutControlsDeterminationRequestBadResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestBadResponse", false), SimulateErrorSectionGetCheckoutControlsDetermination {
        override val titleText: String = BAD_RESPONSE
    }

    /**
     * Four entries implement SimulateErrorSectionGetCheckoutControlsCalculation: BadResponse,
     * Error, NoResponse and SystemStop.
     */
    data object SimulateFailGetCheckoutControlsCalculationRequestBadResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestBadResponse", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = BAD_RESPONSE
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestError :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestError", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        /**
         * This title text is also used by
         * SimulateFailGetCheckoutControlsDeterminationRequestError, so the Calculation and
         * Determination Error entries show the same title.
         */
        override val titleText: String = "Kontroll misslyckades"
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestNoResponse :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestNoResponse", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = NO_RESPONSE
    }

    data object SimulateFailGetCheckoutControlsCalculationRequestSystemStop :
        Configuration<Boolean>("SimulateFailGetCheckoutControlsCalculationRequestSystemStop", false), SimulateErrorSectionGetCheckoutControlsCalculation {
        override val titleText: String = SYSTEM_STOP
    }

    // ---- merged from Configuration.5.kt ----
    data object SimulateFailGetCheckoutControlsDeterminationRequestSystemStop : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestSystemStop", false) {
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailGetCheckoutControlsDeterminationRequestError : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestError", false) {
        override val titleText = "Kontroll misslyckades"
    }

    data object SimulateFailGetCheckoutControlsDeterminationRequestNoResponse : SimulateErrorSectionGetCheckoutControlsDetermination, Configuration<Boolean>("SimulateFailGetCheckoutControlsDeterminationRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    /**
     * SimulateErrorSectionGetConfiguration has two entries, BadResponse and NoResponse, both
     * titled from the companion constants.
     */
    data object SimulateFailGetConfigurationRequestBadResponse : SimulateErrorSectionGetConfiguration, Configuration<Boolean>("SimulateFailGetConfigurationRequestBadResponse", false) {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailGetConfigurationRequestNoResponse : SimulateErrorSectionGetConfiguration, Configuration<Boolean>("SimulateFailGetConfigurationRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailGetMessagesRequestBadResponse : SimulateErrorSectionGetMessages, Configuration<Boolean>("SimulateFailGetMessagesRequestBadResponse", false) {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailGetMessagesRequestNoResponse : SimulateErrorSectionGetMessages, Configuration<Boolean>("SimulateFailGetMessagesRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    /**
     * SimulateErrorSectionGetOptionalDiscounts also gains
     * SimulateGetOptionalDiscountsRequestNoDiscounts further down, making four entries in that
     * section.
     */
    data object SimulateFailGetOptionalDiscountsRequestBadResponse : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestBadResponse", false) {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailGetOptionalDiscountsRequestNoResponse : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailGetOptionalDiscountsRequestSystemStop : SimulateErrorSectionGetOptionalDiscounts, Configuration<Boolean>("SimulateFailGetOptionalDiscountsRequestSystemStop", false) {
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailInitCheckoutRequestBadResponse : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestBadResponse", false) {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailInitCheckoutRequestNoResponse : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailInitCheckoutRequestSystemStop : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestSystemStop", false) {
        override val titleText = SYSTEM_STOP
    }

    /**
     * The one InitCheckout entry with a literal title; the other three use companion constants.
     */
    data object SimulateFailInitCheckoutRequestInvalidCheckoutIdentifier : SimulateErrorSectionInitCheckout, Configuration<Boolean>("SimulateFailInitCheckoutRequestInvalidCheckoutIdentifier", false) {
        override val titleText = "Fel QR-kod"
    }

    /**
     * SimulateErrorSectionInitPayment collects four entries in all: this one, NoResponse just
     * below, and SystemStop and SkipPayment declared further down.
     */
    data object SimulateFailInitPaymentRequestBadResponse : SimulateErrorSectionInitPayment, Configuration<Boolean>("SimulateFailInitPaymentRequestBadResponse", false) {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailInitPaymentRequestNoResponse : SimulateErrorSectionInitPayment, Configuration<Boolean>("SimulateFailInitPaymentRequestNoResponse", false) {
        override val titleText = NO_RESPONSE
    }

    // ---- merged from Configuration.6.kt ----
    data object SimulateFailInitTripRequestAbandonedTripInCurrentStore :
        Configuration<Boolean>(remoteKey = "SimulateFailInitTripRequestAbandonedTripInCurrentStore", defaultValue = false),
        SimulateErrorSectionInitTrip {
        /**
         * First of four SimulateErrorSectionInitTrip entries. This one has a literal title, while
         * SystemStop, NoResponse and BadResponse use the companion constants.
         */
        override val titleText = "Pågående köprunda"
    }

    data object SimulateFailInitTripRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailInitTripRequestSystemStop", defaultValue = false),
        SimulateErrorSectionInitTrip {
        override val titleText = SYSTEM_STOP
    }

    data object SimulateFailInitTripRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailInitTripRequestNoResponse", defaultValue = false),
        SimulateErrorSectionInitTrip {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailInitTripRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailInitTripRequestBadResponse", defaultValue = false),
        SimulateErrorSectionInitTrip {
        override val titleText = BAD_RESPONSE
    }

    /**
     * PurchaseReceipts and PurchaseReceiptDetails use separate section interfaces, each with a
     * BadResponse and a NoResponse entry.
     */
    data object SimulateFailPurchaseReceiptsRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseReceiptsRequestBadResponse", defaultValue = false),
        SimulateErrorSectionPurchaseReceipts {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailPurchaseReceiptsRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseReceiptsRequestNoResponse", defaultValue = false),
        SimulateErrorSectionPurchaseReceipts {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailPurchaseReceiptDetailsRequestBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseReceiptDetailsRequestBadResponse", defaultValue = false),
        SimulateErrorSectionPurchaseReceiptDetails {
        override val titleText = BAD_RESPONSE
    }

    data object SimulateFailPurchaseReceiptDetailsRequestNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseReceiptDetailsRequestNoResponse", defaultValue = false),
        SimulateErrorSectionPurchaseReceiptDetails {
        override val titleText = NO_RESPONSE
    }

    data object SimulateFailInitPaymentRequestSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailInitPaymentRequestSystemStop", defaultValue = false),
        SimulateErrorSectionInitPayment {
        override val titleText = SYSTEM_STOP
    }

    /**
     * Recover titles are written out in full as a step label, then " - ", then an outcome. They
     * are not built from the companion constants, so changing BAD_RESPONSE or NO_RESPONSE does not
     * change them.
     */
    data object SimulateFailRecoverActiveTripFailedBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailRecoverActiveTripFailedBadResponse", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - Felaktigt svar"
    }

    data object SimulateFailRecoverActiveTripFailedLocalSystem :
        Configuration<Boolean>(remoteKey = "SimulateFailRecoverActiveTripFailedLocalSystem", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - LocalSystem"
    }

    data object SimulateFailRecoverActiveTripFailedNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailRecoverActiveTripFailedNoResponse", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Aktiv köprunda - Inget svar"
    }


    /**
     * The PurchaseAborted entries also implement SimulateErrorSectionRecover, so they sit in the
     * same section as the active-trip, checkout and payment recovery entries.
     */
    data object SimulateFailPurchaseAbortedFailedLocalSystem :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseAbortedFailedLocalSystem", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - LocalSystem"
    }

    data object SimulateFailPurchaseAbortedFailedSystemStop :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseAbortedFailedSystemStop", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Nödstopp"
    }

    data object SimulateFailPurchaseAbortedFailedNoResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseAbortedFailedNoResponse", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Inget svar"
    }

    data object SimulateFailPurchaseAbortedFailedBadResponse :
        Configuration<Boolean>(remoteKey = "SimulateFailPurchaseAbortedFailedBadResponse", defaultValue = false),
        SimulateErrorSectionRecover {
        override val titleText = "Avbryt köp - Felaktigt svar"
    }

    // ---- merged from Configuration.7.kt ----
    data object SimulateFailRecoverActiveTripFailedReceiptLocked: Configuration<Boolean>("SimulateFailRecoverActiveTripFailedReceiptLocked", false), SimulateErrorSectionRecover {
        /**
         * The title is kept in a private const val on the object, and titleText reads it through a
         * getter. The getter returns the same constant on every read, so it behaves like a stored
         * property.
         */
        private const val title = "Aktiv köprunda - Kvitto låst"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverActiveTripFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverActiveTripFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Aktiv köprunda - Nödstopp"
        override val titleText: String
            get() = title
    }
    /**
     * CheckoutFetchedData covers four outcomes here: BadResponse, LocalSystem, NoResponse and
     * SystemStop, each with its own literal title.
     */
    data object SimulateFailRecoverCheckoutFetchedDataFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutFetchedDataFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverCheckoutFetchedDataFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja checkout - Nödstopp"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Neka scannade varor - Nödstopp"
        override val titleText: String
            get() = title
    }
    /**
     * The PaymentConfirmed group likewise has BadResponse, LocalSystem, NoResponse and SystemStop
     * entries, all in the Recover section.
     */
    data object SimulateFailRecoverPaymentConfirmedFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Felaktigt svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedLocalSystem: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedLocalSystem", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - LocalSystem"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedNoResponse: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedNoResponse", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Inget svar"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentConfirmedFailedSystemStop: Configuration<Boolean>("SimulateFailRecoverPaymentConfirmedFailedSystemStop", false), SimulateErrorSectionRecover {
        private const val title = "Betalningsbekräftelse - Nödstopp"
        override val titleText: String
            get() = title
    }
    data object SimulateFailRecoverPaymentFetchedDataFailedBadResponse: Configuration<Boolean>("SimulateFailRecoverPaymentFetchedDataFailedBadResponse", false), SimulateErrorSectionRecover {
        private const val title = "Påbörja betalning - Felaktigt svar"
        override val titleText: String
            get() = title
    }

    // ---- merged from Configuration.8.kt ----
    data object SimulateFailRefreshTripRequestSystemStop :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRefreshTripRequestSystemStop",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        /**
         * The getter returns the inlined SYSTEM_STOP constant on each read. The result is the same
         * as assigning it once, as the earlier entries do.
         */
        override val titleText: String
            get() = SYSTEM_STOP
    }

    data object SimulateFailRefreshTripRequestBadResponse :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRefreshTripRequestBadResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        override val titleText: String
            get() = BAD_RESPONSE
    }

    data object SimulateFailRefreshTripRequestNoResponse :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRefreshTripRequestNoResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRefreshTrip {
        override val titleText: String
            get() = NO_RESPONSE
    }

    /**
     * This entry's name lacks Fail, yet it implements the same GetOptionalDiscounts section
     * interface as the failure entries and gets a titleText the same way.
     */
    data object SimulateGetOptionalDiscountsRequestNoDiscounts :
        Configuration<Boolean>(
            remoteKey = "SimulateGetOptionalDiscountsRequestNoDiscounts",
            defaultValue = false
        ),
        SimulateErrorSectionGetOptionalDiscounts {
        override val titleText: String
            get() = "Inga storköpsrabatter/bonusar"
    }

    /**
     * Together with the getter-based entries below and the BadResponse entry declared earlier,
     * this rounds out the PaymentFetchedData recovery group under SimulateErrorSectionRecover.
     */
    data object SimulateFailRecoverPaymentFetchedDataFailedNotEnabled :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRecoverPaymentFetchedDataFailedNotEnabled",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Betalning inaktiverad"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedNoResponse :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRecoverPaymentFetchedDataFailedNoResponse",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Inget svar"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedSystemStop :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRecoverPaymentFetchedDataFailedSystemStop",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - Nödstopp"
    }

    data object SimulateFailRecoverPaymentFetchedDataFailedLocalSystem :
        Configuration<Boolean>(
            remoteKey = "SimulateFailRecoverPaymentFetchedDataFailedLocalSystem",
            defaultValue = false
        ),
        SimulateErrorSectionRecover {
        override val titleText: String
            get() = "Påbörja betalning - LocalSystem"
    }

    data object SimulateInitPaymentRequestSkipPayment :
        Configuration<Boolean>(
            remoteKey = "SimulateInitPaymentRequestSkipPayment",
            defaultValue = false
        ),
        SimulateErrorSectionInitPayment {
        override val titleText: String
            get() = "Skip payment"
    }

    /**
     * SimulateErrorSectionUrgentMessage has exactly two entries, this global one and the store one
     * that follows.
     */
    data object SimulateHasUrgentMessageGlobal :
        Configuration<Boolean>(
            remoteKey = "SimulateHasUrgentMessageGlobal",
            defaultValue = false
        ),
        SimulateErrorSectionUrgentMessage {
        override val titleText: String
            get() = "Aktivt globalt"
    }

    data object SimulateHasUrgentMessageStore :
        Configuration<Boolean>(
            remoteKey = "SimulateHasUrgentMessageStore",
            defaultValue = false
        ),
        SimulateErrorSectionUrgentMessage {
        override val titleText: String
            get() = "Aktivt butik"
    }

    /**
     * The entries from here on implement no section interface, so they have no titleText. They are
     * plain Long settings whose names carry their units.
     */
    data object StoreSelectionMaxHorizontalAccuracyRadiusMeters :
        Configuration<Long>(
            remoteKey = "StoreSelectionMaxHorizontalAccuracyRadiusMeters",
            defaultValue = 100
        )

    /**
     * A delay between executions in milliseconds, 1000 by default, while the async timeout below
     * is in seconds. Mixing the two units is a matter of naming only; no conversion happens here.
     */
    data object StoreSelectionModeAsyncDelayExecutionsMs :
        Configuration<Long>(
            remoteKey = "StoreSelectionModeAsyncDelayExecutionsMs",
            defaultValue = 1000
        )

    data object StoreSelectionModeAsyncTimeoutSeconds :
        Configuration<Long>(
            remoteKey = "StoreSelectionModeAsyncTimeoutSeconds",
            defaultValue = 10
        )

    /**
     * By default 5 seconds for the async mode, against 15 seconds for the flow mode entry below.
     */
    data object StoreSelectionModeAsyncMaxElapsedTimeUntilUnableToFindValidLocationSeconds :
        Configuration<Long>(
            remoteKey = "StoreSelectionModeAsyncMaxElapsedTimeUntilUnableToFindValidLocationSeconds",
            defaultValue = 5
        )

    data object StoreSelectionModeFlowDelayExecutionsMs :
        Configuration<Long>(
            remoteKey = "StoreSelectionModeFlowDelayExecutionsMs",
            defaultValue = 1000
        )

    data object StoreSelectionModeFlowMaxElapsedTimeUntilUnableToFindValidLocationSeconds :
        Configuration<Long>(
            remoteKey = "StoreSelectionModeFlowMaxElapsedTimeUntilUnableToFindValidLocationSeconds",
            defaultValue = 15
        )

    // ---- merged from Configuration.9.kt ----
    data object StoreSelectionNearbyStoreMaxDistanceKvantumMeters : Configuration<Long>(
        remoteKey = "StoreSelectionNearbyStoreMaxDistanceKvantumMeters",
        defaultValue = 100L
    )

    /**
     * The per-store-type distances default to 100 for Kvantum, 150 for Maxi, and 50 each for Nara
     * and Supermarket, in meters. They use explicit L suffixes, which match T = Long.
     */
    data object StoreSelectionNearbyStoreMaxDistanceMaxiMeters : Configuration<Long>(
        remoteKey = "StoreSelectionNearbyStoreMaxDistanceMaxiMeters",
        defaultValue = 150L
    )

    data object StoreSelectionNearbyStoreMaxDistanceNaraMeters : Configuration<Long>(
        remoteKey = "StoreSelectionNearbyStoreMaxDistanceNaraMeters",
        defaultValue = 50L
    )

    data object StoreSelectionNearbyStoreMaxDistanceSupermarketMeters : Configuration<Long>(
        remoteKey = "StoreSelectionNearbyStoreMaxDistanceSupermarketMeters",
        defaultValue = 50L
    )

    /**
     * The accuracy and distance difference thresholds both default to 5 meters.
     */
    data object StoreSelectionOperationResultAccuracyDiffFulfilledMeters : Configuration<Long>(
        remoteKey = "StoreSelectionOperationResultAccuracyDiffFulfilledMeters",
        defaultValue = 5L
    )

    data object StoreSelectionOperationResultDistanceDiffFulfilledMeters : Configuration<Long>(
        remoteKey = "StoreSelectionOperationResultDistanceDiffFulfilledMeters",
        defaultValue = 5L
    )

    /**
     * Defaults to 1000 events. Nothing in this class bounds the value a publisher can set.
     */
    data object StoreSelectionOperationResultMaxEvents : Configuration<Long>(
        remoteKey = "StoreSelectionOperationResultMaxEvents",
        defaultValue = 1000L
    )

    /**
     * Defaults to 5 seconds.
     */
    data object StoreSelectionOperationResultMinSecondsBetweenEvents : Configuration<Long>(
        remoteKey = "StoreSelectionOperationResultMinSecondsBetweenEvents",
        defaultValue = 5L
    )

    /**
     * Defaults to 100 meters.
     */
    data object StoresByLocationUseCachedStoreUntilMovingAtLeastMeters : Configuration<Long>(
        remoteKey = "StoresByLocationUseCachedStoreUntilMovingAtLeastMeters",
        defaultValue = 100L
    )

    /**
     * TimeUnit.HOURS.toSeconds(1L) yields 3600, so the default inactivity limit is one hour
     * expressed in seconds.
     */
    data object TripInactivityLimitSeconds : Configuration<Long>(
        remoteKey = "TripInactivityLimitSeconds",
        defaultValue = TimeUnit.HOURS.toSeconds(1L)
    )

    data object UploadFeedbackDebugLogEnabled : Configuration<Boolean>(
        remoteKey = "UploadFeedbackDebugLogEnabled",
        defaultValue = true
    )

    /**
     * Defaults to 60 seconds.
     */
    data object UrgentMessageIntervalSeconds : Configuration<Long>(
        remoteKey = "UrgentMessageIntervalSeconds",
        defaultValue = 60L
    )

    data object ZeroFrictionAbortPurchaseEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionAbortPurchaseEnabled",
        defaultValue = true
    )

    /**
     * The other ZeroFriction Boolean entries default to true; this one defaults to false.
     */
    data object ZeroFrictionEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionEnabled",
        defaultValue = false
    )

    data object ZeroFrictionEntityOperationsScanNGoEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionEntityOperationsScanNGoEnabled",
        defaultValue = true
    )

    /**
     * Defaults to 1000 ms, matching the StoreSelection execution delays above.
     */
    data object ZeroFrictionLoadingDelayMs : Configuration<Long>(
        remoteKey = "ZeroFrictionLoadingDelayMs",
        defaultValue = 1000L
    )

    data object ZeroFrictionPlusMinus20CodesEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionPlusMinus20CodesEnabled",
        defaultValue = true
    )

    data object ZeroFrictionPlusMinusEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionPlusMinusEnabled",
        defaultValue = true
    )

    data object ZeroFrictionSelfScanOfferEnabled : Configuration<Boolean>(
        remoteKey = "ZeroFrictionSelfScanOfferEnabled",
        defaultValue = true
    )

    data object ZeroFrictionStores : Configuration<String>(
        remoteKey = "ZeroFrictionStores",
        defaultValue = ""
    )

    /**
     * The shared outcome titles are private const vals. Being private, they are visible only
     * within Configuration and its nested objects; being const, they are inlined at each use, so
     * the entries that reference them read no companion state at run time.
     */
    companion object {
        private const val SYSTEM_STOP = "Nödstopp"
        private const val NO_RESPONSE = "Inget svar"
        private const val BAD_RESPONSE = "Felaktigt svar"
    }
}
