/*
 * Hosts CurityFragment for BankID login and waits for its fragment result. It then returns
 * RESULT_OK, echoing the swish and payments flags from the launching intent, and finishes.
 */
package se.valsanix.handla.accounts.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.curity.ui.CurityFragment

@AndroidEntryPoint
class LoginBankIdActivity : Hilt_LoginBankIdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_bank_id)
        // Any result under "requestKey" counts as success, because the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { _, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(START_SWISH, intent.getBooleanExtra(START_SWISH, false)).putExtra(START_PAYMENTS, intent.getBooleanExtra(START_PAYMENTS, false)))
            finish()
        }
        // Runs only on first creation, so after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_view_swish, CurityFragment.newInstance(true, true))
                .commit()
        }
    }

    /**
     * START_SWISH and START_PAYMENTS are read from the launching intent and copied unchanged into
     * the result.
     */
    companion object {
        const val START_SWISH = "startSwish"
        const val START_PAYMENTS = "startPayments"
        const val TAG = "LoginBankIdActivity"
    }
}
