/*
 * Tracks, for each onboarding version, whether the user has completed onboarding, and keeps the
 * answers in an in-memory map. Each answer comes from a local DataStore boolean, or from the
 * server when no local value exists. Construction starts a load on the IO scope, and until it
 * finishes every query returns NotDetermined. markAsCompleted stores the flag locally, reloads the
 * map and then reports to the server, with the mutex serializing these writes and reloads.
 */
package se.valsanix.mss.onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetOnboardingStatus
import se.valsanix.mss.analytics.logGetOnboardingStatusFailed
import se.valsanix.mss.analytics.logPostOnboardingStatus
import se.valsanix.mss.analytics.logPostOnboardingStatusFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.GetOnboardingStatusResult
import se.valsanix.mss.api.common.PostOnboardingStatusResult
import se.valsanix.mss.api.common.printableError

class OnboardingManager(
    private val applicationIoScope: CoroutineScope,
    private val apiGateway: MssApiGateway,
    private val dataStoreProvider: () -> DataStore<Preferences>
) {
    /**
     * Lazy, so the provider first runs inside a coroutine on the IO scope rather than in the
     * constructor.
     */
    private val dataStore: DataStore<Preferences> by lazy { dataStoreProvider() }
    /**
     * Keyed by versionIdentifier and replaced as a whole on each reload, never changed in place.
     */
    private var onboardingStatus: Map<String, OnboardingStatus> = emptyMap()
    private val mutex = Mutex()

    init {
        applicationIoScope.launch { updateOnboardingStatus() }
    }

    /**
     * Does not suspend, so it may read before the first load completes; a missing key then yields
     * NotDetermined.
     */
    fun onboardingStatus(version: OnboardingVersion): OnboardingStatus = onboardingStatus[version.versionIdentifier] ?: OnboardingStatus.NotDetermined

    fun markAsCompleted(version: OnboardingVersion) {
        applicationIoScope.launch {
            // This check runs outside the mutex, so two calls made close together can both go on
            // to write and post.
            if (onboardingStatus[version.versionIdentifier] is OnboardingStatus.Completed) return@launch
            mutex.withLock {
                dataStore.edit {
                    it[booleanPreferencesKey(version.versionIdentifier)] = true
                }
            }
            // Must stay outside withLock, because Mutex is not reentrant and
            // updateOnboardingStatus takes the same lock.
            updateOnboardingStatus()

            val time = ElapsedTime()
            // The local flag is already true here, so a failed post is only logged and not
            // retried.
            when (val result = apiGateway.postOnboardingStatus(version.versionIdentifier, true)) {
                is PostOnboardingStatusResult.Successful -> logPostOnboardingStatus(version.versionIdentifier, result.onboarded, time.get())
                is PostOnboardingStatusResult.Failed -> logPostOnboardingStatusFailed(result.printableError(), version.versionIdentifier, true, time.get())
            }
        }
    }

    // Versions without a locally stored value are fetched from the server.
    private suspend fun updateOnboardingStatus(): Unit = mutex.withLock {
        val preferences = dataStore.data.first()
        // Each sealed subclass must be an object, since a null objectInstance makes this cast
        // throw.
        onboardingStatus = OnboardingVersion::class.sealedSubclasses
            .map { it.objectInstance as OnboardingVersion }
            .associate { onboardingVersion ->
                val versionIdentifier = onboardingVersion.versionIdentifier
                val onboardingStatus = when (preferences[booleanPreferencesKey(versionIdentifier)]) {
                    true -> OnboardingStatus.Completed
                    false -> OnboardingStatus.NotCompleted
                    // Only versions with no stored key reach the network, one after another, while
                    // the lock is held.
                    null -> fetchOnboardingStatus(versionIdentifier)
                }
                versionIdentifier to onboardingStatus
            }
    }

    private suspend fun fetchOnboardingStatus(versionIdentifier: String): OnboardingStatus {
        val time = ElapsedTime()
        val onboardingStatus = when (val result = apiGateway.getOnboardingStatus(versionIdentifier)) {
            is GetOnboardingStatusResult.Successful -> {
                logGetOnboardingStatus(versionIdentifier, result.onboarded, time.get())
                val status = if (result.onboarded) OnboardingStatus.Completed else OnboardingStatus.NotCompleted
                // Stores the server's answer so the next reload finds it locally and makes no
                // request.
                dataStore.edit { it[booleanPreferencesKey(versionIdentifier)] = result.onboarded }
                status
            }
            is GetOnboardingStatusResult.Failed -> {
                logGetOnboardingStatusFailed(result.printableError(), versionIdentifier, time.get())
                // Nothing is stored on failure, so the next reload asks the server again.
                OnboardingStatus.NotDetermined
            }
        }
        return onboardingStatus
    }
}
