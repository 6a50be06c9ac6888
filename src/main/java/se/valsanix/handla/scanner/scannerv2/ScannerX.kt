/*
 * Runs a barcode-scanning screen as a fragment. The screen shows a Compose camera view when camera
 * permission is held and asks for permission otherwise. onCreate reads the fragment arguments and
 * passes either the active shopping list or favourite mode to the view model. onViewCreated turns
 * the view model's LiveData results into snackbars. A max-limit result loads the shopping list and
 * may open a dialog that offers to delete checked items. The change-quantity snackbar action pops
 * this fragment and hands the item id to the EditObserver set through setEditObserver, if one has
 * been set.
 */
package se.valsanix.handla.scanner.scannerv2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logRemoveCheckedItems
import se.valsanix.handla.camera.CameraScreen
import se.valsanix.handla.extensions.hideSystemUI
import se.valsanix.handla.extensions.showNegativeSnackBar
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.extensions.showSystemUI
import se.valsanix.handla.shoppinglists.ShoppingListEditFragment

@AndroidEntryPoint
class ScannerX : Hilt_ScannerX(), BackPressedListener {

    /**
     * The view model is scoped to this fragment, so the scan state it holds lives only as long as
     * this screen.
     */
    private val viewModel: ScannerViewModelX by viewModels()
    /**
     * Holds the shopping-list subscription started by showAlertMessage and is cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    private var binding: ComposeView? = null
    /**
     * Works as a guard so only one max-limit dialog is built at a time. It is set when the dialog
     * is created and reset to null only after the user deletes checked items.
     */
    private var alertDialog: AlertDialog.Builder? = null
    private lateinit var requestSinglePermission: ActivityResultLauncher<String>
    /**
     * Compose state that the permission callback sets to true. setContent reads it so that a grant
     * makes the content recompose and run the permission check again.
     */
    private val permissionState = mutableStateOf(false)
    private var isFavouriteState: Boolean = false
    private var editObserver: EditObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give false, which means an ordinary shopping-list
        // scan.
        isFavouriteState = arguments?.getBoolean(IS_FAVOURITE_LIST) ?: false
        // Only newInstance stores this key. UUID.fromString throws on a string that is not a valid
        // UUID.
        arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)?.let { shoppingListOfflineId ->
            viewModel.setActiveShoppingList(UUID.fromString(shoppingListOfflineId))
        }
        // Must be registered in onCreate, because the Activity Result API requires registration
        // before the fragment reaches STARTED.
        requestSinglePermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) {
            isGranted: Boolean ->
            if (isGranted) {
                permissionState.value = true
            } else {
                // Denying camera permission closes the scanner and returns to the previous
                // back-stack entry.
                parentFragmentManager.popBackStack()
            }
        }
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        viewModel.setIsFavoriteScan(isFavouriteState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read so the content recomposes once the permission is granted
                permissionState.value
                if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED ) {
                    // Lets the camera preview draw behind the system bars, together with
                    // hideSystemUI in onStart.
                    activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                    CameraScreen(
                        viewModel = viewModel,
                        cameraActionText = R.string.scan_item,
                        onBackPressed = { parentFragmentManager.popBackStack() },
                    )
                } else {
                    requestSinglePermission.launch(Manifest.permission.CAMERA)
                }
            }
        }
        return binding as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emits either one of the three ScannerViewModelX sentinel strings or the name of the item
        // that was added.
        viewModel.scannedItem().observe(viewLifecycleOwner) {
            binding?.let { composeView ->
                when (it) {
                    ScannerViewModelX.MAX_LIMIT_REACHED -> showAlertMessage()
                    ScannerViewModelX.SCAN_ERROR -> composeView.showNegativeSnackBar(
                        composeView.context,
                        getString(R.string.general_error_text)
                    )
                    ScannerViewModelX.NO_MATCH -> composeView.showNegativeSnackBar(
                        composeView.context,
                        getString(R.string.scan_item_not_found)
                    )
                    else -> composeView.showPositiveSnackBar(
                        composeView.context,
                        it!!.replaceFirstChar { char -> char.titlecase(Locale.ROOT) }
                                + " " + this.context?.getString(R.string.label_snack_bar_add_favourites)
                    )
                }
            }
        }

        // Shows a negative snackbar with the item name when a scanned item is already a favourite.
        viewModel.favouriteExists().observe(viewLifecycleOwner) {
            binding?.let { composeView ->
                composeView.showNegativeSnackBar(
                    composeView.context,
                    it + " " + this.context?.getString(R.string.label_snack_bar_exists_favourites)
                )
            }
        }

        // The pair's first value is true when the item was added and false when it was already on
        // the list. The second value supplies the title and itemId. Both snackbars offer a
        // change-quantity action that calls navigateToEdit.
        viewModel.editRequest().observe(viewLifecycleOwner) {
            binding?.let { composeView ->
                if (it.first) {
                    composeView.showPositiveSnackBar(
                        composeView.context,
                        it.second.title.replaceFirstChar { char -> char.titlecase(Locale.ROOT) }
                                + " " + this.context?.getString(R.string.label_snack_bar_add_second) + " " + getString(
                            R.string.label_shopping_list
                        ).lowercase(),
                        getString(R.string.label_change_quantity),
                        onClickListener = { _ -> navigateToEdit(it.second.itemId) }
                    )
                } else {
                    composeView.showNegativeSnackBar(
                        composeView.context,
                        it.second.title + " " + this.context?.getString(R.string.label_snack_bar_exists),
                        getString(R.string.label_change_quantity),
                        { _ -> navigateToEdit(it.second.itemId) }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the system bars while the scanner is started. onStop shows them again.
        activity?.let { it.hideSystemUI() }
    }

    override fun onStop() {
        super.onStop()
        activity?.let { it.showSystemUI() }
    }

    override fun onDestroyView() {
        // Disposes any pending shopping-list subscription before the view goes away, so its
        // callback cannot build a dialog for a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    private fun showAlertMessage() {
        disposables += viewModel.getShoppingList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A dialog is built only when the list is at its maximum and no dialog is pending.
                // In every other case clear() disposes all subscriptions, including this one.
                if (it.isMaxLimit && alertDialog == null) {
                    val ctw = ContextThemeWrapper(context, R.style.MaterialDesignDialog)
                    // Checks whether the list has checked items. If it does, the message offers
                    // removal and a delete button. If not, the dialog only offers OK, which leaves
                    // the screen.
                    val hasCheckedItems = it.items.any { listItem -> listItem.isChecked }
                    val alert = MaterialAlertDialogBuilder(ctw)
                    alertDialog = alert
                    alert.setTitle(getString(R.string.label_max_alert_dialog_title))
                    alert.setMessage(
                        getString(
                            if (hasCheckedItems) {
                                R.string.label_max_alert_at_limit_remove
                            } else {
                                R.string.label_max_alert_at_limit
                            }
                        )
                    )
                    if (hasCheckedItems) {
                        alert.setPositiveButton(getString(R.string.label_shopping_list_delete_checked_items)) { _, _ ->
                            logRemoveCheckedItems()
                            viewModel.deleteCheckedItems(it)
                            // Resets the guard so that a later limit hit can show the dialog
                            // again. The other buttons leave the screen without resetting it.
                            alertDialog = null
                        }
                        alert.setNegativeButton(R.string.label_avbryt) { _, _ ->
                            activity?.onBackPressed()
                        }
                    } else {
                        alert.setPositiveButton(getString(R.string.label_ok)) { _, _ ->
                            activity?.onBackPressed()
                        }
                    }
                    // Dismissing with back or an outside tap is treated the same as declining: the
                    // activity handles a back press.
                    alert.setOnCancelListener {
                        activity?.onBackPressed()
                    }
                    alert.show()
                } else {
                    disposables.clear()
                }
            }
    }

    private fun navigateToEdit(itemId: UUID) {
        // Pops the scanner first and then notifies the observer. When no observer has been set,
        // the action only closes the scanner.
        parentFragmentManager.popBackStack()
        editObserver?.onEditRequest(itemId)
    }

    override fun getScreenName(): String =  "scanna vara"

    /**
     * Always returns true, so the caller treats the back press as consumed. An open child edit
     * fragment is closed first and the tracked screen name is restored. Otherwise the scanner
     * itself is popped.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.findFragmentByTag(ShoppingListEditFragment.TAG) != null) {
            childFragmentManager.popBackStack()
            TrackerHolder.get()?.setActiveScreen(getScreenName(), null)
        } else {
            parentFragmentManager.popBackStack()
        }
        return true
    }

    interface EditObserver {
        fun onEditRequest(itemId: UUID)
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    fun setEditObserver(editObserver: EditObserver) {
        this.editObserver = editObserver
    }

    companion object {
        private const val REQUEST_CODE_CAMERA_PERMISSION = 101
        private const val KEY_SHOPPING_LIST_OFFLINE_ID = "shoppingListOfflineId"
        private const val IS_FAVOURITE_LIST = "favouriteList"
        const val TAG = "ScannerFragment"

        /**
         * Creates a scanner for one shopping list. The id string must parse as a UUID in onCreate.
         */
        fun newInstance(offlineId: String) = ScannerX().apply {
            val args = Bundle()
            args.putString(KEY_SHOPPING_LIST_OFFLINE_ID, offlineId)
            arguments = args
        }

        /**
         * Creates a scanner in favourite mode. No list id is stored, so onCreate does not call
         * setActiveShoppingList.
         */
        fun newInstanceFavourites() = ScannerX().apply {
            val args = Bundle()
            args.putBoolean(IS_FAVOURITE_LIST, true)
            arguments = args
        }
    }
}
