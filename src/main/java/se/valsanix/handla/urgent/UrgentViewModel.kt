/*
 * Holds the urgent, recall and forced-logout message lists that the UI observes as StateFlows, and
 * fills them from InfoApi. A logged-out fetch runs once, and a logged-in loop polls on the IO
 * dispatcher. Both paths share one fetchJob, so starting either one cancels and joins the job
 * before it. The read ledger filters out messages the user already read, and the sticky entry
 * (StickyId) is kept through refreshes and can't be marked read. A mock mode replaces the lists
 * with canned messages and clears them again when turned off.
 */
package se.valsanix.handla.urgent

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.network.UrgentMessageException
import se.valsanix.handla.network.anontoken.AnonTokenHandler
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import timber.log.Timber

class UrgentViewModel @Inject constructor(
    configStorage: ConfigStorage,
    private val remoteConfig: FirebaseRemoteConfig,
    private val infoApi: InfoApi,
    @Named("AppPreferences") private var privateAppPrefs: SharedPreferences,
    private val anonTokenHandler: AnonTokenHandler,
    private val readMessagesHandler: UrgentMessagesLedger,
    @Named("IO") private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val forceLogoutManager: ForceLogoutManager,
) : IcaDevSettingsViewModel(configStorage) {

    /**
     * The single running fetch coroutine for both the logged-in and logged-out paths; each start
     * method cancels and joins it first, so only one runs at a time.
     */
    private var fetchJob: Job? = null
    /**
     * Guards startLoggedInPolling against starting a second loop, and is the loop condition the
     * polling coroutine checks; stopLoggedInJob clears it.
     */
    private var isActive = false
    /**
     * Set when mock messages were shown, so that turning mocks off clears the ledger and lists
     * only if mocks were actually shown.
     */
    private var wasMocked = false
    private val pollingInterval: Long
    private val isMocked = MutableStateFlow(false)
    val forcedLogoutMessages: MutableStateFlow<List<ForcedLogoutMessage>> = MutableStateFlow(listOf())
    val messages: MutableStateFlow<List<Message>> = MutableStateFlow(listOf())
    val recallMessages: MutableStateFlow<List<RecallMessage>> = MutableStateFlow(listOf())
    val urlListener: MutableStateFlow<String?> = MutableStateFlow(null)


    /**
     * The interval is read from preferences right after the remote value is scheduled for storing,
     * so the read may see a value stored earlier.
     */
    init {
        fetchAndStorePollingInterval()
        // Minutes are converted to milliseconds, and any non-positive result falls back to the
        // default, e.g. stored 5 gives 300000 ms, while 0 or -1 gives 7 × 60 × 1000 = 420000 ms.
        pollingInterval =
            if (getSystemMessagesPollInterval() * 60 * 1000 > 0) (getSystemMessagesPollInterval() * 60 * 1000)
            else (DEFAULT_POLLING_INTERVAL_SYSTEM_MESSAGES_MINUTES * 60 * 1000)
    }

    fun observeMockState(): StateFlow<Boolean> = isMocked

    fun startLoggedInPolling() {
        // A repeated call while polling is running returns here and starts no second loop.
        if (isActive) return
        isActive = true
        viewModelScope.launch {
            startPollingJobLoggedInMessages(pollingInterval)
        }
    }

    suspend fun fetchLoggedOutMessages() {
        // Waits for any earlier fetch, logged-in or logged-out, to finish cancelling before the
        // new one replaces it in fetchJob.
        fetchJob?.cancelAndJoin()
        fetchJob =
            viewModelScope.launch {
                withContext(dispatcher) {
                    val isTokenActive = anonTokenHandler.subscribeToTokenStatus()
                    // Messages are fetched only when the anonymous token status reports success;
                    // otherwise the job ends with the lists left as they are.
                    if (isTokenActive.success) {
                        collectMessagesLoggedOut()
                    }
                }
            }
    }

    private fun getSystemMessagesPollInterval(): Long =
        privateAppPrefs.getLong(KEY_SYSTEM_MESSAGES_POLL_INTERVAL, DEFAULT_POLLING_INTERVAL_SYSTEM_MESSAGES_MINUTES)

    private fun fetchAndStorePollingInterval() {
        viewModelScope.launch {
            withContext(dispatcher) {
                // Copies the remote config value into preferences; getSystemMessagesPollInterval
                // reads it from there.
                val remoteConfigInterval = remoteConfig.getLong(KEY_SYSTEM_MESSAGES_POLL_INTERVAL)
                Timber.d("URGENT_: fetchAndStorePollingInterval() remoteConfig: $remoteConfigInterval")
                privateAppPrefs
                    .edit()
                    .putLong(KEY_SYSTEM_MESSAGES_POLL_INTERVAL, remoteConfigInterval)
                    .apply()
            }
        }
    }

    private suspend fun startPollingJobLoggedInMessages(pollingInterval: Long) {
        // Drop messages already marked as read
        messages.value = messages.value.filter { !readMessagesHandler.exists(it.contentId) }

        // The loop is launched in its own CoroutineScope rather than viewModelScope, so it is
        // stopped only by cancelling fetchJob or by clearing isActive.
        fetchJob?.cancelAndJoin()
        fetchJob =
            CoroutineScope(dispatcher).launch {
                while (isActive) {
                    // The first fetch happens 7 s after start; after that each round waits 7 s
                    // plus pollingInterval, e.g. about 427 s for the 420000 ms default, plus the
                    // fetch time.
                    delay(7000)
                    collectMessagesLoggedIn()
                    delay(pollingInterval)
                }
            }
    }

    private suspend fun collectMessagesLoggedOut() {
        // A snapshot of read ids taken once per round and passed to every setter in it.
        val readMessages = readMessagesHandler.readMessages.toList()

        fetchUrgentMessagesLoggedOut().collect { systemMessages ->
            if (systemMessages?.content.isNullOrEmpty() && forceLogoutManager.userWasForceLoggedOut()) {
                fetchForcedLogoutMessages().collect { loginMessages ->
                    setLoginMessages(loginMessages, readMessages)
                }
            } else {
                setSystemMessages(systemMessages, readMessages)
            }
            // The force-logout flag is cleared after every emission, including failed fetches, so
            // the forced-logout branch is taken at most once per force logout.
            forceLogoutManager.clearUserWasForceLoggedOut()
        }
    }

    private suspend fun collectMessagesLoggedIn() {
        val readMessages = readMessagesHandler.readMessages.toList()
        // Each fetch flow emits exactly once, with the result or with null on error, so each
        // collect runs its setter once.
        fetchUrgentMessagesLoggedIn().collect { systemMessages ->
            setSystemMessages(
                systemMessages,
                readMessages,
            )
        }

        fetchRecallMessages().collect { recallMessages ->
            setRecallMessages(
                recallMessages,
                readMessages,
            )
        }
    }

    fun registerRead(contentId: String) {
        // The sticky message can never be marked read, so it stays in the lists.
        if (contentId == StickyId) return

        // The ledger is written first so the filters below see the new id and drop it from all
        // three lists.
        readMessagesHandler.setRead(contentId)
        val unreadLogoutMessages = forcedLogoutMessages.value
            .filter { !readMessagesHandler.exists(it.contentId) }
        forcedLogoutMessages.update { unreadLogoutMessages }

        messages.update { current -> current.filter { !readMessagesHandler.exists(it.contentId) } }
        recallMessages.update { current -> current.filter { !readMessagesHandler.exists(it.contentId) } }
    }

    fun mockUrgentMessages(
        showMockMessages: Boolean,
        isLoggedInState: Boolean,
    ) {
        isMocked.value = showMockMessages
        if (showMockMessages) {
            wasMocked = true
            // In the logged-in state the sticky mock entry is removed; logged out, it is kept.
            messages.value =
                if (isLoggedInState) {
                    mockUrgentMessages.content
                        .filter { !readMessagesHandler.exists(it.contentId) }
                        .filter { it.contentId != StickyId }
                } else {
                    mockUrgentMessages.content.filter { !readMessagesHandler.exists(it.contentId) }
                }
            recallMessages.value =
                if (isLoggedInState) {
                    mockRecallMessages.content
                        .filter { !readMessagesHandler.exists(it.contentId) }
                        .filter { it.contentId != StickyId }
                } else {
                    mockRecallMessages.content.filter { !readMessagesHandler.exists(it.contentId) }
                }
        } else if (wasMocked) {
            wasMocked = false
            readMessagesHandler.clear()
            messages.value = emptyList()
            recallMessages.value = emptyList()
        }
    }

    private fun fetchRecallMessages(): Flow<RecallMessages?> =
        flow {
            // blockingGet suspends nothing; it blocks the collecting thread, which is the IO
            // dispatcher on both fetch paths.
            emit(infoApi.getRecallMessages().blockingGet())
        }.catch { ex ->
            Timber.e("URGENT_: fetchRecallMessages() unable to fetch: ${ex.message}")
            FirebaseCrashlytics
                .getInstance()
                .recordException(UrgentMessageException("Unable to fetch recall messages: ${ex.message}"))
            emit(null)
        }

    private fun fetchUrgentMessagesLoggedOut(): Flow<UrgentMessages?> =
        flow {
            emit(infoApi.urgentPublic().blockingGet())
        }.catch { ex ->
                Timber.e("URGENT_: fetchAnonymousUrgentMessages() unable to fetch: ${ex.message}")
                FirebaseCrashlytics
                    .getInstance()
                    .recordException(UrgentMessageException("Unable to fetch urgent message: ${ex.message}"))
                emit(null)
            }

    private fun fetchForcedLogoutMessages(): Flow<ForcedLogoutMessages?> =
        flow {
            val logoutMessages = infoApi.getForcedLogoutMessages().blockingGet()
            // Only the first message's title is logged; an empty content list logs null.
            Timber.d("URGENT_ logoutMessages: ${logoutMessages.content.firstOrNull()?.title}")
            emit(logoutMessages)
        }.catch { ex ->
                Timber.e("URGENT_: fetchForcedLogoutMessages() unable to fetch: ${ex.message}")
                FirebaseCrashlytics
                    .getInstance()
                    .recordException(UrgentMessageException("Unable to fetch forced logout message: ${ex.message}"))
                emit(null)
            }

    private fun fetchUrgentMessagesLoggedIn(): Flow<UrgentMessages?> =
        flow {
            emit(infoApi.urgentLoggedIn().blockingGet())
        }.catch { ex ->
            Timber.e("URGENT_: fetchUrgentMessagesLoggedIn() Unable to fetch: ${ex.message}")
            FirebaseCrashlytics
                .getInstance()
                .recordException(UrgentMessageException("Unable to fetch urgent message: ${ex.message}"))
            emit(null)
        }

    private fun setLoginMessages(
        logoutMessages: ForcedLogoutMessages?,
        readMessages: List<String>,
    ) {
        if (logoutMessages != null) {
            val currentMessages = forcedLogoutMessages.value
            // New forced-logout messages are appended only when their id is neither already shown
            // nor in the read snapshot, so messages already on screen keep their order.
            val existing = currentMessages.map { it.contentId } + readMessages

            val newLogoutMessages =
                logoutMessages.content
                    .filterNot { existing.contains(it.contentId) }

            forcedLogoutMessages.value = currentMessages + newLogoutMessages
        }
    }

    private fun setSystemMessages(
        systemMessages: UrgentMessages?,
        readMessages: List<String>,
    ) {
        // Every round replaces all non-sticky system messages with the fetched ones, keeping any
        // current sticky entries.
        messages.update { current ->
            val sticky = current.filter { it.contentId == StickyId }
            if (systemMessages != null) {
                // Fetched items that share a sticky entry's id are dropped so the sticky message
                // is not duplicated; if no sticky entry is current, a fetched sticky one is kept.
                val systemMessagesId = sticky.map { it.contentId }
                val inac =
                    systemMessages.content
                        .filterNot { systemMessagesId.contains(it.contentId) }
                        .filterNot { readMessages.contains(it.contentId) || readMessagesHandler.exists(it.contentId) }
                sticky + inac
            } else {
                sticky
            }
        }
    }

    private fun setRecallMessages(
        recallMessages: RecallMessages?,
        readMessages: List<String>,
    ) {
        // Unlike system messages, recall messages accumulate: existing entries stay and only
        // unseen, unread ids are appended; null leaves the list unchanged.
        if (recallMessages != null) {
            val recallMessagesId = this.recallMessages.value.map { it.contentId }
            val inac =
                recallMessages.content
                    .filterNot { recallMessagesId.contains(it.contentId) }
                    .filterNot { readMessages.contains(it.contentId) }

            this.recallMessages.update { current -> current + inac }
        }
    }

    fun stopLoggedInJob() {
        isActive = false
        viewModelScope.launch {
            fetchJob?.cancelAndJoin()
            fetchJob = null
        }
    }

    fun stopLoggedOutJob() {
        viewModelScope.launch {
            fetchJob?.cancelAndJoin()
            fetchJob = null
        }
    }

    override fun onCleared() {
        // Cancels the job directly as well, since the loop may run outside viewModelScope.
        fetchJob?.cancel()
        stopLoggedInJob()
        stopLoggedOutJob()
    }

    fun urlClicked(url: String) {
        // Resetting to null after 1 s lets the same URL be emitted again, because a StateFlow does
        // not re-emit a value equal to the current one.
        urlListener.value = url
        viewModelScope.launch {
            delay(1000)
            urlListener.value = null
        }
    }

    companion object {
        private const val KEY_SYSTEM_MESSAGES_POLL_INTERVAL =
            "android_announcementMessage_interval_inMinutes"
        /**
         * Used both as the fallback preference value and as the minutes default when the stored
         * interval is not positive.
         */
        const val DEFAULT_POLLING_INTERVAL_SYSTEM_MESSAGES_MINUTES: Long = 7L
    }
}
