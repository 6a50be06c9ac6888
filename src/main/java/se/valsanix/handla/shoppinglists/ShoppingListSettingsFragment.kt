/*
 * Builds a Compose settings screen with switches for sorting favourites, smart reminders, marking
 * bought items and sorting bought items. onCreateView creates the ComposeView, and
 * loadGroupSettings fills the settingsList state that the screen reads. Each switch callback logs
 * an analytics event, then stores its value in appPrefs or passes it to a view model. The
 * marked-items switch rebuilds the whole list so the dependent row appears or disappears. The
 * bottom navigation view is hidden while the content is composed and shown again in onDestroyView.
 */
package se.valsanix.handla.shoppinglists

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logAlphabeticalOrderFavourite
import se.valsanix.handla.analytics.logAlphabeticalOrderShoppingList
import se.valsanix.handla.analytics.logAppSettingShoppingList
import se.valsanix.handla.analytics.logSmartReminderSettings
import se.valsanix.handla.settings.SettingsGroupData
import se.valsanix.handla.settings.SettingsRowData
import se.valsanix.handla.settings.SettingsRowType
import se.valsanix.handla.shoppinglists.settings.ShoppingListSettingsScreen
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel

@AndroidEntryPoint
class ShoppingListSettingsFragment : Hilt_ShoppingListSettingsFragment() {
    companion object {
        fun newInstance(): ShoppingListSettingsFragment = ShoppingListSettingsFragment()
        const val TAG = "Inställningar"
        const val INACTIVE_LIST_LIMIT = 180

    }

    @Named("AppPreferences")
    @Inject
    lateinit var appPrefs: SharedPreferences

    @Inject
    lateinit var shoppingListSyncJob: ShoppingListSyncJob

    override fun getScreenName(): String = "inköpslistsinställningar"


    /**
     * requireParentFragment makes the view models scoped to the parent fragment, so this screen
     * shares their instances and state with it. If there is no parent fragment, the first access
     * throws IllegalStateException.
     */
    private val shoppingListViewModel by viewModels<ShoppingListsViewModel>(ownerProducer = { requireParentFragment()
    })
    private val favouritesViewModel by viewModels<FavouritesViewModel>(ownerProducer = { requireParentFragment()
    })

    /**
     * This is Compose state that the screen reads in setContent. Assigning a new list to value
     * recomposes the screen, so rows can change without recreating the view.
     */
    private val settingsList = mutableStateOf<List<SettingsGroupData>>(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached, which matches the fragment's view lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                (activity as MainActivity).setNavigationViewVisibility(false)
                // Here lifecycle is the fragment's own lifecycle, not its view lifecycle, because
                // ComposeView is not a LifecycleOwner. The sync job therefore gets fragment
                // lifecycle events.
                lifecycle.addObserver(shoppingListSyncJob)
                activity?.let {
                    // Passing false lets the content draw behind the system bars, so the screen
                    // handles insets itself.
                    WindowCompat.setDecorFitsSystemWindows(
                        it.window,
                        false
                    )
                }
                // The trailing lambda is the screen's back action. It routes through backOut
                // instead of closing the activity.
                ShoppingListSettingsScreen(settingsList.value,
                shoppingListViewModel){
                    backOut()
                }
            }
        }.also {
            loadGroupSettings()
        }

    }

    /**
     * If the parent fragment is a BackPressedListener, it handles back. Otherwise this fragment's
     * manager pops its back stack.
     */
    private fun backOut() {
        (parentFragment as? BackPressedListener)?.onBackPressed()
            ?: parentFragmentManager.popBackStack()

    }
    /**
     * Reads every value from preferences or the view model on each call, so a rebuild always shows
     * the latest stored state. It assigns a fresh list rather than changing the old one.
     */
    private fun loadGroupSettings() {
        val newList = ArrayList<SettingsGroupData>()
        newList.add(
            SettingsGroupData(
                appVersion = null,
                headerTitle = getString(R.string.label_favourite_items),
                items = listOf(SettingsRowData(
                    type = SettingsRowType.SWITCH,
                    title = getString(R.string.label_sort_favourites_alphabetically_header),
                    subtitle = getString(R.string.label_sort_favourites_alphabetically_description),
                    isChecked = appPrefs.getBoolean(
                        AccountRepository.KEY_ALPHABETICAL_ORDER_FAVOURITES,
                        false
                    )
                ) { isChecked ->
                    logAlphabeticalOrderFavourite(isChecked = isChecked)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later getBoolean calls in this process see the new value.
                    appPrefs.edit().putBoolean(
                        AccountRepository.KEY_ALPHABETICAL_ORDER_FAVOURITES, isChecked
                    ).apply()
                    favouritesViewModel.refreshFavourites()
                }
                )
            )
        )
        val shoppingListSettings = ArrayList<SettingsRowData>()

        shoppingListSettings.add(
            SettingsRowData(
                type = SettingsRowType.SWITCH,
                title = getString(R.string.smart_reminders_settings_title),
                subtitle = getString(R.string.smart_reminders_settings_message),
                isChecked = shoppingListViewModel.hasOptedIn()
            ) { enabled ->
                logSmartReminderSettings(isChecked = enabled)
                    shoppingListViewModel.toggleOptIn(enabled)
            }
        )

        shoppingListSettings.add(
            SettingsRowData(
                type = SettingsRowType.SWITCH,
                title = getString(R.string.label_bought_groceries),
                subtitle = getString(R.string.label_subtitle_marked_good),
                isChecked = appPrefs.getBoolean(AccountRepository.KEY_MARKED_SHOPPINGLIST_ITEMS, true)
            ) { isChecked ->
                logAppSettingShoppingList(isChecked = isChecked)
                // The value is written and the list rebuilt only when it actually changed. For
                // example, if the stored value is true and the user turns the switch off, false is
                // written and the rebuild drops the alphabetical row. The same value as before
                // does nothing.
                if (appPrefs.getBoolean(
                        AccountRepository.KEY_MARKED_SHOPPINGLIST_ITEMS,
                        true
                    ) != isChecked
                ) {
                    appPrefs.edit().putBoolean(AccountRepository.KEY_MARKED_SHOPPINGLIST_ITEMS, isChecked)
                        .apply()
                    // Rebuild so the dependent alphabetical-order row is shown or hidden
                    loadGroupSettings()
                }
            }
        )
        // The alphabetical row only exists while marking bought items is on. Hiding it leaves its
        // stored preference unchanged.
        if (appPrefs.getBoolean(AccountRepository.KEY_MARKED_SHOPPINGLIST_ITEMS, true)) {
            shoppingListSettings.add(
                SettingsRowData(
                    type = SettingsRowType.SWITCH,
                    title = getString(R.string.label_bought_groceries_alphabetically_header),
                    subtitle = getString(R.string.label_bought_groceries_alphabetically_description),
                    isChecked = appPrefs.getBoolean(
                        AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST,
                        false
                    )
                ) { isChecked ->
                    logAlphabeticalOrderShoppingList(isChecked = isChecked)
                    appPrefs.edit().putBoolean(
                        AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST, isChecked
                    ).apply()
                }
            )
        }
        newList.add(
            SettingsGroupData(
                appVersion = null,
                headerTitle = getString(R.string.label_shopping_lists),
                items = shoppingListSettings
            )
        )

        // Replacing the value triggers recomposition with the new groups.
        settingsList.value = newList
    }


    override fun onDestroyView() {
        // Restores the navigation view that setContent hid.
        super.onDestroyView()
        (activity as MainActivity).setNavigationViewVisibility(true)
    }
}
