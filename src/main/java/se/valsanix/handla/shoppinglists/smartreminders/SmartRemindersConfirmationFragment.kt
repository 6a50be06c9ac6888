/*
 * Shows the smart reminders confirmation as a bottom-sheet-styled dialog fragment. It inflates its
 * binding, hands the view model to the layout and fills the texts before observing. On the
 * opted-out path it collapses the icon background. The primary button only notifies the listener
 * set through setDialogDismissListener, so a listener must be set before the click for anything to
 * happen.
 */
package se.valsanix.handla.shoppinglists.smartreminders

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentSmartReminderConfirmationBinding

@AndroidEntryPoint
class SmartRemindersConfirmationFragment : Hilt_SmartRemindersConfirmationFragment() {

    private lateinit var binding: FragmentSmartReminderConfirmationBinding
    private val viewModel: SmartReminderConfirmationViewModel by viewModels()
    private var dialogDismissListener: OnDialogDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmartReminderConfirmationBinding.inflate(
            inflater, container, false
        )
        // Lets the binding observe the view model's LiveData, so the bound title and message show
        // their values.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        viewModel.initWithContext(requireContext())

        viewModel.optOutSignal.observe(viewLifecycleOwner) { optedIn ->
            if (!optedIn) {
                // Runs only when the signal is false, which the view model posts on the opted-out
                // path. A height of zero hides the icon background but keeps it in the view tree.
                val height = binding.reminderIconBg.layoutParams
                height.height = 0
            }
        }

        binding.primaryButton.setOnClickListener {
            // The click does not dismiss the dialog by itself. It only calls the listener, and
            // nothing happens if none was set.
            this.dialogDismissListener?.onDismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super builds the dialog, or the BottomSheetDialog theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setDialogDismissListener(listener: SmartRemindersConfirmationFragment.OnDialogDismissListener?) {
        this.dialogDismissListener = listener
    }

    interface OnDialogDismissListener {
        fun onDismiss()
    }

    companion object {
        const val TAG = "SmartRemindersConfirmationFragment"
        fun newInstance(): SmartRemindersConfirmationFragment =
            SmartRemindersConfirmationFragment()
    }
}
