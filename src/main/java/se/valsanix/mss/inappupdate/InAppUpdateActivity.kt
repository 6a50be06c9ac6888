package se.valsanix.mss.inappupdate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch

/**
 * Base of mss's MainActivity: the update type that mss's own check (RemoteConfigInAppUpdateViewModel from mss's
 * view-model factory) emits starts Play's in-app update flow, when Play offers an update of that type.
 */
open class InAppUpdateActivity : AppCompatActivity() {

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /** The type last emitted; 0 until the view model emits. */
    internal var appUpdateType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = RemoteConfigViewModelProvider(this)()
        val updateTypeHandler = UpdateTypeHandler(this)
        lifecycleScope.launch { viewModel.checkForAppUpdateFlow.collect { updateTypeHandler.invoke(it) } }
    }

    internal fun initiateUpdate(appUpdateType: Int) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(appUpdateType)
            ) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, REQUEST_CODE_APP_UPDATE)
            }
        }
    }

    companion object {
        const val REQUEST_CODE_APP_UPDATE = 4
    }
}
