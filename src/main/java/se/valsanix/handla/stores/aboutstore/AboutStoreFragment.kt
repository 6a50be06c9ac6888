/*
 * Shows details about one store in a Compose-based bottom sheet, with the store passed in as a
 * parcelable argument. newInstance packs the store into the arguments bundle, and the lazy store
 * property reads it back on first use, so the fragment must be created through newInstance.
 * onCreateView renders AboutStoreScreen from the view model's UI state. Taps on the screen's
 * actions come back through onIconClick, which may log an analytics event and then hands the
 * action's value to a dialer, mail, map or browser helper on the hosting activity. onViewCreated
 * forces the sheet fully open.
 */
package se.valsanix.handla.stores.aboutstore

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logStoreEmailSelect
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.analytics.logStorePhoneSelect
import se.valsanix.handla.extensions.openDialer
import se.valsanix.handla.extensions.openEmail
import se.valsanix.handla.extensions.openMap
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel

@AndroidEntryPoint
class AboutStoreFragment : Hilt_AboutStoreFragment() {
    /**
     * Read lazily on first access, which happens during composition or a click, after the
     * arguments are set; the !! throws if the fragment was built without a store under
     * ARG_ABOUT_STORE.
     */
    private val store: DB.Store by lazy {
        val bundle = requireArguments()
        val parcelable =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(ARG_ABOUT_STORE, DB.Store::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<DB.Store>(ARG_ABOUT_STORE)
            }
        parcelable!!
    }
    private val viewModel: AboutStoreViewModel by viewModels()
    /**
     * Both view models come from viewModels() with no owner given, so they are scoped to this
     * fragment and cleared with it.
     */
    private val storeEventViewModel: StoreEventViewModel by viewModels()

    override fun getTheme() = R.style.BottomSheetDialogRoundedCorners

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than disposing it when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                activity?.run {
                    // Lets content draw behind the system bars; this applies to the whole activity
                    // window, and it runs again whenever this content scope recomposes.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
                // collectAsStateWithLifecycle only collects while the lifecycle is at least
                // STARTED, so the screen updates only while visible.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                AboutStoreScreen(
                    uiState = uiState,
                    storeEventViewModel = storeEventViewModel,
                    storeName = store.storeName,
                    onClick = {
                            action ->
                        onIconClick(
                            action = action,
                            storeId = store.id,
                        )
                    },
                    onBack = { dismiss() },
                )
            }
        }

    @SuppressLint("VisibleForTests")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Expand bottomSheet fully on launch
        dialog?.run {
            // The cast throws if the dialog is not a BottomSheetDialog.
            with(this as BottomSheetDialog) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height of 0 combined with skipCollapsed means dragging down goes straight
                // from expanded to hidden, with no half-open state.
                behavior.peekHeight = 0
                behavior.skipCollapsed = true
            }
        }
    }

    private fun onIconClick(
        action: AboutStoreItem.Action,
        storeId: Int,
    ) {
        val intentString = action.intentValue

        // Phone, Email and Webpage taps log an analytics event before launching, while Map taps
        // launch without logging.
        when (action.intentType) {
            AboutStoreItem.Action.IntentType.Phone -> {
                logStorePhoneSelect(
                    storeId = storeId,
                    linkCategory = "våra tjänster",
                    linkName = "ring butiken",
                )
                activity?.openDialer(intentString)
            }

            AboutStoreItem.Action.IntentType.Email -> {
                logStoreEmailSelect(
                    storeId = storeId,
                    linkCategory = "våra tjänster",
                    linkName = "maila butiken",
                )
                activity?.openEmail(intentString)
            }

            AboutStoreItem.Action.IntentType.Map -> activity?.openMap(intentString)

            AboutStoreItem.Action.IntentType.Webpage -> {
                // The logged url has tracking query parameters appended to intentString, while
                // openWebPage below receives intentString unchanged.
                logStoreLinkClick(
                    storeId = storeId,
                    linkName = action.title ?: "",
                    url = "$intentString?utm_source=ica-app&utm_medium=referral&utm_campaign=om%20butiken&utm_content=${action.title}",
                    linkCategory = "kontakt",
                )
                activity?.openWebPage(intentString)
            }
        }
    }

    companion object {
        const val TAG = "AboutStoreFragment"
        const val ARG_ABOUT_STORE = "arg_about_store"

        fun newInstance(store: DB.Store): AboutStoreFragment =
            AboutStoreFragment().apply {
                // The same ARG_ABOUT_STORE key is read back by the lazy store property, which
                // depends on this bundle entry being present.
                arguments = Bundle().apply { putParcelable(ARG_ABOUT_STORE, store) }
            }
    }

    @Parcelize
    data class Arguments(val store: DB.Store) : Parcelable
}
