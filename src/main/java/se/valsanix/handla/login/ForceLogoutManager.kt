/*
 * Decides whether a stored session must be forced out, and keeps a persisted flag saying a forced
 * logout happened. A forced logout is signalled either by a FORCE_LOGOUT preference, which is
 * consumed on read, or, from API 30 for users marked by
 * LoginMethodStateHolder.isLoggedInWithBankId, by the newest process exit being a user request
 * later than a stored timestamp watermark.
 */
package se.valsanix.handla.login

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ForceLogoutManager @Inject constructor(
	private val loginMethodStateHolder: LoginMethodStateHolder,
	@param:Named("UserPreferences") private val prefs: SharedPreferences
) {

	fun shouldForceLogout(context: Context): Boolean {
		// Check existing flag
		if (prefs.getBoolean("FORCE_LOGOUT", false)) {
			// Removing the flag makes it one-shot: a second call returns false unless a new force
			// stop is found.
			prefs.edit {
				remove("FORCE_LOGOUT")
			}
			return true
		}
		// Check for Android 11+ FORCE_STOP
		return checkForceStop(context)
	}

	private fun checkForceStop(context: Context): Boolean {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			return false
		}
		if (!loginMethodStateHolder.isLoggedInWithBankId) {
			return false
		}

		val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		// Passing pid 0 and maxNum 1 asks for only the newest exit record of this package; an
		// empty list ends the check with false.
		val exitInfoList = activityManager.getHistoricalProcessExitReasons(
			context.packageName, 0, 1
		)
		val lastExit = exitInfoList.firstOrNull() ?: return false
		val exitTimestamp = lastExit.timestamp

		// First launch: seed the watermark to avoid acting on historical FORCE_STOP
		if (!prefs.contains(KEY_LAST_HANDLED_EXIT_TIME)) {
			markExitAsHandled(exitTimestamp)
			return false
		}

		val lastHandledTime = prefs.getLong(KEY_LAST_HANDLED_EXIT_TIME, 0)
		// Example: with watermark 1000, a user-requested exit at 2000 returns true and moves the
		// watermark to 2000; the next call sees 2000 > 2000 fail and returns false. An exit with
		// any other reason leaves the watermark unchanged.
		val isNewExit = lastExit.reason == ApplicationExitInfo.REASON_USER_REQUESTED
				&& exitTimestamp > lastHandledTime

		if (isNewExit) {
			markExitAsHandled(exitTimestamp)
		}

		return isNewExit
	}

	private fun markExitAsHandled(exitTimestamp: Long) {
		prefs.edit {
			putLong(KEY_LAST_HANDLED_EXIT_TIME, exitTimestamp)
		}
	}

	fun userWasForceLoggedOut(): Boolean {
		val result = prefs.getBoolean(KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT, false)
		Timber.d("FORCE_LOGOUT_NOTICE userWasForceLoggedOut() = $result")

		return result
	}

	fun setUserWasForceLoggedOut() {
		Timber.d("FORCE_LOGOUT_NOTICE setUserWasForceLoggedOut()")

		// commit = true writes synchronously, so the flag is stored before this returns, unlike
		// the apply-style edits above.
		prefs.edit(commit = true) {
			putBoolean(KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT, true)
		}
	}

	fun clearUserWasForceLoggedOut() {
		Timber.d("FORCE_LOGOUT_NOTICE clearUserWasForceLoggedOut()")

		prefs.edit(commit = true) {
			putBoolean(KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT, false)
		}
	}

	companion object {
		const val KEY_LAST_HANDLED_EXIT_TIME = "last_handled_exit_time"
		const val KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT = "last_login_did_get_force_logged_out"
	}
}
