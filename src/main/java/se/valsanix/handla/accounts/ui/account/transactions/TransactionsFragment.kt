/*
 * Shows the purchase-history screen as Compose content inside a fragment, handing it three view
 * models and a back action. Two view models come from the default viewModels() delegate, and the
 * third from a separate factory on first access. The back action depends on an argument set by
 * newInstance: it either restores portrait orientation and finishes the activity, or pops the
 * fragment back stack.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItemViewModel

@AndroidEntryPoint
class TransactionsFragment : Hilt_TransactionsFragment() {

  private val transactionsViewModel: TransactionsViewModel by viewModels()
  private val digitalReceiptsViewModel: DigitalReceiptsViewModel by viewModels()
  /**
   * This one is built lazily through mssViewModelFactory rather than the default factory, and is
   * still scoped to this fragment.
   */
  private val purchaseHistoryItemViewModel: PurchaseHistoryItemViewModel by lazy {
    ViewModelProvider(this, mssViewModelFactory).get(PurchaseHistoryItemViewModel::class.java)
  }

  override fun getScreenName() = "köphistorik"

  companion object {
    const val FINISH_ON_BACK = "FinishOnBack"
    /**
     * Defaults to false, so without this argument the back action pops the back stack.
     */
    fun newInstance(finishOnBack: Boolean = false) =
      TransactionsFragment().apply {
        arguments = Bundle().apply {
          putBoolean(FINISH_ON_BACK, finishOnBack)
        }
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Allows rotation while this screen is shown; the finishing back path sets portrait again.
    requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    // Ties disposal of the composition to the destruction of the fragment's view lifecycle rather
    // than to window detach.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
      TransactionScreen(
        transactionsViewModel,
        digitalReceiptsViewModel,
        purchaseHistoryItemViewModel,
      ) {
        // Missing arguments count as false, so the back stack is popped.
        if (arguments?.getBoolean(FINISH_ON_BACK, false) == true) {
          requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
          activity?.finish()
        } else {
          activity?.supportFragmentManager?.popBackStack()
        }
      }
    }
  }
}
