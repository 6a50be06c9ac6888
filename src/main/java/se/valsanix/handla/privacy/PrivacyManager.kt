/*
 * Manages cookie consent through the OneTrust headless SDK and mirrors it into analytics. Each
 * public consent method calls requireOneTrust, which fetches customer info, caches it in
 * customerInfo and starts the shared SDK with that customer's profile, yielding null on any
 * failure. Choices go to the tracker as "1"/"0" user properties, personalised consent also
 * switches analytics, and the choice is then saved in the SDK. validateCollection syncs the
 * tracker to the stored purposes and sets the flag that hasVerified reads.
 */
package se.valsanix.handla.privacy

import android.content.SharedPreferences
import androidx.core.content.edit
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import javax.inject.Named
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.analytics.Tracker
import se.valsanix.handla.analytics.logConsentUpdate
import se.valsanix.handla.appconfiguration.FeatureStorage
import timber.log.Timber

/**
 * Debug flag in the app preferences that makes isConsentCollected return false once.
 */
private const val DEBUG_COOKIE_CONSENT = "debug_cookie_consent"

fun SharedPreferences.setMockCookieConsent(enabled: Boolean) {
    edit { putBoolean(DEBUG_COOKIE_CONSENT, enabled) }
}

// Reading the mock consent also resets it.
fun SharedPreferences.getMockCookieConsent(): Boolean {
    return getBoolean(DEBUG_COOKIE_CONSENT, false).also { setMockCookieConsent(false) }
}

class PrivacyManager(
    @param:Named("AppPreferences") private val appPrefs: SharedPreferences,
    val context: Context,
    val api: CustomerApi,
    val tracker: Tracker,
    val location: String,
    private val appId: String,
    private val accountRepo: AccountRepository,
) {
    private val sharedPrefs = context.getSharedPreferences("privacy", Context.MODE_PRIVATE)
    /**
     * Filled by each requireOneTrust call. consentToAllPurposes and updateConsent read its
     * analyticsId before their own requireOneTrust call, so they get the value from the previous
     * call, or null if none has run yet.
     */
    private var customerInfo: CustomerApi.Api.CustomerInfo? = null
    private val sdk = OTPublishersHeadlessSDK(context)

    init {
        // Cleared on every construction, so hasVerified is true only after validateCollection has
        // run on a manager created since then.
        sharedPrefs.edit { putBoolean("HAS_VERIFIED", false) }
    }

    suspend fun hasVerified() = withContext(Dispatchers.IO) {
        sharedPrefs.getBoolean("HAS_VERIFIED", false)
    }

    /**
     * Any exception, such as the bare RuntimeException the extension throws when there is no
     * preference center data, or a failed JSON lookup, is logged as CorruptPurposeException and
     * becomes null.
     */
    suspend fun getPurposes(): List<Purpose>? = try {
        Timber.d("$TAG getPurposes()")
        requireOneTrust()?.let { it.getPurposes() }
    } catch (e: Exception) {
        Timber.e(CorruptPurposeException(e.message))
        null
    }

    suspend fun isConsentCollected(): Boolean {
        val result: Boolean = when {
            // A set debug flag makes this return false without touching the SDK.
            appPrefs.getMockCookieConsent() -> return false
            else -> requireOneTrust()?.let {
                Timber.d("$TAG shouldShowBanner() ${it.shouldShowBanner()}")
                !it.shouldShowBanner()
            } ?: true
        }

        Timber.d("$TAG isConsentCollected() $result")

        return result
    }

    suspend fun declineAll() {
        Timber.d("$TAG declineAllPurposes()")

        // The tracker and analytics change first, so they are updated even when the SDK cannot be
        // started and the rejection is never saved there.
        setAllPurposes(false)
        tracker.setAnalyticsEnabled(false)
        logConsentUpdate()

        requireOneTrust()?.saveConsent("Banner - Reject All")
    }

    private fun setAllPurposes(set: Boolean) {
        tracker.setUserProperty(FUNCTIONAL_PURPOSE_NAME to if (set) "1" else "0")
        tracker.setUserProperty(PERSONALIZED_PURPOSE_NAME to if (set) "1" else "0")
        tracker.setUserProperty(MARKETING_PURPOSE_NAME to if (set) "1" else "0")
    }

    suspend fun consentToAllPurposes() {
        Timber.d("$TAG consentToAllPurposes()")

        @Suppress("KotlinConstantConditions")
        setAllPurposes(true)

        tracker.setAnalyticsId(customerInfo?.analyticsId)
        tracker.setAnalyticsEnabled(true)

        logConsentUpdate()

        requireOneTrust()?.saveConsent("Banner - Allow All")
    }

    suspend fun updateConsent(purposes: List<Pair<String, Boolean>>) {
        Timber.d("$TAG updateConsent()")

        // Example: [("C0002", true), ("C0004", false)] sets PersonalizedCookies to "1" and enables
        // analytics, then sets MarketingCookies to "0". Ids with no mapping, such as
        // REQUIRED_PURPOSE_ID, leave the tracker untouched.
        purposes.forEach {
            val (id, value) = it
            val mapped = when (id) {
                FUNCTIONAL_PURPOSE_ID -> FUNCTIONAL_PURPOSE_NAME to if (value) "1" else "0"
                PERSONAL_PURPOSE_ID -> PERSONALIZED_PURPOSE_NAME to if (value) "1" else "0"
                MARKETING_PURPOSE_ID -> MARKETING_PURPOSE_NAME to if (value) "1" else "0"
                else -> null
            }

            if (mapped != null) {
                tracker.setUserProperty(mapped)

                // Only personalised consent toggles analytics; functional and marketing only
                // change their user property.
                when (mapped.first) {
                    PERSONALIZED_PURPOSE_NAME -> {
                        tracker.setAnalyticsId(customerInfo?.analyticsId)
                        tracker.setAnalyticsEnabled(value)
                    }
                }
            }
        }

        logConsentUpdate()

        // Every pair, mapped or not, is passed to the SDK before a single saveConsent, so unmapped
        // ids still reach OneTrust.
        requireOneTrust()?.also {
            purposes.forEach { (id, value) ->
                Timber.d("$TAG updateConsent(): $id, $value")
                it.updatePurposeConsent(id, value)
            }
            it.saveConsent("Preference Center - Confirm")
        }
    }

    suspend fun validateCollection() {
        Timber.d("$TAG validateCollection()")

        // getPurposes runs requireOneTrust first, so the customerInfo used for the analytics id
        // below is the one just fetched.
        getPurposes().let { purposes ->
            val requiredCollected = purposes?.find { it.id == REQUIRED_PURPOSE_ID }?.isActive() ?: false
            // A purpose counts as collected only when it exists with status 1. A null list makes
            // every flag false, so all properties become "0" and analytics is disabled.
            // requiredCollected is only logged.
            val functionalCollected = purposes?.find { it.id == FUNCTIONAL_PURPOSE_ID }?.isActive() ?: false
            val personalCollected = purposes?.find { it.id == PERSONAL_PURPOSE_ID }?.isActive() ?: false
            val marketingCollected = purposes?.find { it.id == MARKETING_PURPOSE_ID }?.isActive() ?: false

            tracker.setUserProperty(FUNCTIONAL_PURPOSE_NAME to if (functionalCollected) "1" else "0")
            tracker.setUserProperty(PERSONALIZED_PURPOSE_NAME to if (personalCollected) "1" else "0")
            tracker.setUserProperty(MARKETING_PURPOSE_NAME to if (marketingCollected) "1" else "0")

            setExperimentUserProperty()

            Timber.d("$TAG required   cookies: $requiredCollected")
            Timber.d("$TAG functional cookies: $functionalCollected")
            Timber.d("$TAG personal   cookies: $personalCollected")
            Timber.d("$TAG marketing  cookies: $marketingCollected")
            Timber.d("$TAG analyticsId: ${customerInfo?.analyticsId}")

            tracker.setAnalyticsId(customerInfo?.analyticsId)
            tracker.setAnalyticsEnabled(personalCollected)

            // Set even when purposes were null, so the flag means that validation ran, not that
            // data was read.
            sharedPrefs.edit { putBoolean("HAS_VERIFIED", true) }
        }
    }

    private fun setExperimentUserProperty() {
        Timber.d("$TAG setExperimentUserProperty()")

        // A missing key or null value becomes the empty string, which removes ExperimentId instead
        // of sending an empty value.
        val ids = appPrefs.getString(FeatureStorage.KEY_ACTIVE_EXPERIMENTS, "") ?: ""
        if (ids.isNotEmpty()) {
            Timber.d("$TAG setExperimentUserProperty() experiments: $ids")
            tracker.setUserProperty(EXPERIMENT_ID to ids)
        } else {
            Timber.d("$TAG setExperimentUserProperty(): No experiments currently active, removing")
            tracker.removeUserProperty(EXPERIMENT_ID)
        }
    }

    private suspend fun requireOneTrust(): OTPublishersHeadlessSDK? {
        // Refetched on every call and stored before any check, so a failed fetch also clears the
        // cached value.
        customerInfo = withContext(Dispatchers.IO) { accountRepo.getCustomerInfo() }

        // A local copy of the mutable field lets the null checks below smart-cast it.
        val customerInfo = customerInfo

        if (customerInfo == null) {
            val errorMessage: String = "$TAG Error during initialization of OneTrust"
            Timber.w(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(OneTrustInitializationException(errorMessage))
            return null
        }

        // Both values are needed for the profile sync. If either is missing, the same kind of
        // exception is reported and null is returned, as with a missing customer.
        val cookieConsentId = customerInfo.cookieConsentId
        val cookieConsentSigned = customerInfo.cookieConsentSigned

        if (cookieConsentId == null) {
            val errorMessage: String = "$TAG Error during initialization of OneTrust, missing cookieConsentId."
            Timber.w(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(OneTrustInitializationException(errorMessage))
            return null
        }

        if (cookieConsentSigned == null) {
            val errorMessage: String = "$TAG Error during initialization of OneTrust, missing cookieConsentSigned."
            Timber.w(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(OneTrustInitializationException(errorMessage))
            return null
        }

        return suspendCancellableCoroutine { continuation ->
            if (this.customerInfo == null) return@suspendCancellableCoroutine

            val profileSyncParams = OTProfileSyncParams.OTProfileSyncParamsBuilder.newInstance()
                .setSyncProfile("true")
                .setIdentifier(cookieConsentId)
                .setSyncProfileAuth(cookieConsentSigned)
                .build()

            val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .shouldCreateProfile("true")
                .setProfileSyncParams(profileSyncParams)
                .build()

            // Starts in Swedish. The callback resumes with the SDK on success, or with null after
            // reporting the response message on failure, so callers only ever see a nullable
            // result.
            sdk.startSDK(location, appId, "sv", sdkParams, object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    continuation.resume(sdk)
                }

                override fun onFailure(response: OTResponse) {
                    Timber.w(sdk.e, "$TAG Error during initialization of OneTrust")
                    FirebaseCrashlytics.getInstance().recordException(OneTrustInitializationException(response.responseMessage))
                    continuation.resume(null)
                }
            })
        }
    }

    companion object {
        const val TAG = "COOKIE_"

        /**
         * These match the CustomGroupId values that getPurposes uses as Purpose ids.
         */
        const val REQUIRED_PURPOSE_ID = "C0001"
        const val PERSONAL_PURPOSE_ID = "C0002"
        const val FUNCTIONAL_PURPOSE_ID = "C0003"
        const val MARKETING_PURPOSE_ID = "C0004"

        const val PERSONALIZED_PURPOSE_NAME = "PersonalizedCookies"
        const val FUNCTIONAL_PURPOSE_NAME = "FunctionalCookies"
        const val MARKETING_PURPOSE_NAME = "MarketingCookies"
        const val EXPERIMENT_ID = "ExperimentId"
    }
}
