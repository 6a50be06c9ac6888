/*
 * Tracks which feedback prompt the user should see, keeps that state in DataStore so it survives a
 * restart, and uploads the finished survey with optional debug logs. Trip states from
 * tripStateFlow set an in-memory feedback type and remember the latest store and receipt ids. That
 * type reaches feedbackTypeFlow only when the trip reaches Ready, or when the UI reports a choice.
 * The UI then calls userFeedbackTypeAndRating, followed by submitFeedback or dismissFeedback, and
 * both of those clear the shared state back to None. Submission copies the state first, then posts
 * the survey and, if allowed, the recent log files under one shared UUID.
 */
package se.valsanix.mss.feedback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logFeedbackSubmit
import se.valsanix.mss.analytics.logUploadFeedback
import se.valsanix.mss.analytics.logUploadFeedbackFailed
import se.valsanix.mss.analytics.logUploadLog
import se.valsanix.mss.analytics.logUploadLogFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.PostDebugLogResult
import se.valsanix.mss.api.common.PostSurveyResult
import se.valsanix.mss.api.common.models.PostSurveyBodyApi
import se.valsanix.mss.api.common.models.SurveyProperty
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.configuration.ConfigurableFeature
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.log.FileLogManager
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.models.isIcaAppProd
import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.Store
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripStateId
import timber.log.Timber

/**
 * Every coroutine started here runs in applicationIoScope: the trip-state collector and both
 * uploads. They keep running after any screen closes and stop only when that scope is cancelled.
 */
class FeedbackManager(
    private val applicationIoScope: CoroutineScope,
    private val dataStoreProvider: () -> DataStore<Preferences>,
    private val fileLogManager: FileLogManager,
    private val mssApiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider,
    private val tripStateFlow: Flow<TripState>,
    private val hostApplicationData: HostApplicationData,
) {

    /**
     * The provider runs on first access. That is the init block when the feedback feature is
     * enabled; otherwise it is the first edit caused by a trip state or a user action.
     */
    private val dataStore by lazy {
        dataStoreProvider.invoke()
    }

    /**
     * reset and userFeedbackTypeAndRating change this in memory and in DataStore together; init
     * only restores it.
     */
    private var currentFeedbackRating: FeedbackRating = FeedbackRating.None

    /**
     * updateFeedbackType changes only this in-memory value, and the Ready branch later emits and
     * persists it.
     */
    private var currentFeedbackType: FeedbackType = FeedbackType.None

    /**
     * Starts at None even after a restore. A restored type becomes visible only when the trip next
     * reaches Ready or the user picks a type.
     */
    private val _feedbackTypeFlow = MutableStateFlow<FeedbackType>(FeedbackType.None)

    /**
     * A [Flow] that contain information regarding the type of feedback for a given situation.
     * If [FeedbackType] is [FeedbackType.None] we do no want to, or need to, get feedback from the user.
     * If [FeedbackType] is not [FeedbackType.None], we should present a feedback UI.
     *
     * Use this data for States where the behavior is to show the feedback UI.
     *
     * Use [userFeedbackTypeAndRating] to let the FeedbackManager know what kind of feedback the
     * user chooses to give. I.e when the user taps on the Positive, Neutral or Negative Smiley.
     *
     * Use [submitFeedback] and [dismissFeedback] to let the FeedbackManager know if the user
     * submits or dismiss the feedback.
     */
    internal val feedbackTypeFlow: StateFlow<FeedbackType> = _feedbackTypeFlow.asStateFlow()

    /**
     * The last receipt and store seen in the trip-state stream, sent as survey properties when not
     * null.
     */
    private var currentReceiptId: Long? = null

    private var currentStoreId: Int? = null


    init {
        // State is restored only when the feature is on; otherwise the fields keep their None and
        // null defaults. runBlocking holds the constructing thread until the first DataStore
        // snapshot is read, so the collector started below already sees the restored values.
        if (configurationProvider.isFeatureEnabledBlocking(ConfigurableFeature.Feedback)) {
            runBlocking {
                val preferences = dataStore.data.first()
                // A missing key falls back to the None id, so a fresh install restores None for
                // both type and rating.
                val type = preferences[PREFS_CURRENT_FEEDBACK_TYPE_KEY] ?: FeedbackType.None.id
                setCurrentFeedbackType(type.toFeedbackType())

                val rating = preferences[PREFS_CURRENT_FEEDBACK_RATING_KEY] ?: FeedbackRating.None.rating
                setCurrentFeedbackRating(rating.toFeedbackRating())

                // Absent ids stay null, so after a restore with nothing stored a later submit
                // leaves out StoreId and ReceiptId.
                currentReceiptId = preferences[PREFS_CURRENT_RECEIPT_ID_KEY]
                currentStoreId = preferences[PREFS_CURRENT_STORE_ID_KEY]
            }
        }
        // Runs whether or not the feature is enabled, so store and receipt ids are tracked either
        // way; only the Ready branch checks the feature flag.
        listenForTripState()
    }

    private fun setCurrentFeedbackRating(value: FeedbackRating) {
        Timber.d("Set FeedbackRating to: ${value::class.java.simpleName}")
        currentFeedbackRating = value
    }

    private fun setCurrentFeedbackType(value: FeedbackType) {
        Timber.d("Set FeedbackType to: ${value::class.java.simpleName}")
        currentFeedbackType = value
    }

    /**
     * Returns at once and does all its work in applicationIoScope. A null text is sent as an empty
     * string.
     */
    internal fun submitFeedback(
        feedbackText: String? = null,
        shouldUploadLogAnswer: Boolean = false
    ) {
        // These four values are copied before launching because reset, which runs first inside the
        // coroutine, clears the fields. Without the copies the upload would send None and null
        // ids.
        val feedbackType = currentFeedbackType
        val feedbackRating = currentFeedbackRating
        val storeId = currentStoreId
        val receiptId = currentReceiptId
        applicationIoScope.launch {
            reset()
            // The log upload needs both the user's consent and the remote setting; uploadLog
            // checks the setting again before sending.
            val uploadFileLog = shouldUploadLogAnswer
                    && configurationProvider.getBlocking(Configuration.UploadFeedbackDebugLogEnabled)
            // One random id links the survey to every log file uploaded for it.
            val uniqueSurveyIdentifier = UUID.randomUUID().toString()
            // The survey and log uploads run as sibling child coroutines, so neither waits for the
            // other.
            launch {
                uploadFeedback(
                    uniqueSurveyIdentifier = uniqueSurveyIdentifier,
                    feedbackType = feedbackType,
                    feedbackRating = feedbackRating,
                    feedbackText = feedbackText ?: "",
                    storeId = storeId,
                    receiptId = receiptId,
                    uploadFileLog = uploadFileLog
                )
            }
            if (uploadFileLog) {
                launch {
                    uploadLog(uniqueSurveyIdentifier)
                }
            }
        }
    }

    /**
     * Let [FeedbackManager] know what feedback the user wants to give and also, a
     * [FeedbackRating] value from the smiley, (sad, neutral or happy).
     */
    suspend fun userFeedbackTypeAndRating(
        feedbackType: FeedbackType,
        feedbackRating: FeedbackRating
    ) {
        // Type and rating are compared and persisted separately. Picking a new smiley under the
        // same type writes only the rating key, and repeating the same pair writes nothing.
        if (currentFeedbackType != feedbackType) {
            setCurrentFeedbackType(feedbackType)
            // Emitting here updates the UI at once, unlike trip-driven changes, which wait for
            // Ready.
            _feedbackTypeFlow.tryEmit(feedbackType)
            dataStore.edit { preferences ->
                preferences[PREFS_CURRENT_FEEDBACK_TYPE_KEY] = feedbackType.id
            }
        }
        if (currentFeedbackRating == feedbackRating) return
        setCurrentFeedbackRating(feedbackRating)
        dataStore.edit { preferences ->
            preferences[PREFS_CURRENT_FEEDBACK_RATING_KEY] = feedbackRating.rating
        }
    }

    /**
     * Discards the user's choice without sending anything.
     */
    internal suspend fun dismissFeedback() {
        reset()
    }

    /**
     * Emitting None hides the feedback UI. Store and receipt ids are removed, so they are null in
     * memory, and init restores them as null on the next start.
     */
    private suspend fun reset() {
        // Type and rating are written as their None ids rather than removed, so init reads None
        // back either way.
        setCurrentFeedbackType(FeedbackType.None)
        _feedbackTypeFlow.tryEmit(FeedbackType.None)
        dataStore.edit { preferences ->
            preferences[PREFS_CURRENT_FEEDBACK_TYPE_KEY] = FeedbackType.None.id
        }
        setCurrentFeedbackRating(FeedbackRating.None)
        dataStore.edit { preferences ->
            preferences[PREFS_CURRENT_FEEDBACK_RATING_KEY] = FeedbackRating.None.rating
        }
        currentStoreId = null
        dataStore.edit { preferences ->
            preferences.remove(PREFS_CURRENT_STORE_ID_KEY)
        }
        currentReceiptId = null
        dataStore.edit { preferences ->
            preferences.remove(PREFS_CURRENT_RECEIPT_ID_KEY)
        }
    }

    /**
     * Logs the submission to analytics, posts the survey, then logs success or failure. The
     * elapsed time runs from just before the body is built until the post returns.
     */
    private fun uploadFeedback(
        uniqueSurveyIdentifier: String,
        feedbackType: FeedbackType,
        feedbackRating: FeedbackRating,
        feedbackText: String,
        storeId: Int?,
        receiptId: Long?,
        uploadFileLog: Boolean
    ) {
        logFeedbackSubmit(
            uniqueSurveyIdentifier = uniqueSurveyIdentifier,
            feedbackType = feedbackType::class.java.simpleName,
            feedbackTypeId = feedbackType.id,
            feedbackRating = feedbackRating::class.java.simpleName,
            feedbackRatingId = feedbackRating.rating,
            feedbackText = feedbackText,
            storeId = storeId,
            receiptId = receiptId,
            uploadFileLog = uploadFileLog,
        )
        val elapsedTime = ElapsedTime()
        val ratingValue = feedbackRating.rating
        // Properties always carry the survey id and the type's simple class name; store and
        // receipt ids are added only when known. Example: storeId 42 with receiptId null gives
        // three properties.
        val properties = mutableListOf<SurveyProperty>().apply {
            add(SurveyProperty(UNIQUE_SURVEY_IDENTIFIER_KEY, uniqueSurveyIdentifier))
            add(SurveyProperty(FEEDBACK_TYPE_KEY, feedbackType::class.java.simpleName))
            if (storeId != null) {
                add(SurveyProperty(STORE_ID_KEY, storeId.toString()))
            }
            if (receiptId != null) {
                add(SurveyProperty(RECEIPT_ID_KEY, receiptId.toString()))
            }
        }
        // Surveys sent from a non-production host are marked with ignoreThisSurvey.
        val isNotProdEnv = !hostApplicationData.isIcaAppProd()
        val submitFeedbackParams = PostSurveyBodyApi(
            rating = ratingValue,
            text = feedbackText,
            uploadFileLog = uploadFileLog,
            properties = properties,
            ignoreThisSurvey = isNotProdEnv,
        )
        // A failed post is only logged with its printable error; nothing retries it.
        when (val result = mssApiGateway.postSurvey(submitFeedbackParams)) {
            is PostSurveyResult.Successful -> {
                logUploadFeedback(
                    uniqueSurveyIdentifier = uniqueSurveyIdentifier,
                    elapsedTimeMs = elapsedTime.get()
                )
            }

            is PostSurveyResult.Failed -> {
                logUploadFeedbackFailed(
                    reason = result.printableError(),
                    uniqueSurveyIdentifier = uniqueSurveyIdentifier,
                    elapsedTimeMs = elapsedTime.get()
                )
            }
        }
    }

    /**
     * Sends, one at a time and under the survey id, each log file changed within the last day.
     */
    private suspend fun uploadLog(uniqueSurveyIdentifier: String) {
        if (!configurationProvider.get(Configuration.UploadFeedbackDebugLogEnabled)) return
        val fileNames = fetchLogFileNames()
        fileNames.forEach { fileName ->
            val elapsedTime = ElapsedTime()
            // A name that yields no bytes is skipped, and the loop continues with the next name.
            val logFile = fetchLog(fileName) ?: return@forEach
            when (val result = mssApiGateway.postDebugLog(uniqueSurveyIdentifier, fileName, logFile)) {
                is PostDebugLogResult.Successful -> logUploadLog(
                    uniqueSurveyIdentifier = uniqueSurveyIdentifier,
                    elapsedTimeMs = elapsedTime.get()
                )

                is PostDebugLogResult.Failed -> logUploadLogFailed(
                    reason = result.printableError(),
                    uniqueSurveyIdentifier = uniqueSurveyIdentifier,
                    elapsedTimeMs = elapsedTime.get()
                )
            }
            // Lets other coroutines in the scope run between files, and lets a cancellation be
            // noticed before the next upload.
            yield()
        }
    }

    /**
     * 24 hours becomes 86,400,000 ms, which is passed as the look-back window for modified log
     * files.
     */
    private fun fetchLogFileNames(): List<String> {
        val period = 24L
        val unit = TimeUnit.HOURS.toMillis(period)
        return fileLogManager.modifiedSinceFileNames(unit)
    }

    private fun fetchLog(logName: String): ByteArray? {
        return fileLogManager.get(logName)
    }

    /**
     * Collects for as long as applicationIoScope lives. distinctUntilChanged drops a state equal
     * to the one before, so repeated emissions do no work.
     */
    private fun listenForTripState() {
        tripStateFlow
            .distinctUntilChanged()
            .onEach { tripState ->
                if (tripState is Store) {
                    val storeId = currentStoreId
                    val id = tripState.store.storeId
                    if (storeId == null || storeId != id) {
                        currentStoreId = tripState.store.storeId
                        dataStore.edit { preferences ->
                            preferences[PREFS_CURRENT_STORE_ID_KEY] = tripState.store.storeId
                        }
                    }
                }
                if (tripState is Receipt) {
                    val receiptId = currentReceiptId
                    val id = tripState.receipt.id
                    if (receiptId == null || receiptId != id) {
                        currentReceiptId = tripState.receipt.id
                        dataStore.edit { preferences ->
                            preferences[PREFS_CURRENT_RECEIPT_ID_KEY] = tripState.receipt.id
                        }
                    }
                }
                // Failure states ask for TechnicalIssue, a rejected or aborted purchase asks for
                // AbortedTrip, and a confirmed payment asks for SuccessfulTrip. Other active
                // states clear the type to None, while NotInitialized, Initializing and
                // ResetInProgress leave it unchanged.
                when (tripState.id) {
                    TripStateId.NotInitialized -> { /* Do Nothing */
                    }

                    TripStateId.Initializing -> { /* Do Nothing */
                    }

                    TripStateId.InitTripInProgress -> updateFeedbackType(FeedbackType.None)

                    TripStateId.InitTripFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.ActiveTrip -> updateFeedbackType(FeedbackType.None)

                    TripStateId.CheckoutFetchingData -> updateFeedbackType(FeedbackType.None)

                    TripStateId.CheckoutFetchedData -> updateFeedbackType(FeedbackType.None)

                    TripStateId.CheckoutFetchDataFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.CheckoutControlPending -> updateFeedbackType(FeedbackType.None)

                    TripStateId.CheckoutAbortInProgress -> updateFeedbackType(FeedbackType.None)

                    TripStateId.CheckoutAbortFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.CheckoutDiscountOperationInProgress -> {
                        updateFeedbackType(FeedbackType.None)
                    }

                    TripStateId.CheckoutDiscountOperationFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.CheckoutUserRejectedScannedItems -> {
                        updateFeedbackType(FeedbackType.AbortedTrip)
                    }

                    TripStateId.PaymentFetchingData -> updateFeedbackType(FeedbackType.None)

                    TripStateId.PaymentFetchedData -> updateFeedbackType(FeedbackType.None)

                    TripStateId.PaymentFetchDataFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.PaymentConfirmationInProgress -> {
                        updateFeedbackType(FeedbackType.None)
                    }

                    TripStateId.PaymentConfirmed -> updateFeedbackType(FeedbackType.SuccessfulTrip)

                    TripStateId.PaymentConfirmationFailed -> {
                        updateFeedbackType(FeedbackType.TechnicalIssue)
                    }

                    TripStateId.PurchaseAborted -> updateFeedbackType(FeedbackType.AbortedTrip)

                    TripStateId.RecoverInProgress -> updateFeedbackType(FeedbackType.None)

                    TripStateId.RecoverFailed -> updateFeedbackType(FeedbackType.TechnicalIssue)

                    TripStateId.SystemStop -> updateFeedbackType(FeedbackType.TechnicalIssue)

                    TripStateId.VeryBadState -> updateFeedbackType(FeedbackType.TechnicalIssue)

                    TripStateId.ResetInProgress -> { /* Do Nothing */
                    }

                    // Ready is where the pending type is published: the in-memory type set by
                    // earlier states is emitted and persisted only if it differs from what the
                    // flow holds. Example: PaymentConfirmed sets SuccessfulTrip in memory, and the
                    // UI sees nothing until Ready emits it.
                    TripStateId.Ready -> {
                        if (configurationProvider.isFeatureEnabled(ConfigurableFeature.Feedback)) {
                            val value = currentFeedbackType
                            if (_feedbackTypeFlow.value != value) {
                                _feedbackTypeFlow.tryEmit(value)
                                dataStore.edit { preferences ->
                                    preferences[PREFS_CURRENT_FEEDBACK_TYPE_KEY] = value.id
                                }
                            }
                        }
                    }
                }
            }
            .launchIn(applicationIoScope)
    }

    /**
     * Changes only the in-memory type. A pending TechnicalIssue is kept when AbortedTrip arrives,
     * so an abort after a failure still asks about the failure; any other value, None included,
     * replaces the current one.
     */
    private fun updateFeedbackType(feedbackType: FeedbackType) {
        Timber.d("updateFeedbackType: ${feedbackType::class.java.simpleName}")
        val oldValue = currentFeedbackType
        if (oldValue is FeedbackType.TechnicalIssue && feedbackType is FeedbackType.AbortedTrip) {
            Timber.d("updateFeedbackType - do nothing as current is TechnicalIssue when AbortedTrip")
            return
        }

        setCurrentFeedbackType(feedbackType)
    }

    /**
     * The first four names label survey properties sent to the API. The PREFS keys name the
     * persisted DataStore entries, with the receipt id stored as a Long and the store id as an
     * Int.
     */
    companion object {
        private const val FEEDBACK_TYPE_KEY = "FeedbackType"
        private const val RECEIPT_ID_KEY = "ReceiptId"
        private const val STORE_ID_KEY = "StoreId"
        private const val UNIQUE_SURVEY_IDENTIFIER_KEY = "UniqueSurveyIdentifier"

        private val PREFS_CURRENT_FEEDBACK_TYPE_KEY = intPreferencesKey("CurrentFeedbackType.Key")
        private val PREFS_CURRENT_FEEDBACK_RATING_KEY = intPreferencesKey("CurrentFeedbackRating.Key")
        private val PREFS_CURRENT_RECEIPT_ID_KEY = longPreferencesKey("CurrentReceiptId.Key")
        private val PREFS_CURRENT_STORE_ID_KEY = intPreferencesKey("CurrentStoreId.Key")
    }

}
