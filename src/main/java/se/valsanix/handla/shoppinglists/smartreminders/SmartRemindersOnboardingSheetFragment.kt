/*
 * Shows a smart-reminders opt-in sheet listing up to two product names and records the user's
 * choice. The names come in through newInstance, which joins them into one string argument, and
 * onViewCreated splits that string back out. Each button updates the shared view model, logs the
 * choice to analytics and notifies the listener, which onDismiss also notifies. The listener must
 * be set with setDialogDismissListener to receive these calls.
 */
package se.valsanix.handla.shoppinglists.smartreminders

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSmartReminderSettings
import se.valsanix.handla.databinding.FragmentSmartReminderOnboardingBinding
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsMainViewModel

@AndroidEntryPoint
class SmartRemindersOnboardingSheetFragment : Hilt_SmartRemindersOnboardingSheetFragment() {

    // binding
    private lateinit var binding: FragmentSmartReminderOnboardingBinding
    private val viewModel: ShoppingListsMainViewModel by viewModels()

    /**
     * Optional callback; when it is null, the button presses and dismissal notify no one.
     */
    private var dialogDismissListener: OnDialogDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogDismissListener?.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmartReminderOnboardingBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = this@SmartRemindersOnboardingSheetFragment

            // The buttons do not close the sheet themselves, so the listener is notified here and
            // again from onDismiss if the sheet is then dismissed.
            primaryButton.setOnClickListener {
                viewModel.optInSmartReminders()
                logSmartReminderSettings(true)
                dialogDismissListener?.onDismiss()
            }

            secondaryButton.setOnClickListener {
                viewModel.optOutSmartReminders(true)
                logSmartReminderSettings(false)
                dialogDismissListener?.onDismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reminders = arguments?.getString(REMINDERS_KEY, "")

        // An empty reminders list joins to "", so this throws IllegalArgumentException.
        require(reminders != null && reminders != "")

        setupSmartReminders(binding, reminders)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super creates the dialog so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setDialogDismissListener(listener: OnDialogDismissListener?) {
        dialogDismissListener = listener
    }

    companion object {
        const val REMINDERS_KEY = "reminders_key_elvis"

        /**
         * The list is stored as a String, which is why onViewCreated can read it back with
         * getString.
         */
        fun newInstance(reminders: List<SmartRemindersApi.Api.SmartReminder>) =
            SmartRemindersOnboardingSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REMINDERS_KEY, reminders.toDelimitedString())
                }
            }

        // Joins the product names, each followed by "|"
        private fun List<SmartRemindersApi.Api.SmartReminder>.toDelimitedString(): String {
            val result = StringBuffer()
            this.forEach { smartReminder ->
                result.append(smartReminder.productName).append("|")
            }
            return result.toString()
        }

        const val TAG = "SmartRemindersOnboardingSheetFragment"
    }

    private fun setupSmartReminders(binding: FragmentSmartReminderOnboardingBinding, reminders: String) {
        // The trailing "|" leaves an empty last element. "Milk|" gives ["Milk", ""], so item2 is
        // set to blank. "Milk|Bread|Eggs|" fills only item1 and item2.
        val items = reminders.split("|")
        binding.item1.text = items[0]

        if (items.size >= 2) {
            binding.item2.text = items[1]
        }
    }

    interface OnDialogDismissListener {
        fun onDismiss()
    }
}
