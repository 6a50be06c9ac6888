/*
 * Tracks whether the user is logged in and fronts the account, payment, bonus, digital-id,
 * quick-balance and push-registration calls. Login state lives in a BehaviorRelay that is seeded
 * from the OkHttp AuthenticationInterceptor at construction and then fed by that interceptor's
 * later emissions and by login and logout. Every state change goes through onAuthStateChange,
 * which starts push registration or, on logout, clears work, caches and launcher entry points.
 * Customer info is held in memory, mirrored to a JSON file in directory, and fetched from the API
 * with a blocking call when both are absent. It drives the isLoggedInWithBankId flow that picks
 * between the regular-token and temp-token APIs, and the push values last sent to the back end are
 * kept in userPreferences so registration repeats only when they differ.
 */
package se.valsanix.handla.accounts

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import androidx.work.WorkManager
import co.acoustic.mobile.push.sdk.api.MceSdk
import co.acoustic.mobile.push.sdk.api.registration.RegistrationDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import se.valsanix.handla.ExternalLinks
import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.account_v2.settings.api.AppFeedback
import se.valsanix.handla.accounts.api.AccountRegularTokenApi
import se.valsanix.handla.accounts.api.AccountTempTokenApi
import se.valsanix.handla.accounts.api.ApiV2
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.accounts.authentication.AuthenticationInterceptor
import se.valsanix.handla.accounts.authentication.LoginHelper
import se.valsanix.handla.accounts.authentication.LogoutHelper
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager
import se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.bonus.models.TransactionsSummary
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.extensions.userPreferences
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.push.InfobipManager
import se.valsanix.handla.shortcuts.LauncherShortcuts
import se.valsanix.handla.stores.offers.OffersCache
import se.valsanix.handla.surveys.SurveyManager
import se.valsanix.handla.utils.file.readFile
import se.valsanix.handla.utils.file.writeFile
import se.valsanix.handla.wrapApiCall
import timber.log.Timber
import retrofit2.Response

/**
 * This class manages information about the current users account. An account can be 'logged out'
 * or 'logged in'.
 */
class AccountRepository @Inject constructor(
    private val context: Context,
    private val bonusApi: BonusApi,
    private val userPreferences: SharedPreferences,
    private val icaDatabase: IcaDatabase,
    private val httpClient: OkHttpClient,
    private val curity: Curity,
    private val customerApi: CustomerApi,
    private val accountTempTokenApi: AccountTempTokenApi,
    private val accountRegularTokenApi: AccountRegularTokenApi,
    private val directory: File,
    private val surveyManager: SurveyManager,
    private val appPreferences: SharedPreferences,
    private val quickBalanceTicketManager: QuickBalanceTicketManager,
    private val forceLogoutManager: ForceLogoutManager,
    private val infobipManager: InfobipManager,
    private val offersCache: OffersCache,
    moshi: Moshi,
) {

    /**
     * Single source of the current login state; it starts as LoggedOut so value is never null
     * before the interceptor's first state is applied in init.
     */
    private val userAuthRelay: BehaviorRelay<LoginState> = BehaviorRelay.createDefault(LoginState.LoggedOut)

    /**
     * BUFFER keeps every emitted state for slow subscribers instead of dropping any, and a new
     * subscriber first receives the relay's current value.
     */
    fun loginState(): Flowable<LoginState> = userAuthRelay.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Guard against re-entering registerPushPreferencesWithBackend while a run is already in
     * progress; it is plain, not atomic, and is reset on every exit path of that method.
     */
    private var currentlyRegistering: Boolean = false

    /**
     * In-memory copy of the customer info, filled by getCustomerInfo and reset to null when the
     * state becomes LoggedOut so that the next read goes back to the file or the API.
     */
    private var customerInfo: CustomerApi.Api.CustomerInfo? = null

    private val customerInfoAdapter: JsonAdapter<CustomerApi.Api.CustomerInfo> by lazy {
        moshi.adapter(CustomerApi.Api.CustomerInfo::class.java)
    }

    /**
     * Backing state for isLoggedInWithBankId; setCustomerInfo writes it and onAuthStateChange
     * resets it, and it chooses the token API used for initializeSwish and getSwishStatus.
     */
    private val _isLoggedInWithBankId: MutableStateFlow<Boolean>
    val isLoggedInWithBankId: StateFlow<Boolean>

    /**
     * Set only by the first concurrent forceLogout caller and cleared when that logout Completable
     * terminates.
     */
    private val isLogoutInProgress = AtomicBoolean(false)

    /**
     * The shared, cached logout Completable while a forced logout is running; Volatile lets the
     * unsynchronized fast path at the top of forceLogout see a value written inside the lock.
     */
    @Volatile
    private var inFlightLogout: Completable? = null

    /**
     * The order in init matters: the flows must exist before getCustomerInfo can call
     * setCustomerInfo, and the relay must hold the interceptor's current state before the live
     * subscription starts filtering against it.
     */
    init {
        _isLoggedInWithBankId = MutableStateFlow(false)
        isLoggedInWithBankId = _isLoggedInWithBankId.asStateFlow()
        // Initialize with the current customer info
        val initialState = getCustomerInfo()?.isLoggedInWithBankId == true
        _isLoggedInWithBankId.value = initialState

        // The repository needs an AuthenticationInterceptor among the client's network
        // interceptors; construction fails with a RuntimeException when none is registered.
        val authInterceptor = httpClient.networkInterceptors.firstOrNull {
            it is AuthenticationInterceptor
        } as AuthenticationInterceptor?

        if (authInterceptor != null) {
            // blockingFirst waits on the calling thread for the interceptor's first state, so the
            // relay is in sync before anything can subscribe to loginState.
            val initialState = authInterceptor.loginState().blockingFirst()
            onAuthStateChange(initialState)
        } else {
            throw RuntimeException("No AuthenticationInterceptor found on OkHttpClient!")
        }

        // Later interceptor states are applied on the main thread, and states equal to the relay's
        // current value are dropped before they get there; the subscription is never disposed, so
        // it lives as long as the interceptor emits.
        authInterceptor.loginState()
            .filter { it != userAuthRelay.value }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onAuthStateChange(it)
            }
    }

    fun cards(): Single<ApiV2.AccountCardsResponse> = accountRegularTokenApi.cards()

    /**
     * With a bank-id login the regular-token API is used, otherwise the temp-token API; the choice
     * is read once, when the Single is built, not when it is subscribed.
     */
    fun initializeSwish(body: ApiV2.SwishRequestBody): Single<ApiV2.SwishResponse> {
        return if (isLoggedInWithBankId.value) {
            accountRegularTokenApi.initializeSwish(body)
        } else {
            accountTempTokenApi.initializeSwish(body)
        }
    }

    fun getSwishStatus(id: String): Single<ApiV2.SwishStatusResponse> {
        return if (isLoggedInWithBankId.value) {
            accountRegularTokenApi.getSwishStatus(id)
        } else {
            accountTempTokenApi.getSwishStatus(id)
        }
    }

    /**
     * Emits true after a successful login and moves the state to HardLogIn. A
     * NoSuchElementException from the login chain becomes false, and any other error is passed on
     * to the subscriber.
     */
    fun performCurityLogin(): Single<Boolean> {
        return LoginHelper.performCurityLogin(customerApi, this)
            .doAfterSuccess { onAuthStateChange(LoginState.HardLogIn) }
            .map { true }
            .onErrorResumeNext {
                if (it is NoSuchElementException) {
                    Single.just(false)
                } else {
                    Single.error(it)
                }
            }
    }

    /**
     * Ensures force-logout logic runs only once,
     * even if the method is called multiple times in parallel.
     */
    fun forceLogout(unregisterDevice: Boolean): Completable {
        // Fast path without the lock: while a forced logout is running, every caller receives the
        // same cached Completable.
        inFlightLogout?.let { return it }

        synchronized(this) {
            // Only one caller wins this swap. It records the forced logout, then builds a cached
            // Completable on the io scheduler, so subscribers share one logout run. Nothing
            // executes until the first subscription.
            if (isLogoutInProgress.compareAndSet(false, true)) {
                forceLogoutManager.setUserWasForceLoggedOut()

                inFlightLogout =
                    logout(unregisterDevice)
                        .subscribeOn(Schedulers.io())
                        .cache()
                        .doFinally {
                            // When the shared run completes, errors or is disposed, both guards
                            // are released so a later forceLogout can start a new run.
                            isLogoutInProgress.set(false)
                            synchronized(this) {
                                inFlightLogout = null
                            }
                        }

                return inFlightLogout!!
            } else {
                // A caller that loses the swap gets the running Completable, or an already
                // completed one if the winner has not published it yet.
                return inFlightLogout ?: Completable.complete()
            }
        }
    }

    /**
     * The helper's cleanup must complete first; only then is LoggedOut emitted, so an error in the
     * cleanup leaves the login state unchanged.
     */
    fun logout(unregisterDevice: Boolean): Completable {
        return LogoutHelper.logout(
            context, customerApi, curity, unregisterDevice, httpClient, directory, userPreferences,
            surveyManager, infobipManager, icaDatabase, appPreferences,
        ).andThen(Completable.fromAction { onAuthStateChange(LoginState.LoggedOut) })
    }

    /**
     * Get the payment ticket
     */
    fun getPaymentTicket(cardId: String): Single<Response<ApiV2.PaymentTicket>> {
        return accountTempTokenApi.getPaymentTicket(cardId)
    }

    /**
     * Initiate a payment
     */
    fun pay(ticket: String, posId: String): Single<Response<ApiV2.PaymentConversationId>> {
        return accountTempTokenApi.pay(ApiV2.PaymentContract(ticket, posId))
    }

    /**
     * Get the payment status.
     */
    suspend fun getPaymentStatus(conversationId: String, posId: String): Result<ApiV2.PaymentStatus, IcaError> {
        // wrapApiCall turns the call into a Result, and flatMapNonNull turns a successful but null
        // body into a failure-side value rather than a Success.
        return wrapApiCall {
            accountTempTokenApi.getPaymentStatus(conversationId, posId)
        }.flatMapNonNull()
    }

    /**
     * Approve the payment
     */
    fun approvePayment(
        conversationId: String,
        posId: String,
        amount: Double,
    ): Single<Response<ApiV2.PaymentResult>> {
        return accountTempTokenApi.approvePayment(ApiV2.PaymentApprove(conversationId, posId, amount))
    }

    /**
     * Cancel the payment
     */
    fun cancelPayment(conversationId: String, posId: String): Single<Response<ApiV2.PaymentResult>> {
        return accountTempTokenApi.cancelPayment(ApiV2.PaymentDecline(conversationId, posId))
    }

    /**
     * Customer info takes priority over the stored names. Without it, missing preference values
     * default to empty strings, so with no names at all the result is a single space, and with
     * only a first name "Anna" stored it is "Anna " with a trailing space.
     */
    fun getFullName(): String {
        val customer = getCustomerInfo()
        return if (customer != null) {
            customer.name + " " + customer.surname
        } else {
            val firstName = userPreferences.getString(KEY_FIRSTNAME, "")!!
            val lastName = userPreferences.getString(KEY_LASTNAME, "")!!
            "$firstName $lastName"
        }
    }

    /**
     * Get the latest transactions for the bonus account.
     */
    fun transactions(): Single<TransactionsSummary> {
        return bonusApi.transactions()
    }

    /**
     * Fetch a digital id qr image.
     */
    suspend fun digitalId(): Result<Bitmap, IcaError> = withContext(Dispatchers.IO) {
        // The QR image is cached in preferences as a Base64-encoded PNG. A stored value that
        // decodes to a bitmap is returned without a network call; if the key is absent or decoding
        // yields null, the code falls through to the API.
        userPreferences.getString(KEY_DIGITAL_ID, null)?.let {
            val data = Base64.decode(it, Base64.DEFAULT)
            ByteArrayInputStream(data).use { stream ->
                BitmapFactoryInstrumentation.decodeStream(stream)
            }
        }?.let {
            return@withContext Result.Success(it)
        }

        // A null body from getQr ends up on the failure side through flatMapNonNull, and failures
        // are returned as they are without touching the cache.
        val result: Result<Bitmap, IcaError> = wrapApiCall {
            customerApi.getQr()
        }.flatMapNonNull()
        return@withContext when (result) {
            is Result.Success -> {
                val bitmap = result.value
                ByteArrayOutputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val dataStr = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                    val editor = userPreferences.edit()
                    editor.putString(KEY_DIGITAL_ID, dataStr)
                    // commit writes synchronously, which is acceptable here because the block
                    // already runs on Dispatchers.IO.
                    editor.commit()
                    Result.Success(bitmap)
                }
            }

            is Result.Failure -> result
        }
    }

    /**
     * Fetch logged in accounts PID.
     */
    suspend fun pidAsync(): Deferred<String?> = withContext(Dispatchers.IO) {
        // withContext does not return until its child coroutines finish, so this Deferred has
        // already completed when the caller receives it; the lookup itself can still do blocking
        // file or network work on IO.
        async {
            getCustomerInfo()?.personId
        }
    }

    /**
     * Read customerinfo file if available for error-handling pipeline, or make API call if not available yet.
     */
    fun getCustomerInfo(): CustomerApi.Api.CustomerInfo? {
        // Records whether the API has been tried, so the catch block knows whether a retry makes
        // sense.
        var hasTriedApi = false
        try {
            // Lookup order is memory, then the JSON file, then a blocking API call; each
            // successful level fills the in-memory copy.
            if (customerInfo != null) {
                return customerInfo
            }

            val infoFile = File(directory, CUSTOMER_JSON_FILE)
            if (infoFile.exists()) {
                // If the file is unreadable, the exception sends control to the catch block, which
                // still gets one chance to fetch from the API.
                customerInfo = readFile(infoFile, customerInfoAdapter) as CustomerApi.Api.CustomerInfo
                return customerInfo
            }

            // If no customerinfo file - perform call immediately
            hasTriedApi = true
            customerInfo = customerApi.customerInfo().blockingGet()
            // Persists the fetched value and updates the bank-id flag; a null result would clear
            // the flag and write no file.
            setCustomerInfo(customerInfo)

            return customerInfo
        } catch (e: Exception) {
            Timber.w("CUSTOMER_INFO Exception: No customer info file found, has erred for file or API")

            // If C.I. API failed during first attempt, error out here immediately.
            if (hasTriedApi) {
                Timber.e("CUSTOMER_INFO hasTriedApi - Unable to fetch customer info from API, RETURNING NULL")
                return null
            }
            // If the C.I. API wasn't tried yet, try it now
            try {
                customerInfo = customerApi.customerInfo().blockingGet()
                setCustomerInfo(customerInfo)
                return customerInfo
            } catch (e: Exception) {
                Timber.e("CUSTOMER_INFO Unable to fetch customer info from API")
                return null
            }
        }
    }

    fun setCustomerInfo(customerInfo: CustomerApi.Api.CustomerInfo?) {
        // The flag is updated before the file write, so it reflects the new value even when
        // writing fails; null turns it off.
        _isLoggedInWithBankId.value = customerInfo?.isLoggedInWithBankId == true

        try {
            // A null value leaves any existing file in place; only non-null info is serialized
            // over it.
            if (customerInfo != null) {
                val infoFile = File(directory, CUSTOMER_JSON_FILE)
                val json = customerInfoAdapter.toJson(customerInfo)
                writeFile(infoFile, json)
            }
        } catch (e: Exception) {
            // Write failures are logged and swallowed, so the in-memory value and flag stay
            // updated even when the file is stale.
            Timber.e("CUSTOMER_INFO Error writing customer info file: "+e)
        }
    }

    fun disableQuickBalance() {
        quickBalanceTicketManager.disableQuickBalance()
    }

    fun isLongValidityEnabled(): Boolean {
        return quickBalanceTicketManager.isLongValidityEnabled()
    }

    fun handleOldQuickBalanceTicket(customerId: Int) {
        quickBalanceTicketManager.handleOldQuickBalanceTicket(customerId)
    }

    fun getPreviousSessionCustomerId(): Int {
        return quickBalanceTicketManager.getQuickBalanceTicketOwnerId()
    }

    fun clearOfferStoreMapping(): Completable {
        return offersCache.clearOfferStoreMappingDao()
    }

    /**
     * Fetch quick balance ticket with Bank ID
     */
    suspend fun enableQuickBalanceWithBankId(
        longTicketValidity: Boolean,
    ): Result<String?, IcaError> = withContext(Dispatchers.IO) {
        // The ticket is requested through the temp-token API; long validity is forwarded to the
        // back end and also stored with the ticket.
        val result = wrapApiCall {
            accountTempTokenApi.quickBalanceTicketWithBankId(longTicketValidity)
        }
        // A failure is copied into a new Failure of the declared type; a success whose ticket is
        // null or empty becomes Success(null) and nothing is saved.
        return@withContext when (result) {
            is Result.Failure -> Result.Failure(result.value)
            is Result.Success -> {
                val ticket = result.value?.ticket
                if (!ticket.isNullOrEmpty()) {
                    // Call saveQuickBalanceTicket only if the result is successful and ticket is not empty
                    quickBalanceTicketManager.saveQuickBalanceTicket(ticket, longTicketValidity)
                    Result.Success(ticket)
                } else {
                    Result.Success(null)
                }
            }
        }
    }

    fun toggleValidityTicketDuration(longTicketValidity: Boolean) {
        quickBalanceTicketManager.toggleLongValidityTicketDuration(longTicketValidity)
    }

    /**
     * Registers push with the back-end when the user is logged in.
     */
    suspend fun registerInfobipWithBackend() {
        Timber.d("InfoBip_ registerInfobipWithBackend() called")
        // Registration happens only when the relay reports a logged-in state; otherwise the call
        // returns without doing anything.
        if (userAuthRelay.value?.isLoggedIn() == true) {
            return infobipManager.registerPushWithBackend(context)
        }
    }

    /**
     * Sends the push registration to the back end only when the user is logged in, the push SDK
     * reports the device as registered with a non-empty token, and the values differ from those
     * last stored after a successful registration.
     */
    fun registerPushPreferencesWithBackend() {

        if (currentlyRegistering) {
            return
        }
        currentlyRegistering = true

        // Collects the registration values so that the failure logs and the crash report show what
        // was sent or skipped.
        val stringBuffer = StringBuffer()

        try {
            Timber.d("PUSH_ registerPushPreferencesWithBackend()")
            val appKey = MceSdk.getRegistrationClient().getAppKey(context)
            val registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context)
            val pushToken = registrationDetails.pushToken
            Timber.d("PUSH_ ---------------------------------------------")
            Timber.d("PUSH_ register appKey: $appKey")
            Timber.d("PUSH_ register registrationDetails: $registrationDetails")
            Timber.d("PUSH_ register pushToken: $pushToken")
            Timber.d("PUSH_ ---------------------------------------------")
            stringBuffer.append("appKey:").append(appKey ?: "null").append(", ")
            stringBuffer.append("channelId:").append(registrationDetails?.channelId ?: "null").append(", ")
            stringBuffer.append("isPushRegistered:").append(registrationDetails?.isPushRegistered ?: "null")
                .append(", ")
            stringBuffer.append("userId:").append(registrationDetails?.userId ?: "null").append(", ")
            stringBuffer.append("pushToken:").append(pushToken ?: "null")

            val isOutOfDate = areBackendPushPreferencesOutOfDate(appKey, registrationDetails)

            Timber.d("PUSH_ isLoggedIn:       ${userAuthRelay.value?.isLoggedIn() == true}")
            Timber.d("PUSH_ isPushRegistered: ${registrationDetails.isPushRegistered}")
            Timber.d("PUSH_ isPushToken:      ${pushToken.isNotEmpty()}")
            Timber.d("PUSH_ isOutOfDate:      $isOutOfDate")

            // The SDK user id is stored whenever it is present, even if the back-end call below is
            // skipped; getMuIdSharedPrefs reads this key.
            registrationDetails.userId?.let {
                userPreferences.edit().putString(ACOUSTIC_USER_ID_ALSO_MU_ID, it).apply()
            }

            if (userAuthRelay.value?.isLoggedIn() == true &&
                registrationDetails.isPushRegistered &&
                pushToken.isNotEmpty() &&
                isOutOfDate
            ) {
                val payload = CustomerApi.Api.RegisterDevicePayload(
                    applicationKey = appKey,
                    muId = registrationDetails.userId,
                    channelId = registrationDetails.channelId,
                    deviceApp = "se.valsanix.handla",
                    systemName = "Acoustic",
                )
                Timber.d("PUSH_ calling register BE")
                // Runs the back-end registration on the io scheduler. On success the sent values
                // are stored so the next out-of-date check returns false; on error they are not
                // stored, so a later call retries.
                customerApi.registerDevice(payload)
                    .subscribeOn(Schedulers.io())
                    .doFinally { currentlyRegistering = false }
                    .subscribe(Action { storePushPreferencesLocally(appKey, registrationDetails) }) {
                        Timber.e("PUSH_ Failed to register device with back-end.")
                        Timber.e("PUSH_ Error data:")
                        Timber.e("PUSH_ $stringBuffer")
                    }
            } else {
                Timber.w("PUSH_ skipped register with BE: $stringBuffer")
            }

            // Reached right after subscribing, without waiting for the asynchronous call, so the
            // guard only covers the synchronous part of this method.
            currentlyRegistering = false
        } catch (e: Exception) {
            Timber.e(e, "PUSH_ Failed to register device with back-end")
            currentlyRegistering = false
            val isLoggedIn = userAuthRelay.value?.isLoggedIn() == true
            val msg = "Failed to register device with back-end. isLoggedIn: $isLoggedIn, error: ${e.message}, " +
                "errorData: $stringBuffer"
            Timber.e("PUSH_ Failed to register device with back-end.")
            Timber.e("PUSH_ Error data:")
            Timber.e("PUSH_ $stringBuffer")
            // Any exception from the push SDK or from building the request is reported to
            // Crashlytics, wrapped with the login state and the collected values.
            FirebaseCrashlytics.getInstance()
                .recordException(AcousticRegisterException(msg))
        }
    }

    private fun areBackendPushPreferencesOutOfDate(
        appKey: String,
        registrationDetails: RegistrationDetails,
    ): Boolean {
        return isBackendPushPreferencesOutOfDate(userPreferences, appKey, registrationDetails)
    }

    private fun storePushPreferencesLocally(appKey: String, registrationDetails: RegistrationDetails) {
        // Entries are written only for non-null values, and apply saves them asynchronously; these
        // keys are the ones isBackendPushPreferencesOutOfDate compares against.
        val edit = userPreferences.edit()
        edit.putString(ACOUSTIC_APP_KEY, appKey)
        registrationDetails.channelId?.let { edit.putString(ACOUSTIC_CHANNEL_ID, it) }
        registrationDetails.userId?.let { edit.putString(ACOUSTIC_USER_ID_ALSO_MU_ID, it) }
        registrationDetails.pushToken?.let { edit.putString(ACOUSTIC_PUSH_TOKEN, it) }
        edit.apply()
    }

    fun setMigratedCardInfoBoxShown() {
        userPreferences.edit().putBoolean(MIGRATED_CARD_INFO_BOX, true).apply()
    }

    fun migratedCardInfoBoxHasBeenDismissed(): Boolean {
        return userPreferences.getBoolean(MIGRATED_CARD_INFO_BOX, false)
    }

    fun enableDebugSettings() {
        userPreferences.edit().putBoolean(KEY_DEBUG_SETTINGS, true).apply()
    }

    fun isDebugSettingsEnabled(): Boolean {
        return userPreferences.getBoolean(KEY_DEBUG_SETTINGS, false)
    }

    private fun onAuthStateChange(authState: LoginState) {
        // The update is skipped only when both the new and the current state are LoggedOut. Any
        // other state is accepted and handled again even when it equals the current one, so login
        // side effects can repeat.
        if (authState != userAuthRelay.value || authState != LoginState.LoggedOut) {
            userAuthRelay.accept(authState)

            if (authState != LoginState.LoggedOut) {
                // Every state other than LoggedOut, including a soft login, starts a push
                // registration attempt.
                registerPushPreferencesWithBackend()
            }

            if (authState == LoginState.LoggedOut) {
                // Cancels all WorkManager work and blocks on the cancel operation's result, so
                // pending jobs are stopped before the cached data below is cleared.
                WorkManager.getInstance(context).cancelAllWork().result.get()
                customerInfo = null
                _isLoggedInWithBankId.value = false
                ExternalLinks.disable(context)
                DigitalIdAppWidgetProvider.refresh(context)
                LauncherShortcuts.disable(context)
                // The app is restarted to the launcher only when this package's process is
                // currently in the foreground; in the background the cleanup happens without
                // navigation. A null process list counts as not in the foreground.
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val foreground = am.runningAppProcesses?.any {
                    it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } ?: false
                if (foreground) {
                    restartToLauncher(context)
                }
            }
        }
    }

    fun isLoggedIn(): Boolean {
        return userAuthRelay.value?.isLoggedIn() == true
    }

    fun sendFeedback(data: AppFeedback): Completable {
        return customerApi.sendFeedback(data)
    }

    companion object {
        /**
         * Preference keys for the stored first and last name, used by getFullName when no customer
         * info is available.
         */
        private const val KEY_FIRSTNAME = "firstname"
        private const val KEY_LASTNAME = "lastname"
        /**
         * Key of the cached Base64 PNG used by digitalId.
         */
        private const val KEY_DIGITAL_ID = "digital_id"
        const val DEBUG_EAN = "7804445051565"

        const val MU_ID_NOT_SET = "MU_ID_NOT_SET"
        /**
         * These four keys hold the push values last sent to the back end successfully, and they
         * are the inputs to the out-of-date check.
         */
        private const val ACOUSTIC_PUSH_TOKEN = "acoustic.pushToken"
        private const val ACOUSTIC_CHANNEL_ID = "acoustic.channelId"
        private const val ACOUSTIC_APP_KEY = "acoustic.appKey"
        private const val ACOUSTIC_USER_ID_ALSO_MU_ID = "acoustic.userId"

        /**
         * Consider if back-end registration attempt is needed given the supplied appKey & RegistrationDetails.
         */
        @JvmStatic
        fun isBackendPushPreferencesOutOfDate(
            userPreferences: SharedPreferences,
            appKey: String,
            registrationDetails: RegistrationDetails,
        ): Boolean {

            // Missing keys read as empty strings. On a first run, a non-empty appKey therefore
            // differs from "" and the result is true, which triggers registration.
            val storedAppKey = userPreferences.getString(ACOUSTIC_APP_KEY, "")
            val storedChannelId = userPreferences.getString(ACOUSTIC_CHANNEL_ID, "")
            val storedPushToken = userPreferences.getString(ACOUSTIC_PUSH_TOKEN, "")
            val storedMuId = userPreferences.getString(ACOUSTIC_USER_ID_ALSO_MU_ID, "")

            Timber.d("PUSH_ ---------------------------------------------")
            Timber.d("PUSH_ registered appKey     : $appKey")
            Timber.d("PUSH_ stored     appKey     : $storedAppKey")
            Timber.d("PUSH_ registered channelId  : ${registrationDetails.channelId}")
            Timber.d("PUSH_ stored     channelId  : $storedChannelId")
            Timber.d("PUSH_ registered userId     : ${registrationDetails.userId}")
            Timber.d("PUSH_ stored     userId     : $storedMuId")
            Timber.d("PUSH_ registered token      : ${registrationDetails.pushToken}")
            Timber.d("PUSH_ stored     token      : $storedPushToken")
            Timber.d("PUSH_ ---------------------------------------------")

            // Any single mismatch is enough: if only the push token has changed since the last
            // stored registration, the result is true.
            val isOutOfDate = appKey != storedAppKey ||
                storedChannelId != registrationDetails.channelId ||
                storedMuId != registrationDetails.userId ||
                storedPushToken != registrationDetails.pushToken

            Timber.d("PUSH_ isBackendPushPreferencesOutOfDate(): $isOutOfDate")

            return isOutOfDate
        }

        /**
         * Fetch the mu-id that is stored in the preferences.
         */
        fun getMuIdSharedPrefs(context: Context): String? {
            // Returns null when no user id has been stored yet.
            return context.userPreferences().getString(ACOUSTIC_USER_ID_ALSO_MU_ID, null)
        }

        const val KEY_DEBUG_SETTINGS = "debugSettings"
        const val KEY_CONFETTI = "confettiAnimation"
        const val KEY_ALPHABETICAL_ORDER_FAVOURITES = "alphabeticalOrderFavourites"
        const val KEY_ALPHABETICAL_ORDER_SHOPPING_LIST = "alphabeticalOrderShoppingList"
        const val KEY_MARKED_SHOPPINGLIST_ITEMS = "markedItems"
        const val MIGRATED_CARD_INFO_BOX = "migratedCardInfoBox"
        const val KEY_BONUS_EXTRA_LEVEL_INFO_SHOWN = "bonusExtraLevelInfoShown"

        /**
         * Name of the file under directory where getCustomerInfo and setCustomerInfo keep the
         * customer info as JSON.
         */
        const val CUSTOMER_JSON_FILE = "customerinfo.json"
    }
}
