/*
 * Works out whether the app's customer has changed by comparing an id from the host with the one
 * kept in key-value storage, and also hands out that id. checkCustomer asks the callback for the
 * id on the IO dispatcher, strips and length-checks it, and compares it with the stored value. On
 * a first or changed id it overwrites the stored value, then logs the outcome's class name and
 * elapsed time. pidAsync prefers the stored id and only asks the host when none is stored. Both
 * methods share the single PREFS_PID_KEY entry.
 */
package se.valsanix.mss.user

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logCheckCustomer
import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.ui.common.PID_LENGTH

import timber.log.Timber

class UserDataProvider(
    private val storage: KeyValueStorage,
    private val callback: UserDataProviderCallback
) {

    suspend fun checkCustomer(): CheckCustomerResult {
        val time = ElapsedTime()
        val result = withContext(Dispatchers.IO) {
            // The host lookup is capped at 3 seconds; a timeout and an invalid id both give null,
            // which ends in HostCustomerUnavailable without touching storage.
            val hostPid = withTimeoutOrNull(3.seconds) { pid() }

            hostPid
                ?.let {
                    val localPid = pidFromLocalStorage()

                    when {
                        // local pid is not set (first session)
                        localPid == null -> {
                            storage.putString(PREFS_PID_KEY, it)
                                .also { Timber.d("checkCustomer - localPid is null - return FirstSession") }
                            CheckCustomerResult.FirstSession
                        }

                        // pid has change
                        localPid != hostPid -> {
                            storage.putString(PREFS_PID_KEY, it)
                                .also { Timber.d("checkCustomer - localPid is different from hostPid - return SwitchedCustomer") }
                            CheckCustomerResult.SwitchedCustomer
                        }

                        // pid is the same
                        else -> {
                            Timber.d("checkCustomer - return SameCustomer")
                            CheckCustomerResult.SameCustomer
                        }
                    }
            } ?: CheckCustomerResult.HostCustomerUnavailable.also { Timber.d("checkCustomer - hostPid is null - return HostCustomerUnavailable") }
        }

        // The logged label is the subclass's simple name, such as "SameCustomer".
        val simpleName = result::class.java.simpleName
        logCheckCustomer(simpleName, time.get())

        return result
    }

    // Returns the stored pid, or fetches it from the host and stores it
    suspend fun pidAsync(): Deferred<String?> {
        return withContext(Dispatchers.IO) {
            async {
                // Any exception from the host or storage is logged wrapped in
                // UserDataProviderPidException and yields null; unlike checkCustomer, no timeout
                // applies here.
                try {
                    pidFromLocalStorage() ?: pid()?.also {
                        storage.putString(PREFS_PID_KEY, it)
                    }
                } catch (ex: Exception) {
                    Timber.e(UserDataProviderPidException(ex))
                    null
                }
            }
        }
    }

    /**
     * All whitespace is removed before the length check, so any id whose stripped length differs
     * from PID_LENGTH is rejected as null.
     */
    private suspend fun pid(): String? {
        return callback.getPid()
            ?.filterNot(Char::isWhitespace)
            ?.takeIf {
                it.length == PID_LENGTH
            }

    }

    private fun pidFromLocalStorage(): String? {
        // The null default makes a missing entry read as null, which checkCustomer treats as a
        // first session.
        return storage.getString(PREFS_PID_KEY, null)
    }

    /**
     * Of these outcomes, only FirstSession and SwitchedCustomer write the stored id.
     */
    sealed class CheckCustomerResult {
        data object SameCustomer : CheckCustomerResult()
        data object SwitchedCustomer : CheckCustomerResult()
        data object FirstSession : CheckCustomerResult()
        data object HostCustomerUnavailable : CheckCustomerResult()
    }

    companion object {
        private const val PREFS_PID_KEY = "Pid.Key"
    }
}
