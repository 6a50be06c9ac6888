/*
 * Bottom sheet fragment that shows the smart reminder suggestions and reports the ones the user
 * picks. The layout is data-bound to SmartRemindersSelectionViewModel, and three LiveData streams
 * drive the view: count sets the mark-all label, hasSelection tints the add control, and
 * openShoppingListSelector hands the chosen items to the dismiss listener and closes the sheet.
 * The binding is created in onCreateView, so the overridden view getters work only after that
 * call. The listener should be set before the selector event fires, or the selection is not passed
 * on.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentSmartReminderItemSelectionBinding
import se.valsanix.handla.shoppinglists.ShoppingListItem

/**
 * A bottom sheet with a sticky button ([se.valsanix.handla.accounts.ui.BottomSheetWithStickyButton]) that lets the user see smart reminder suggestions and select the ones
 * that are useful.
 *
 */
@AndroidEntryPoint
class SmartRemindersItemSelectionSheet : Hilt_SmartRemindersItemSelectionSheet() {

  /**
   * Assigned in onCreateView; any earlier access throws.
   */
  private lateinit var binding: FragmentSmartReminderItemSelectionBinding
  private var dialogDismissListener: OnDialogDismissListener? = null

  private val viewModel: SmartRemindersSelectionViewModel by viewModels()

  interface OnDialogDismissListener {
    fun onDismiss(totalInSet: Int, selectedItems: List<ShoppingListItem>)
  }

  /**
   * These overrides hand the base sheet its views through the binding.
   */
  override val list: View get() = binding.list

  override val button: View get() = binding.add

  override val addContainer: View get() = binding.addContainer

  override val sheetRoot: ViewGroup get() = binding.container

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentSmartReminderItemSelectionBinding.inflate(inflater, container, false)
    // Lets LiveData expressions in the layout update while the fragment is alive.
    binding.lifecycleOwner = this
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)

    // The selected count is formatted into the mark-all string resource.
    viewModel.count.observe(viewLifecycleOwner) { selected ->

      val toUse = resources.getString(
        R.string.smart_reminders_mark_all,
        selected
      )

      binding.markAll.text = toUse
    }

    viewModel.hasSelection.observe(viewLifecycleOwner) { hasSelected ->
      val color = if (hasSelected) {
        // White when something is selected, light grey otherwise.
        ContextCompat.getColor(binding.root.context, R.color.ica_white)
      } else {
        ContextCompat.getColor(binding.root.context, R.color.ica_grey_light)
      }
      binding.addText.setTextColor(color)
      // Entries in compoundDrawables can be null, hence the safe call.
      binding.addText.compoundDrawables.forEach { it?.setTint(color) }
    }

    viewModel.openShoppingListSelector.observe(viewLifecycleOwner) { list ->
      dialogDismissListener?.onDismiss(viewModel.count.value!!, list)
      dismiss()
    }
  }

  fun setDialogDismissListener(listener: OnDialogDismissListener) {

    // Only one listener is kept; a later call replaces the earlier one.
    dialogDismissListener = listener
  }

  override fun handleButtonClick() {}

  companion object {

    const val TAG = "SmartRemindersItemSelectionSheet"

    /**
     * Get the new instance of the class
     *
     * @return a new instance of this [SmartRemindersItemSelectionSheet]
     */
    fun newInstance() = SmartRemindersItemSelectionSheet()
  }
}
