package se.valsanix.handla.push

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.accounts.AccountRepository

/**
 * The push SDK's receiver: the SDK broadcasts here when its registration of this device changes, and the app then
 * tells the backend (AccountRepository sends it only when the stored preferences are out of date).
 */
@AndroidEntryPoint
class PushReceiver : Hilt_PushReceiver() {

    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        accountRepository.registerPushPreferencesWithBackend()
    }
}
