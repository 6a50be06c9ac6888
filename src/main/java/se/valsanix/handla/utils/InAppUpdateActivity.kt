/*
 * Base activity that runs Play Core in-app updates for its subclasses. The update type arrives
 * from the view model's checkForAppUpdate LiveData, is stored in appUpdateType and is reused later
 * by onResume and onActivityResult. initiateUpdate starts the flow only when an update is
 * available and that type is allowed, and it registers one install-state listener. When a download
 * finishes, an indefinite snackbar offers completeUpdate. Results from the flow retry a failed
 * update, and they close the activity when an immediate update is cancelled.
 */
package se.valsanix.handla.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat
import se.valsanix.handla.R
import se.valsanix.handla.RemoteConfigInAppUpdateViewModel

@AndroidEntryPoint
open class InAppUpdateActivity : AppCompatActivity() {

    companion object {
        /**
         * onActivityResult matches this code to recognise results from startUpdateFlowForResult.
         */
        const val REQUEST_CODE_APP_UPDATE = 4
    }

    private val viewModel: RemoteConfigInAppUpdateViewModel by viewModels()
    /**
     * Assigned only once initiateUpdate finds an allowed update, so every unregister call first
     * checks isInitialized.
     */
    private lateinit var appUpdateListener: InstallStateUpdatedListener

    /**
     * Created on first access and then reused for every info query, listener and flow in this
     * activity.
     */
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Stays 0 until the view model emits; onResume and the retry path reuse the last type
     * received.
     */
    internal var appUpdateType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission both records the type and starts a fresh check-and-request cycle.
        viewModel.checkForAppUpdate.observe(this, Observer {
            appUpdateType = it
            // Initiate the update
            initiateUpdate(it)
        })
    }

    override fun onResume() {
        super.onResume()
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Runs on every resume, so a download that finished while the activity was away still
        // prompts, and a developer-triggered flow still in progress is reopened with the stored
        // type.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            appUpdateInfo?.let {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // show complete update block when update have been downloaded
                    popupSnackbarForCompleteUpdate(appUpdateManager)
                }
                // resume an update that is already in progress
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, REQUEST_CODE_APP_UPDATE)
                }
            }
        }
    }

    override fun onDestroy() {
        // The guard is needed because the listener exists only if an allowed update was found.
        if (::appUpdateListener.isInitialized) appUpdateManager.unregisterListener(appUpdateListener)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_APP_UPDATE) {

            // Only failure and cancellation are handled; any other result code does nothing here.
            when (resultCode) {
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    // the update failed, so initiate it again
                    initiateUpdate(appUpdateType)
                }

                Activity.RESULT_CANCELED -> {
                    // an immediate update is required, so close when it is cancelled
                    if (appUpdateType == AppUpdateType.IMMEDIATE) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the field. Nothing happens when no update is available or the given
     * type is not allowed.
     */
    internal fun initiateUpdate(appUpdateType: Int) {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                // Checking whether in-app update is allowed
                appUpdateInfo.isUpdateTypeAllowed(appUpdateType)

            ) {
                // Registering a listener
                if (::appUpdateListener.isInitialized) appUpdateManager.unregisterListener(appUpdateListener)
                // This replaces the listener that the line above unregistered, so repeated calls
                // leave exactly one listener registered.
                appUpdateListener = InstallStateUpdatedListener { installState ->
                    val state = installState.installStatus()
                    // DOWNLOADED prompts for a restart, INSTALLED removes the listener, and other
                    // states are ignored.
                    when (state) {
                        InstallStatus.DOWNLOADED -> {
                            popupSnackbarForCompleteUpdate(appUpdateManager)
                        }
                        InstallStatus.INSTALLED -> {
                            appUpdateManager.unregisterListener(appUpdateListener)
                        }
                    }
                }
                // Registering the listener
                appUpdateManager.registerListener(appUpdateListener)

                // Request update
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, REQUEST_CODE_APP_UPDATE)
            }
        }
    }

    /**
     * The indefinite duration keeps the prompt visible until the user acts, and its action
     * installs the downloaded update through completeUpdate.
     */
    private fun popupSnackbarForCompleteUpdate(appUpdateManager: AppUpdateManager) {
        val message = getString(R.string.app_update_downloaded)
        val actionLabel = getString(R.string.app_update_restart_label)
        // Anchored to android.R.id.content, the activity's root content view.
        val updateSnackBar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
        updateSnackBar.setAction(actionLabel) { appUpdateManager.completeUpdate() }
        updateSnackBar.setActionTextColor(ContextCompat.getColor(this, R.color.text_link_default))
        updateSnackBar.show()
    }
}
