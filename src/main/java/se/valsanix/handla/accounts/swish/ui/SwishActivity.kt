package se.valsanix.handla.accounts.swish.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.accounts.swish.SwishState
import se.valsanix.handla.accounts.swish.SwishViewModel
import se.valsanix.handla.happyreview.HappyReviewDialog
import se.valsanix.handla.happyreview.HappyReviewViewModel

/**
 * Top-up of a card account through Swish: the amount screen (SwishScreen), then the confirmation
 * screen (SwishConfirmationScreen) while the Swish app handles the payment and its status is polled.
 */
@AndroidEntryPoint
class SwishActivity : Hilt_SwishActivity() {

    private val viewModel: SwishViewModel by viewModels()
    private val happyReviewViewModel: HappyReviewViewModel by viewModels()

    /** The payment handed to the Swish app and not polled yet; polling starts when the user is back. */
    private var pendingPaymentId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setAccountNumber(intent.getStringExtra(EXTRA_ACCOUNT_NUMBER).orEmpty())
        viewModel.setMinAndMaxAmount(
            intent.getDoubleExtra(EXTRA_MIN_AMOUNT, 1.0) to intent.getDoubleExtra(EXTRA_MAX_AMOUNT, 99999.99)
        )
        pendingPaymentId = savedInstanceState?.getString(EXTRA_PAYMENT_ID)

        // Each (re-)emitted response opens the Swish app; the confirmation screen re-emits it to retry.
        viewModel.swishResponse.observe(this) { response ->
            response ?: return@observe
            pendingPaymentId = response.paymentId
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.swishRedirectUrl)))
                viewModel.confirmationState.value = SwishState.UNDER_PROCESS
            } catch (e: ActivityNotFoundException) {
                viewModel.confirmationState.value = SwishState.COULD_NOT_OPEN
            }
        }
        viewModel.happyReviewEvent.observe(this) {
            if (!happyReviewViewModel.isDisabled && happyReviewViewModel.shouldShowHappyReviewPrompt() &&
                !supportFragmentManager.isStateSaved
            ) {
                HappyReviewDialog.newInstance().show(supportFragmentManager, HappyReviewDialog.TAG)
            }
        }

        val swishInstalled = isSwishInstalled()
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = SWISH_SCREEN) {
                composable(SWISH_SCREEN) {
                    SwishScreen(viewModel, swishInstalled, navController)
                }
                composable(SWISH_CONFIRMATION_SCREEN) {
                    SwishConfirmationScreen(viewModel, onClose = { finish() })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the Swish app: follow the payment until it is paid or failed.
        if (viewModel.confirmationState.value == SwishState.UNDER_PROCESS) {
            pendingPaymentId?.let { viewModel.launchPaymentPolling(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_PAYMENT_ID, pendingPaymentId)
    }

    override fun finish() {
        // A deposit changes the balance, so the caller reloads its cards.
        if (viewModel.confirmationState.value == SwishState.SUCCESS) {
            onDepositDone?.invoke()
        }
        onDepositDone = null
        super.finish()
    }

    private fun isSwishInstalled(): Boolean = try {
        packageManager.getPackageInfo(SWISH_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        const val SWISH_SCREEN = "swishScreen"
        const val SWISH_CONFIRMATION_SCREEN = "swishConfirmationScreen"
        private const val SWISH_PACKAGE = "se.bankgirot.swish"
        private const val EXTRA_ACCOUNT_NUMBER = "accountNumber"
        private const val EXTRA_MIN_AMOUNT = "swishMinAmount"
        private const val EXTRA_MAX_AMOUNT = "swishMaxAmount"
        private const val EXTRA_PAYMENT_ID = "paymentId"

        /** Called once when a started top-up has finished with a paid deposit. */
        private var onDepositDone: (() -> Unit)? = null

        fun newInstance(
            context: Context,
            accountNumber: String,
            swishMinAmount: Double,
            swishMaxAmount: Double,
            callback: () -> Unit,
        ) {
            onDepositDone = callback
            context.startActivity(
                Intent(context, SwishActivity::class.java)
                    .putExtra(EXTRA_ACCOUNT_NUMBER, accountNumber)
                    .putExtra(EXTRA_MIN_AMOUNT, swishMinAmount)
                    .putExtra(EXTRA_MAX_AMOUNT, swishMaxAmount)
            )
        }
    }
}
