package se.valsanix.handla.happyreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAppRateAnswerAccepted
import se.valsanix.handla.analytics.logAppRateAnswerDeclined
import se.valsanix.handla.analytics.logAppRateClose
import se.valsanix.handla.analytics.logAppRateView

@AndroidEntryPoint
class HappyReviewDialog : Hilt_HappyReviewDialog() {

    lateinit var happyReviewDismissListener: DismissListener

    interface DismissListener {
        fun onDismissHappyReview(showSnackBar: Boolean, showHappyReviewPrompt: Boolean)
    }

    companion object {
        const val TAG = "HappyReviewDialog"

        fun newInstance(): HappyReviewDialog = HappyReviewDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val viewModel = hiltViewModel<HappyReviewViewModel>()
            // Keyed on Unit, so the view is logged once per composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                logAppRateView()
            }
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            HappyReview(
                {
                    // Closing only snoozes the prompt for three months and does not notify the
                    // listener.
                    viewModel.setShowPromptInThreeMonths()
                    dismiss()
                    logAppRateClose()
                },
                {
                    dismiss()
                    // Declining asks the host for a snackbar and no review prompt, and accepting
                    // below does the reverse. Both stop this dialog from ever showing again.
                    happyReviewDismissListener.onDismissHappyReview(showSnackBar = true, showHappyReviewPrompt = false)
                    viewModel.setNeverShowPrompt()
                    logAppRateAnswerDeclined()
                },
                {
                    dismiss()
                    happyReviewDismissListener.onDismissHappyReview(showSnackBar = false, showHappyReviewPrompt = true)
                    viewModel.setNeverShowPrompt()
                    logAppRateAnswerAccepted()
                }
            )
        }
        return composeView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement DismissListener. Otherwise the failed cast is rethrown
        // as IllegalArgumentException and attaching fails.
        try {
            happyReviewDismissListener = context as DismissListener
        } catch (e: Exception) {
            throw IllegalArgumentException(("Must implement DismissListener"))
        }
    }

    override fun getTheme(): Int = R.style.WiderModalDialog
}
