/*
 * Shows a bottom sheet asking the user to rate the app and records their answer. The host context
 * must implement DismissListener, which is checked on attach. Accept and decline report back
 * through it with opposite flag pairs, while close does not report. Each choice stores in the view
 * model when the prompt may appear again and logs an analytics event.
 */
package se.valsanix.handla.happyreview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAppRateAnswerAccepted
import se.valsanix.handla.analytics.logAppRateAnswerDeclined
import se.valsanix.handla.analytics.logAppRateClose
import se.valsanix.handla.analytics.logAppRateView
import se.valsanix.handla.databinding.HappyReviewBottomSheetBinding

@AndroidEntryPoint
class HappyReviewBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "HappyReviewBottomSheet"
        fun newInstance() = HappyReviewBottomSheet()
    }

    private val viewModel: HappyReviewViewModel by viewModels()
    private lateinit var binding: HappyReviewBottomSheetBinding
    private lateinit var dismissListener: DismissListener
    private lateinit var mBehavior: BottomSheetBehavior<View>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the cast throws, and the error is
            // rethrown as IllegalArgumentException, so the fragment cannot attach.
            dismissListener = context as DismissListener
        } catch (e: Exception) {
            throw IllegalArgumentException("Must implement DismissListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val inflater = LayoutInflater.from(context)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.happy_review_bottom_sheet,
            null,
            false
        )

        binding.lifecycleOwner = this

        dialog.setContentView(binding.root)

        // The behavior is taken from the view that wraps rootParent inside the dialog, so
        // setContentView must run before this line.
        val bottomSheet = binding.rootParent.parent as View

        mBehavior = BottomSheetBehavior.from(bottomSheet)
        // With collapsing skipped, hiding the sheet goes straight from expanded to hidden.
        mBehavior.skipCollapsed = true

        // A second inflation becomes the visible content and gets the click handlers
        val sheetBinding: HappyReviewBottomSheetBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.happy_review_bottom_sheet, null, false)

        // Tapping outside or dragging does not close the sheet.
        dialog.setCanceledOnTouchOutside(false)
        mBehavior.isDraggable = false

        sheetBinding.closeSheet.setOnClickListener {
            // Closing without an answer only postpones the prompt and does not call the listener.
            viewModel.setShowPromptInThreeMonths()
            dialog.dismiss()
            logAppRateClose()
        }

        sheetBinding.acceptButton.setOnClickListener {
            dialog.dismiss()
            // Accepting asks the host for the review prompt and no snackbar.
            dismissListener.onDismissHappyReview(false, true)
            viewModel.setNeverShowPrompt()
            logAppRateAnswerAccepted()
        }

        sheetBinding.declineButton.setOnClickListener {
            dialog.dismiss()
            // Declining asks for the snackbar instead, and, like accepting, stops future prompts.
            dismissListener.onDismissHappyReview(true, false)
            viewModel.setNeverShowPrompt()
            logAppRateAnswerDeclined()
        }

        dialog.setContentView(sheetBinding.root)
        dialog.show()

        logAppRateView()

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // mBehavior is set in onCreateDialog, which runs before onStart, so it is initialised
        // here.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogRoundedCorners
    }
}
