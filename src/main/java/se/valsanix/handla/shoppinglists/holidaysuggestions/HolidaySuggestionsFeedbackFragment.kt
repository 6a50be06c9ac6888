/*
 * Shows the feedback form as a rounded bottom sheet hosting Compose content, opened fully
 * expanded. While the sheet is started the host activity follows the user's rotation setting, and
 * after it stops the activity is locked to portrait again. Each call to dismiss, including the one
 * handed to FeedbackContent, also runs the callback stored by setDismissCallback. That callback
 * must be set before dismiss runs.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.valsanix.handla.R

class HolidaySuggestionsFeedbackFragment : BottomSheetDialogFragment() {
    private lateinit var callback: DismissCallback

    override fun onStart() {
        super.onStart()
        // Orientation is loosened only while the sheet is visible, and onStop restores portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onStop() {
        super.onStop()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog as its dialog.
        dialog?.apply {
            (this as BottomSheetDialog)
                    .behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // Skipping the collapsed state means a downward drag hides the sheet
                        // instead of leaving it at peek height.
                        skipCollapsed = true
                    }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is tied to the fragment's view lifecycle, so it is released when that
        // view is destroyed.
        setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            FeedbackContent(
                    this@HolidaySuggestionsFeedbackFragment::dismiss
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the dialog is dismissed. If setDismissCallback was never called,
        // reading the lateinit field throws.
        callback()
    }

    fun setDismissCallback(dismissCallback: DismissCallback) {
        callback = dismissCallback
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogRoundedCorners
    }

    /**
     * As a fun interface it can be passed as a lambda and called like a function.
     */
    fun interface DismissCallback {
        operator fun invoke()
    }

    companion object {
        const val TAG = "HolidaySuggestionsFeedbackBottomSheetFragment"
        fun newInstance() = HolidaySuggestionsFeedbackFragment()
    }
}
