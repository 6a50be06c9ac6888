/*
 * Declares backend operations as plain non-suspend functions, each returning a dedicated result
 * type, such as ActivatedMssStoresResult, for callers to inspect.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.api.common.models.PostSurveyBodyApi

interface CommonApi {
    fun postOnboardingStatus(version: String, onboarded: Boolean): PostOnboardingStatusResult
    fun getOnboardingStatus(version: String): GetOnboardingStatusResult
    /**
     * Sends raw log bytes with a file name, tied to a survey identifier.
     */
    fun postDebugLog(
        uniqueSurveyIdentifier: String,
        logFileName: String,
        logFileContent: ByteArray
    ): PostDebugLogResult

    fun storesByPosition(latitude: Double, longitude: Double): StoresByPositionResult

    fun activatedMssStores(): ActivatedMssStoresResult

    /**
     * Overloaded with the String form below; both return the same result type, so callers handle
     * either lookup identically.
     */
    fun getMssStore(storeId: Int): GetMssStoreResult

    fun getMssStore(extendaStoreId: String): GetMssStoreResult

    fun purchaseReceipts(): PurchaseReceiptsResult

    fun purchaseReceiptDetails(receiptId: Long): PurchaseReceiptDetailsResult

    fun postSurvey(survey: PostSurveyBodyApi): PostSurveyResult

    fun getUrgentMessageActive(): UrgentMessageActiveResult

    fun getUrgentMessageActiveByStore(storeId: Int): UrgentMessageActiveByStoreResult
    fun getMessages(): GetMessagesResult
    fun getConfiguration(): GetConfigurationResult
}
