/*
 * Logs a user out and wipes their local data as one Completable. logout unregisters the device
 * under up to two ids, revokes the session, and then runs clearUserData. Every step's errors are
 * turned into completion, so later steps still run. clearUserData saves a set of settings, clears
 * and deletes removable preference files, and writes the saved settings back. It then clears the
 * user database tables and deletes app data directories, all on the IO scheduler.
 */
package se.valsanix.handla.accounts.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.work.WorkManager
import co.acoustic.mobile.push.sdk.api.MceSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.ClearUserDataException
import se.valsanix.handla.accounts.shouldDeleteSharedPrefAfterLogout
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.common.KEY_SHOW_BANKID_LOGIN_NOTICE
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.happyreview.HappyReviewManager
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.loyalty.LoyaltySummaryActivity
import se.valsanix.handla.newrelic.newRelicBreadcrumb
import se.valsanix.handla.push.InfobipManager
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository
import se.valsanix.handla.surveys.SurveyManager
import se.valsanix.handla.utils.file.deleteFile
import se.valsanix.mss.isMssDataStore
import timber.log.Timber
import java.io.File

object LogoutHelper {
    /**
     * Entries whose names contain these directory names are left out of the final app-data wipe.
     * The preferences directory is cleared file by file instead.
     */
    private const val DATABASES = "databases"
    private const val SHARED_PREFS = "shared_prefs"
    
    fun logout(
        context: Context,
        customerApi: CustomerApi,
        curity: Curity,
        unregisterDevice: Boolean,
        httpClient: OkHttpClient,
        directory: File,
        userPreferences: SharedPreferences,
        surveyManager: SurveyManager,
        infobipManager: InfobipManager,
        icaDatabase: IcaDatabase,
        appPreferences: SharedPreferences
    ): Completable {
        // Both ids are read as soon as logout is called, before the returned Completable is
        // subscribed.
        val muId = getMuId(context)
        val registrationId = infobipManager.pushRegistrationId
        // With unregisterDevice false, neither id is sent. A mu id equal to MU_ID_NOT_SET, or a
        // null registration id, skips its own call.
        val hasMuId = unregisterDevice && muId != AccountRepository.MU_ID_NOT_SET
        val hasRegId = unregisterDevice && registrationId != null

        // A failed unregister call completes instead of erroring. The second unregister, the
        // revoke and the clearing therefore still run when the server is unreachable.
        return (if (hasMuId) customerApi.unregisterDevice(muId).onErrorComplete() else Completable.complete())
            .onErrorComplete()
            .andThen(if (hasRegId) customerApi.unregisterDevice(registrationId!!).onErrorComplete() else Completable.complete())
            .onErrorComplete()
            .andThen(curity.revoke().onErrorComplete())
            .andThen(clearUserData(context, httpClient, directory, userPreferences, icaDatabase, surveyManager, appPreferences)
                .onErrorComplete()
            )
    }
    
    /**
     * Nothing runs until subscription. The customer file delete, each preference file, the
     * database clear and the directory wipe each catch their own exceptions, so one failure is
     * reported and the rest continue. An exception outside those blocks, such as one from reading
     * the saved values, fails the Completable.
     */
    fun clearUserData(
        context: Context,
        httpClient: OkHttpClient,
        directory: File,
        userPreferences: SharedPreferences,
        icaDatabase: IcaDatabase,
        surveyManager: SurveyManager,
        appPreferences: SharedPreferences
    ): Completable {
        return Completable.fromAction {
            // All WorkManager work is cancelled before any data is removed.
            WorkManager.getInstance(context).cancelAllWork()
            // Preference files are stored as XML files in dataDir/shared_prefs. This directory is
            // listed below to find them.
            val sharedPrefeDir = File(context.applicationInfo.dataDir, SHARED_PREFS)

            // Store values that should be preserved across the clear
            val happyReviewPrefs = context.getSharedPreferences(HappyReviewManager.HAPPY_REVIEW_PREFS, Context.MODE_PRIVATE)
            // These reads save values whose files may be deleted below; they are written back
            // after the clear. A null SHOW_PROMPT_IN_THREE_MONTHS is written back as null, which
            // the editor treats as removing the key.
            val neverShowPrompt = happyReviewPrefs.getBoolean(HappyReviewManager.NEVER_SHOW_PROMPT, false)
            val showPromptInThreeMonths = happyReviewPrefs.getString(HappyReviewManager.SHOW_PROMPT_IN_THREE_MONTHS, null)
            // Defaults decide the restored value. For example, an unset notice flag comes back as
            // true.
            val showBankIdLoginNotice = appPreferences.getBoolean(KEY_SHOW_BANKID_LOGIN_NOTICE, true)
            val showFsonboarding = appPreferences.getBoolean("key_show_favorite_stores_onboarding", true)
            val activeSurveys = surveyManager.getActiveSurveys()
            val showLoyaltySurveyPrompt = appPreferences.getBoolean(LoyaltySummaryActivity.KEY_HAS_SEEN_LOYALTY_SUMMARY_2025, false)
            val lastLoginDidGetForceLoggedOut = userPreferences.getBoolean(
                ForceLogoutManager.KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT, false)

            // Clear customer info file
            try {
                // If deleting the customer JSON file fails, the failure is only reported to
                // Crashlytics.
                val customerInfoFile = File(directory, AccountRepository.CUSTOMER_JSON_FILE)
                deleteFile(customerInfoFile)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ClearUserDataException("UserData Error: Unable to delete customer info file: ${e.message ?: "Unknown error"}"))
            }
            
            // Store SMART_REMINDER_KEY
            val appContextPreferences = userPreferences
            // The smart reminder opt-in is restored after the preference clear. An unset value is
            // restored as 3.
            val smartReminderValue = appContextPreferences.getInt(SmartRemindersRepository.OPTED_KEY, 3)

            //Clear shared preferences
            if (sharedPrefeDir.exists() && sharedPrefeDir.isDirectory) {
                // If list() returns null, nothing is cleared. Each file has its own try block, so
                // one failure does not stop the others.
                sharedPrefeDir.list()?.forEach {
                    try {
                        // Only files accepted by shouldDeleteSharedPrefAfterLogout are touched.
                        // Removing .xml gives the preference name; for example, user_prefs.xml
                        // opens user_prefs.
                        if (shouldDeleteSharedPrefAfterLogout(it)) {
                            val preferences = context.getSharedPreferences(
                                it.replace(
                                    ".xml",
                                    ""
                                ), Context.MODE_PRIVATE
                            )
                            // Clearing through the SharedPreferences object empties the in-memory
                            // copy held for that name, which deleting the file alone would not do.
                            // commit writes synchronously before the file is removed.
                            preferences.edit().clear()
                                .commit() //Forced commit to make sure old data is cleared before continuing
                            File(sharedPrefeDir, it).delete()
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        newRelicBreadcrumb("FailedToClearSharedPrefs", "${javaClass.simpleName} - clearUserData")
                        FirebaseCrashlytics.getInstance()
                            .recordException(
                                ClearUserDataException(
                                    "UserData Error: Unable to clear shared prefs: ${e.message ?: "Unknown error"}"
                                )
                            )
                    }
                }
            }

            // Restores run after the loop. A file deleted above is recreated holding only the keys
            // written back here.
            appPreferences.edit().putBoolean(KEY_SHOW_BANKID_LOGIN_NOTICE, showBankIdLoginNotice).commit()
            appPreferences.edit().putBoolean("key_show_favorite_stores_onboarding", showFsonboarding).commit()

            // Restore SMART_REMINDER_KEY that was stored before clearing
            appContextPreferences.edit().putInt(SmartRemindersRepository.OPTED_KEY, smartReminderValue).commit()
            
            // Restore values at the end of the method
            happyReviewPrefs.edit().putBoolean(HappyReviewManager.NEVER_SHOW_PROMPT, neverShowPrompt).commit()
            happyReviewPrefs.edit().putString(HappyReviewManager.SHOW_PROMPT_IN_THREE_MONTHS, showPromptInThreeMonths).commit()
            // Surveys read before the clear are handed back to the survey manager.
            surveyManager.setActiveSurveys(activeSurveys)
            appPreferences.edit().putBoolean(LoyaltySummaryActivity.KEY_HAS_SEEN_LOYALTY_SUMMARY_2025, showLoyaltySurveyPrompt).commit()
            // The KTX edit with commit = true writes synchronously, like the explicit commits
            // above.
            userPreferences.edit(commit = true) {
                    putBoolean(ForceLogoutManager.KEY_LAST_LOGIN_DID_GET_FORCE_LOGGED_OUT, lastLoginDidGetForceLoggedOut)
            }

            //Clear database
            try {
                // The table clear runs after the preferences are restored. A failure here is
                // logged and reported and does not stop the directory wipe.
                icaDatabase.clearUserTables()
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(ClearUserDataException("UserData Error: Unable to clear database: ${e.message ?: "Unknown error"}"))
            }
            
            //Clear filesDir
            try {
                // Top-level entries containing shared_prefs or databases are skipped. An entry
                // containing the configuration data store name is kept at any depth.
                val ignoreInList = listOf(SHARED_PREFS, DATABASES)
                val ignoreContain = listOf("app_configuration_data_store.preferences_pb")
                clearAppData(context, ignoreInList, ignoreContain)
            } catch (e: Exception) {
                Timber.e(e)
                newRelicBreadcrumb("FailedToClearFilesDir", "${javaClass.simpleName} - clearUserData")
                FirebaseCrashlytics.getInstance().recordException(ClearUserDataException("UserData Error: Unable to clear filesDir: ${e.message ?: "Unknown error"}"))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Takes the app data directory as the parent of cacheDir and recursively deletes each
     * top-level entry whose name contains no ignore string. For example, with shared_prefs and
     * databases ignored, files and cache are deleted but databases is kept. If cacheDir has no
     * parent, or the directory is missing, nothing happens.
     */
    private fun clearAppData(context: Context, ignoreFolders: List<String>, ignoreFiles: List<String>) {
        val appData = context.cacheDir.parent?.let { File(it) }
        if (appData != null && appData.exists()) {
            appData.list()?.forEach { folder ->
                if (!ignoreFolders.any { folder.contains(it) } && !ignoreFiles.any {
                        folder.contains(
                            it
                        )
                    }) {
                    val dir = File(appData, folder)
                    deleteDir(dir, ignoreFiles)
                }
            }
        }
    }

    /**
     * Deletes depth first. Every child is tried, even when an earlier child could not be deleted.
     */
    private fun deleteDir(dir: File?, ignoreFiles: List<String>): Boolean {
        // Children go first because File.delete removes only empty directories. A kept child makes
        // its parent's delete fail and return false.
        if (dir != null && dir.isDirectory) {
            dir.list()?.forEach { child -> deleteDir(File(dir, child), ignoreFiles) }
        }

        // A name containing any ignore string is kept and reported as success. Its children have
        // already gone through deleteDir by this point.
        if (ignoreFiles.any{dir?.name?.contains(it) == true}) {
            return true
        }

        // Files directly inside a directory named datastore are also kept when isMssDataStore
        // accepts their name.
        if (dir?.isFile == true && dir.parentFile?.name == "datastore" && isMssDataStore(dir.name)) {
            return true
        }

        // Returns false for null or for a failed delete. Neither clearAppData nor the recursion
        // uses the result.
        return dir?.delete() == true
    }

    /**
     * The mu id is taken from the stored preference first, then the push SDK's registration user
     * id, then MU_ID_NOT_SET, so it is never null.
     */
    private fun getMuId(context: Context) = AccountRepository.getMuIdSharedPrefs(context)
        ?: MceSdk.getRegistrationClient().getRegistrationDetails(context).userId
        ?: AccountRepository.MU_ID_NOT_SET
}
