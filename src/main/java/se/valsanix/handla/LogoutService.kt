package se.valsanix.handla

import android.content.Intent
import android.os.Build
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.Configuration
import se.valsanix.handla.login.LoginMethodStateHolder
import timber.log.Timber

/**
 * Started by MainActivity; it stays until the app's task is closed. Then it ends a session that must not outlive the
 * app: a BankID sign-in on API 29 and below (Curity keeps that token in memory only) or any session while auto-login
 * is turned off in the settings.
 */
@AndroidEntryPoint
class LogoutService : Hilt_LogoutService() {

    @Inject
    lateinit var configStorage: ConfigStorage

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var loginMethodStateHolder: LoginMethodStateHolder

    companion object {
        @Volatile
        var isRunning: Boolean = false
            private set
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val autoLogin = runBlocking { configStorage.get(Configuration.ToggleAutoLogin) }
        val tokenInMemoryOnly = Build.VERSION.SDK_INT <= 29 && loginMethodStateHolder.isLoggedInWithBankId
        if (!autoLogin || tokenInMemoryOnly) {
            accountRepository.logout(false)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.w(it, "Logout when the task was removed failed") })
        }
        stopSelf()
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }
}
