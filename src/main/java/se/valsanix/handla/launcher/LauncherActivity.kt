/*
 * Decides where each app launch goes. It first checks whether a forced logout is required, then
 * drops a repeated launcher entry, and finally opens either the login wall or the main screen
 * based on the current login state. The incoming intent's extras, data and action are copied to
 * the target, so deep links and push payloads reach it. Both the forced logout and the login-state
 * read block the main thread until they finish.
 */
package se.valsanix.handla.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.restartToLauncher
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.extensions.setStatusBarColor
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.user.UserPersistedPreferences

@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var forceLogoutManager: ForceLogoutManager

    @Inject
    lateinit var userPersistedPreferences: UserPersistedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.ica_white)

        // The push target is saved before the logout so that it is still in preferences after the
        // session is cleared.
        if (forceLogoutManager.shouldForceLogout(this)) {
            val destination = intent.getStringExtra("pushEvent")
            val location = intent.dataString
            // Both the "pushEvent" extra and the data string must be present, otherwise nothing is
            // saved.
            if (destination != null && location != null) {
                userPersistedPreferences.savePendingPushDestination(destination, location)
            }
            // The work runs on the io scheduler, while blockingAwait holds onCreate until the
            // logout has completed and only then restarts.
            accountRepository.forceLogout(false)
                .subscribeOn(Schedulers.io())
                .blockingAwait()
            // The launcher restarts rather than continuing, so this launch is never routed using
            // the old session.
            restartToLauncher(this)
            return
        }

        // A MAIN/LAUNCHER intent reaching an activity that is not the task root means the icon was
        // tapped while a task already exists, so finishing brings that task forward instead of
        // stacking new screens.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }

        // The finally block ensures the launcher finishes even if reading the login state throws.
        try {
            // blockingFirst waits for the first emitted state.
            val loginState = accountRepository.loginState().blockingFirst()
            // Every state other than LoggedOut goes to MainActivity.
            if (loginState == LoginState.LoggedOut) {
                startLoginWallActivity()
            } else {
                val newIntent = Intent(this, MainActivity::class.java)
                    .apply {
                        putExtras(intent)
                        data = intent.data
                        action = intent.action
                    }
                startActivity(newIntent)
            }
        } finally {
            finish()
        }
    }

    /**
     * The flag is put explicitly with a default of false so the key is always present. putExtras
     * afterwards copies the same key and value when the intent has it, so the order does no harm.
     */
    private fun startLoginWallActivity() {
        val newIntent = Intent(this, LoginWallActivity::class.java).apply {
            putExtra(
                LoginWallActivity.EXTRA_SHOW_LOGGED_OUT_NOTICE,
                intent.getBooleanExtra(LoginWallActivity.EXTRA_SHOW_LOGGED_OUT_NOTICE, false)
            )
            putExtras(intent)
            data = intent.data
            action = intent.action
        }
        startActivity(newIntent)
    }
}
