/*
 * Shows a bottom sheet that describes a stamp card in one of three states: reward, expired or
 * info. newInstance packs a StampInfoData into the arguments bundle, and onCreateDialog reads
 * those values back to fill the title, message, small print and button label. Both buttons only
 * report to the registered dismiss listener and never close the sheet themselves. onStart then
 * expands the sheet, using the behavior that onCreateDialog stored.
 */
package se.valsanix.handla.stores.stampcards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.R
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.databinding.DialogInfoStampcardsBinding
import se.valsanix.handla.extensions.setVisible

@AndroidEntryPoint
class InfoBottomSheet : BottomSheetDialogFragment() {
  /**
   * Assigned in onCreateDialog and read in onStart, so the dialog has to be built before the sheet
   * starts.
   */
  private lateinit var mBehavior: BottomSheetBehavior<View>
  /**
   * Kept only as a field and not in the arguments; while it is unset, button clicks do nothing.
   */
  private var dialogDismissListener: OnDialogDismissListener? = null

  @Inject
  lateinit var featureStorage: FeatureStorage

  interface OnDialogDismissListener {
    fun onDismiss(storeAccountNumber: String, customerStampId: Long?, urlToOpen: String?, rewardId: String? = null)
  }

  private lateinit var binding: DialogInfoStampcardsBinding

  companion object {
    const val TYPE = "TYPE"
    const val DYNAMIC_MESSAGE = "DYNAMIC_MESS"
    const val SMALL_PRINT = "SMALL_PRINT"
    const val STORE_NAME = "STORE_NAME"
    const val CUSTOMER_STAMP_ID = "CUSTOMER_STAMP_ID"
    const val ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
    private const val REWARD_ID = "REWARD_ID"
    const val TAG = "StampInfoBottomSheet"

    /**
     * Type and store name are always written, but the optional fields only when they are non-null,
     * so onCreateDialog falls back to its defaults for any that are missing.
     */
    fun newInstance(data: StampInfoData) = InfoBottomSheet().apply {
      arguments = Bundle().apply {
        putSerializable(TYPE, data.type)
        data.smallPrint?.let { putString(SMALL_PRINT, it) }
        data.dynamicMessage?.let { putString(DYNAMIC_MESSAGE, it) }
        data.customerStampId?.let { putLong(CUSTOMER_STAMP_ID, it) }
        data.storeAccountNumber?.let { putString(ACCOUNT_NUMBER, it) }
        data.rewardId?.let { putString(REWARD_ID, it) }
        putString(STORE_NAME, data.storeName)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style has to be set here, before onCreateDialog builds the dialog, for it to take
    // effect.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    binding = DialogInfoStampcardsBinding.inflate(LayoutInflater.from(context))
    with(binding) {

      // newInstance always stores the type; a fragment built without it fails this cast.
      val type = arguments?.getSerializable(TYPE) as StampCardDialogType
      val storeName = arguments?.getString(STORE_NAME) ?: "butik"
      // A supplied message takes priority. Without one, EXPIRED formats the store name into its
      // text and INFO gives an empty string.
      val dynamicMessage = arguments?.getString(DYNAMIC_MESSAGE) ?: getMessage(type, storeName)
      val smallPrint = arguments?.getString(SMALL_PRINT) ?: ""
      val accountNumber = arguments?.getString(ACCOUNT_NUMBER) ?: ""
      val customerStampId = arguments?.getLong(CUSTOMER_STAMP_ID)
      val rewardId = arguments?.getString(REWARD_ID)

      title.text = getTitle(type)

      if (smallPrint.isNotEmpty()) {
        submessage.text = smallPrint
        submessage.visibility = View.VISIBLE
      } else {
        submessage.visibility = View.GONE
      }

      val surveyUrlCompleted = featureStorage.getSurveyUrlCompleted()
      val surveyUrlExpired = featureStorage.getSurveyUrlExpired()

      // The label starts as okej and switches to the survey title if either survey URL differs
      // from "INVALID".
      var okButton = getString(R.string.label_okej)

      // Show the survey prompt when any survey URL is configured
      if (surveyUrlCompleted != "INVALID" || surveyUrlExpired != "INVALID") {
        with(surveyText) {
          setVisible()
          okButton = getString(R.string.help_us_help_you_title)
        }
      }

      ok.text = okButton

      // INFO hides the survey text and sets the label back to okej even when a survey is
      // configured. EXPIRED ignores any supplied dynamic message. REWARD keeps the layout as
      // inflated.
      when (type) {
        StampCardDialogType.REWARD -> {
        }
        StampCardDialogType.EXPIRED -> {
          splashes.visibility = View.GONE
          message.text = resources.getString(R.string.stamp_cards_expired_message, storeName)
        }
        else -> {
          splashes.visibility = View.GONE
          surveyText.visibility = View.GONE
          message.text = dynamicMessage
          ok.text = getString(R.string.label_okej)
        }
      }

      dialog.setContentView(root)
      // setContentView must run first, because the behavior lives on the container that now wraps
      // the content.
      mBehavior = BottomSheetBehavior.from(rootParent.parent as View)
      // With this set, hiding the sheet skips the collapsed state.
      mBehavior.skipCollapsed = true
      // Both buttons report identical values, and urlToOpen is always null.
      closeSheet.setOnClickListener { dialogDismissListener?.onDismiss(accountNumber, customerStampId, null, rewardId) }

      ok.setOnClickListener { dialogDismissListener?.onDismiss(accountNumber, customerStampId, null, rewardId) }
    }

    return dialog
  }

  /**
   * The when covers every enum value, so adding a new type makes this fail to compile until it is
   * handled.
   */
  private fun getTitle(type: StampCardDialogType): String {
    return when (type) {
      StampCardDialogType.REWARD -> {
        getString(R.string.stamp_cards_reward_title)
      }
      StampCardDialogType.EXPIRED -> {
        getString(R.string.stamp_cards_expired_title)
      }
      StampCardDialogType.INFO -> {
        getString(R.string.stamp_cards_info_bottom_sheet_title)
      }
    }
  }

  /**
   * Only used when no dynamic message was passed in.
   */
  private fun getMessage(type: StampCardDialogType, storeName: String): String {
    return when (type) {
      StampCardDialogType.REWARD -> {
        getString(R.string.stamp_cards_reward_message, storeName)
      }
      StampCardDialogType.EXPIRED -> {
        getString(R.string.stamp_cards_expired_message, storeName)
      }
      StampCardDialogType.INFO -> ""
    }
  }

  override fun onStart() {
    super.onStart()
    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  fun setDialogDismissListener(listener: OnDialogDismissListener) {
    dialogDismissListener = listener
  }
}
