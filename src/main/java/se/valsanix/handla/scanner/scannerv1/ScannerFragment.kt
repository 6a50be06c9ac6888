/*
 * Runs a barcode scanner screen that adds scanned items either to a shopping list, given by a UUID
 * string argument, or to favourites, and leaves scanning and data work to ScannerViewModel.
 * onCreate reads the arguments and registers the camera permission launcher; onResume checks the
 * permission and then starts the scanner through the view model or asks for the permission first.
 * onViewCreated observes the view model's LiveData and turns each result into a vibration, a
 * snackbar, a limit dialog or an edit screen placed in this fragment's child fragment manager. The
 * isRequestingPermisssion flag and the alertDialog field are shared by onResume, the permission
 * callback and both dialogs, so a pending request or an open dialog is not started a second time.
 */
package se.valsanix.handla.scanner.scannerv1

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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
import se.valsanix.handla.databinding.FragmentScannerBinding
import se.valsanix.handla.extensions.showNegativeSnackBar
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.ShoppingListEditFragment
import se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest

@AndroidEntryPoint
class ScannerFragment : Hilt_ScannerFragment(), BackPressedListener {
    companion object {
        const val TAG = "ScannerFragment"
        private const val REQUEST_CODE_CAMERA_PERMISSION = 101
        private const val KEY_SHOPPING_LIST_OFFLINE_ID = "shoppingListOfflineId"
        private const val IS_FAVOURITE_LIST = "favouriteList"

        /**
         * The id is stored as text and parsed with UUID.fromString in onCreate and again in
         * navigateToEdit, so it must be valid UUID text or parsing throws
         * IllegalArgumentException.
         */
        fun newInstance(offlineId: String): ScannerFragment {
            val fragment = ScannerFragment()
            val args = Bundle()
            args.putString(KEY_SHOPPING_LIST_OFFLINE_ID, offlineId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Carries only the favourite flag, so onCreate sets no active shopping list for this
         * instance.
         */
        fun newInstanceFavourites(): ScannerFragment {
            val fragment = ScannerFragment()
            val args = Bundle()
            args.putBoolean(IS_FAVOURITE_LIST, true)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var accountRepository: AccountRepository
    private val viewModel by viewModels<ScannerViewModel>()
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment reaches STARTED.
     */
    private lateinit var requestSinglePermission: ActivityResultLauncher<String>
    /**
     * Set while a permission request or the permission dialog is open; onResume skips its check
     * while this is true, so coming back from the system prompt, which resumes the fragment again,
     * launches no second request.
     */
    private var isRequestingPermisssion = false
    /**
     * Holds the builder of the open dialog; showAlertMessage builds a new limit dialog only while
     * this is null.
     */
    private var alertDialog: AlertDialog.Builder? = null
    private var scannerBinding: FragmentScannerBinding? = null
    private var mPreview: CameraSourcePreview? = null
    private val disposables = CompositeDisposable()

    /**
     * Nullable because arguments?.getBoolean yields null when there are no arguments; every reader
     * falls back to false with ?:.
     */
    private var isFavouriteState: Boolean? = false
    /**
     * Lazy, so the system service is looked up on first use, after the fragment has a context.
     */
    private val vibrator by lazy {
        internalGetVibrator()
    }

    /**
     * From API 31 (S) the default vibrator comes from VibratorManager; older releases use
     * VIBRATOR_SERVICE, where the safe cast gives null if the service or the context is missing.
     */
    private fun internalGetVibrator(): Vibrator? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val VibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            VibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBoolean gives false when the key is absent, so a list instance reads as not
        // favourite.
        isFavouriteState = arguments?.getBoolean(IS_FAVOURITE_LIST)
        val offlineId = arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)
        if (offlineId != null) {
            val uuid = UUID.fromString(offlineId)
            viewModel.setActiveShoppinglist(uuid)
        }
        // A grant clears the flag and starts the scanner on the preview view; a denial opens the
        // settings dialog, which keeps the flag true so onResume will not ask again until its
        // settings button resets it.
        requestSinglePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    isRequestingPermisssion = false
                    viewModel.initScanner(
                        scannerBinding?.cameraView,
                        lifecycle,
                        isFavouriteState ?: false
                    )
                } else {
                    //Permission denied
                    showCameraPermissionAlert()
                }
            }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the toolbar becomes the support action bar so the options
        // menu callbacks below act on it, which needs the host to be an AppCompatActivity.
        scannerBinding = FragmentScannerBinding.inflate(inflater)
        (activity as AppCompatActivity).setSupportActionBar(scannerBinding!!.toolbar)
        return scannerBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreview = scannerBinding?.cameraView
        // Each flash change invalidates the menu so onPrepareOptionsMenu redraws the flash icon.
        viewModel.flash().observe(viewLifecycleOwner, {
            activity?.invalidateOptionsMenu()
        })

        // Every scan result vibrates before branching on the value the view model sent.
        viewModel.scannedItem().observe(viewLifecycleOwner, {
            vibrator?.vibrate(200)
            when (it) {
                // On an error the scanner is paused, and after 2750 ms reSubscribe restarts it
                // with the same favourite flag.
                ScannerViewModel.SCAN_ERROR -> {
                    viewModel.pauseScanner()
                    scannerBinding?.root?.showNegativeSnackBar(
                        scannerBinding!!.root.context,
                        getString(R.string.general_error_text)
                    )

                    scannerBinding?.root?.postDelayed({ viewModel.reSubscribe(isFavouriteState ?: false) }, 2750)
                }
                // No match is not paused here, but it is also resubscribed after 2750 ms.
                ScannerViewModel.NO_MATCH -> {
                    scannerBinding?.root?.showNegativeSnackBar(
                        scannerBinding!!.root.context,
                        getString(R.string.scan_item_not_found)
                    )
                    scannerBinding?.root?.postDelayed({ viewModel.reSubscribe(isFavouriteState ?: false) }, 2750)
                }
                // Resuming after the limit is left to showAlertMessage, which resumes only once
                // the list is below its limit.
                ScannerViewModel.MAX_LIMIT_REACHED -> {
                    viewModel.pauseScanner()
                    showAlertMessage()
                }
                ScannerViewModel.DEBUG_SETTING ->
                    scannerBinding?.root?.showPositiveSnackBar(
                        scannerBinding!!.root.context,
                        getString(R.string.debug_settings_activated)
                    )
                else -> {
                    // Any other value is taken as the name of an item added to favourites; its
                    // first letter is title-cased, so "milk" shows as "Milk" followed by the
                    // label.
                    scannerBinding?.root?.showPositiveSnackBar(
                        scannerBinding!!.root.context,
                        it!!.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } + " ${context?.getString(R.string.label_snack_bar_add_favourites)}"
                    )
                }
            }
        })

        viewModel.favouriteExists().observe(viewLifecycleOwner, {
            scannerBinding?.root?.showNegativeSnackBar(
                scannerBinding!!.root.context,
                it + " ${context?.getString(R.string.label_snack_bar_exists_favourites)}"
            )
        })

        // The pair's first value is true for a newly added item and false for one already on the
        // list; both snackbars offer an action that opens the edit screen for the item's itemId.
        viewModel.editRequest().observe(viewLifecycleOwner, {
            performVibrate(400)
            if (it.first) {
                scannerBinding?.root?.showPositiveSnackBar(
                    scannerBinding!!.root.context,
                    it.second.title.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } + " ${context?.getString(R.string.label_snack_bar_add_second)} ${
                        getString(R.string.label_shopping_list).lowercase(
                            Locale.ROOT
                        )
                    }",
                    actionString = getString(R.string.label_change_quantity),
                    onClickListener = { _ ->
                        navigateToEdit(it.second.itemId)
                    }
                )
            } else {
                scannerBinding?.root?.showNegativeSnackBar(
                    scannerBinding!!.root.context,
                    it.second.title + " ${context?.getString(R.string.label_snack_bar_exists)}",
                    getString(R.string.label_change_quantity),
                    { _ ->
                        navigateToEdit(it.second.itemId)
                    }
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // While a request or the permission dialog is pending, resuming does nothing.
        if (!isRequestingPermisssion) {
            val permissionCheck =
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            // Any result other than PERMISSION_DENIED counts as granted and starts the scanner at
            // once.
            when (permissionCheck) {
                PackageManager.PERMISSION_DENIED -> {
                    isRequestingPermisssion = true
                    requestSinglePermission.launch(Manifest.permission.CAMERA)
                }
                else -> viewModel.initScanner(
                    scannerBinding?.cameraView,
                    lifecycle,
                    isFavouriteState ?: false
                )
            }
        }
    }

    /**
     * Stopping the preview and clearing the disposables ends any pending shopping list query, so
     * no limit dialog is built while paused.
     */
    override fun onPause() {
        super.onPause()
        mPreview?.stop()
        disposables.clear()
    }

    /**
     * The isAdded check covers a snackbar action tapped after the fragment has been detached.
     */
    private fun navigateToEdit(itemId: UUID) {
        if (isAdded) {
            // Needs the list id argument; the !! throws when the fragment was made by
            // newInstanceFavourites.
            val theShoppingListUuid =
                UUID.fromString(arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)!!)
            val args = ShoppingListItemEditRequest(
                shoppingListId = theShoppingListUuid,
                initialItemId = itemId,
                shoppingRoundType = null,
                storeId = null,
                storeName = null,
                isOfferValid = null,
                favStoresValidity = null,
                articleId = null,
                storeProfileId = null,
                storeMapActive = null

            )
            val fragment = ShoppingListEditFragment.newInstance(args)
            // The edit screen is added over the scanner inside scannerRoot with a back stack
            // entry, so onBackPressed can find it by TAG and pop only it.
            childFragmentManager.beginTransaction()
                .add(R.id.scannerRoot, fragment, ShoppingListEditFragment.TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_scan, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val item = menu.findItem(R.id.action_flash)

        // Without a context the menu item is left as it was.
        val context = context ?: return
        val hasCameraFlash = context.packageManager?.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH
        ) ?: false
        if (hasCameraFlash) {
            // Only an explicit false picks the flash-off icon; a null LiveData value shows the
            // flash-on icon.
            val icon = if (viewModel.flash().value == false) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp)
            }
            icon?.setTint(ContextCompat.getColor(requireContext(), R.color.icon_default))

            item?.icon = icon
            item?.isVisible = true
        } else {
            item?.isVisible = false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the flash item is handled; returning false lets other handlers process any other
        // item.
        when (item.itemId) {
            R.id.action_flash -> {
                viewModel.toggleFlash()
                return true
            }
        }
        return false
    }

    override fun getScreenName() = "scanna vara"

    /**
     * The preview is released here, after onPause has already stopped it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPreview?.release()
    }

    /**
     * Loads the list on an IO thread and handles each result on the main thread. At the limit, and
     * with no dialog open, it shows a dialog; below the limit it resumes the scanner and clears
     * the disposables, which disposes this subscription too.
     */
    private fun showAlertMessage() {
        val disposable = viewModel.getShoppingList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { listWithItems ->
                if (listWithItems.isMaxLimit && alertDialog == null) {
                    val contextWrapper =
                        ContextThemeWrapper(context, R.style.MaterialDesignDialog)
                    // Checked items decide both the message and whether deleting them is offered.
                    val hasCheckedItems = listWithItems.items.any { it.isChecked }

                    alertDialog = MaterialAlertDialogBuilder(contextWrapper).apply {
                        setTitle(getString(R.string.label_max_alert_dialog_title))
                        setMessage(
                            getString(
                                if (hasCheckedItems) {
                                    R.string.label_max_alert_at_limit_remove
                                } else {
                                    R.string.label_max_alert_at_limit
                                }
                            )
                        )

                        if (hasCheckedItems) {
                            setPositiveButton(R.string.label_shopping_list_delete_checked_items) { _, _ ->
                                logRemoveCheckedItems()
                                // Resetting alertDialog lets a later limit show a new dialog; if
                                // the query emits again below the limit, the else branch resumes
                                // the scanner.
                                viewModel.deleteCheckedItems(listWithItems)
                                alertDialog = null
                            }
                            setNegativeButton(R.string.label_avbryt) { _, _ ->
                                activity?.onBackPressed()
                            }
                        } else {
                            setPositiveButton(R.string.label_ok) { _, _ ->
                                activity?.onBackPressed()
                            }
                        }

                        // Cancelling by back press or an outside tap leaves the scanner like the
                        // buttons do.
                        setOnCancelListener {
                            activity?.onBackPressed()
                        }
                    }.also { it.show() }
                } else {
                    viewModel.resumeScanner()
                    disposables.clear()
                }
            }

        disposables += disposable
    }

    /**
     * Resets the dialog field and keeps the flag set so onResume does not prompt again while this
     * dialog is open.
     */
    private fun showCameraPermissionAlert() {
        alertDialog = null
        isRequestingPermisssion = true
        val contextWrapper =
            ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        alertDialog = MaterialAlertDialogBuilder(contextWrapper).apply {
            setTitle(getString(R.string.camera_permission_title))
            setMessage(getString(R.string.camera_permission_scan_text))
            setPositiveButton(getString(R.string.camera_permission_action_text)) { _, _ ->
                val getGoogleAccountsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package:" URI with this app's name opens its details settings page, where
                // camera access can be granted; the flag is reset so the next onResume checks the
                // permission again.
                getGoogleAccountsIntent.data = Uri.parse("package:" + requireContext().packageName)
                startActivity(getGoogleAccountsIntent)
                alertDialog = null
                isRequestingPermisssion = false
            }
            // Cancel and dismiss both leave the scanner by popping the parent back stack.
            setNegativeButton(R.string.label_avbryt) { _, _ ->
                parentFragmentManager.popBackStack()
            }
            setOnCancelListener {
                parentFragmentManager.popBackStack()
            }
        }.also { it.show() }
    }

    /**
     * Always consumes the back press: with the edit screen open only it is closed and tracking
     * returns to this screen's name, otherwise the scanner itself is popped.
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

    /**
     * Vibrates for the given milliseconds at the device's default amplitude; with no vibrator
     * nothing happens.
     */
    fun performVibrate(ms: Long) {
        vibrator?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
