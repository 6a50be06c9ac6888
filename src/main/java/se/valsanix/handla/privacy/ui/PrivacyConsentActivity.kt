package se.valsanix.handla.privacy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyConsentActivity : Hilt_PrivacyConsentActivity() {
    private val viewModel: PrivacyConsentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Back is always consumed: unless opened from app settings, pressing back does nothing,
        // and the screen closes only once consent is collected.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val wentThroughSettings = intent.getBooleanExtra(EXTRA_OPENED_FROM_APP_SETTINGS, false)
                if (wentThroughSettings) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(EXTRA_OPENED_FROM_APP_SETTINGS, true)
                    })
                    finish()
                }
            }
        })

        viewModel.launchPurposes()

        // The result always echoes the launch flag, so the caller can tell which entry point
        // finished.
        viewModel.finishedCollectingConsent.observe(this) {
            if (it) {
                val wentThroughSettings = intent.getBooleanExtra(EXTRA_OPENED_FROM_APP_SETTINGS, false)
                setResult(RESULT_OK, Intent().apply {
                    putExtra(EXTRA_OPENED_FROM_APP_SETTINGS, wentThroughSettings)
                })
                finish()
            }
        }

        // Set before observing, so the first emission shows the right fragment. The view model
        // outlives recreation, so the intent extra is only applied on first creation.
        if (savedInstanceState == null) {
            viewModel.shouldShowAll.value = intent.getBooleanExtra(EXTRA_SHOW_ALL, false)
        }

        viewModel.shouldShowAll.observe(this) {
            // Each emission replaces the whole content fragment; null counts as false.
            val fragment = if (it == true) PrivacyConsentAllFragment() else PrivacyConsentStartFragment()
            supportFragmentManager.commit {
                replace(android.R.id.content, fragment)
            }
        }
    }

    companion object {
        const val EXTRA_OPENED_FROM_APP_SETTINGS = "opened_from_app_settings"
        /**
         * Private, so only newIntent can set it.
         */
        private const val EXTRA_SHOW_ALL = "show_all"

        /**
         * Creates a new Intent to open the PrivacyConsentActivity.
         *
         * @param context Context from where the PrivacyConsentActivity will be launched.
         * @param openedFromAppSettings Stored as [EXTRA_OPENED_FROM_APP_SETTINGS]; it is passed
         * back in the result intent when the activity finishes.
         * @param showAll Stored as [EXTRA_SHOW_ALL]; decides whether all purposes are shown
         * directly.
         */
        fun newIntent(context: Context, openedFromAppSettings: Boolean, showAll: Boolean): Intent {
            return Intent(context, PrivacyConsentActivity::class.java).apply {
                putExtra(EXTRA_OPENED_FROM_APP_SETTINGS, openedFromAppSettings)
                putExtra(EXTRA_SHOW_ALL, showAll)
            }
        }
    }
}
