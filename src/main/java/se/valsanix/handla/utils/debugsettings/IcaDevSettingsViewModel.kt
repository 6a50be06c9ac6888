/*
 * Backs the developer settings panel by holding each debug option as Compose state, loading stored
 * values once at construction and writing every change back to ConfigStorage, SharedPreferences or
 * FeatureStorage. Setter methods change the state at once and then save in a coroutine on
 * viewModelScope, so the panel redraws before the save has finished. Theme mode and stamp card
 * mock type are not held as plain state; they are read back from ConfigStorage as StateFlows. It
 * also loads test users from a bundled JSON asset and filters them by name, and switching
 * environment logs the user out.
 */
package se.valsanix.handla.utils.debugsettings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import se.valsanix.handla.IcaApp
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.restartToLauncher
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.Configuration
import se.valsanix.handla.appconfiguration.Experiment
import se.valsanix.handla.appconfiguration.FeatureKey
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.bonus.ui.BonusAnimationView
import se.valsanix.handla.common.ui.theme.ThemeRepository
import se.valsanix.handla.privacy.setMockCookieConsent
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.RecipeSorting
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListSettingsFragment
import se.valsanix.handla.stores.offers.OffersCache
import se.valsanix.handla.stores.setDebugFavoriteStoresOnboarding
import se.valsanix.handla.utils.debugsettings.login.OtherError
import se.valsanix.ids.theme.ThemeMode
import timber.log.Timber

/**
 * Asset file name read by getVerUsers; it is parsed as a JSON array of VerUser objects.
 */
private const val VER_USERS_FILE = "ver_users.json"

/**
 * Only configStorage comes through the constructor, and loadDebugSettings, started from init, uses
 * only configStorage; the other dependencies are lateinit fields, so reading one before injection
 * has run throws UninitializedPropertyAccessException.
 */
open class IcaDevSettingsViewModel @Inject constructor(
    private val configStorage: ConfigStorage,
) : ViewModel() {

    @Inject
    lateinit var offersCache: OffersCache

    @Inject
    @Named("AppPreferences")
    lateinit var appPrefs: SharedPreferences

    @Inject
    @Named("UserPreferences")
    lateinit var userPrefs: SharedPreferences

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var featureStorage: FeatureStorage

    @Inject
    lateinit var recipeCollectionsRepository: RecipeCollectionsRepository

    @Inject
    lateinit var recipesRepository: RecipeRepository

    /**
     * Set to true by the error callback of logout, and reset to false at the start of
     * updateEnvironment before another logout can run.
     */
    val errorLoggingOut = MutableStateFlow(false)

    /**
     * Stored environment index. Like the other states here it has a private setter, so only this
     * class's methods change it; toggleAutoLogin refuses auto login below 2, and loading keeps
     * auto login only at exactly 2.
     */
    var environment by mutableStateOf(0)
        private set

    var showUserDirectory by mutableStateOf(false)
        private set

    var shouldAutoLogin by mutableStateOf(false)
        private set

    var showDevSettingsPanel by mutableStateOf(false)
        private set

    var isInteractingWithCameraViewProperties by mutableStateOf(false)
        private set

    var pendingLogoutConfirmation by mutableStateOf(false)
        private set

    var pendingUploadLogConfirmation by mutableStateOf(false)
        private set

    var shouldShowStoreId by mutableStateOf(false)
        private set

    var showCookieBanner by mutableStateOf(false)
        private set

    /**
     * These defaults show only until loadDebugSettings replaces them with the stored values.
     */
    var limitInShoppingList by mutableStateOf(ShoppingList.MAX_ITEMS_LIMIT)
        private set

    var limitShoppingLists by mutableStateOf(500)
        private set

    var triggerLimitShoppingLists by mutableStateOf(500)
        private set

    var inactiveLimitShoppingLists by mutableStateOf(ShoppingListSettingsFragment.INACTIVE_LIST_LIMIT)
        private set

    var shouldEnableUpdateDeleteRecipeComments by mutableStateOf(false)
        private set

    var shouldSkipSmartRemindersWaitingWeek by mutableStateOf(false)
        private set

    var shouldEnableExtraBonusLevel by mutableStateOf(false)
        private set

    var shouldEnableMockedBonusData by mutableStateOf(false)
        private set

    var shouldProvokeFailstate by mutableStateOf(false)
        private set

    var bonusPoints by mutableStateOf(0)
        private set

    var shouldShowCateringCard by mutableStateOf(false)
        private set

    var forceEnableAiShoppingListFeature by mutableStateOf(false)
        private set

    var debugActualBarcodeScanArea by mutableStateOf(false)
        private set

    /**
     * The full list from the asset and the subset currently shown; searchQuery keeps the trimmed,
     * lowercased query, not the raw input.
     */
    val allVerUsers = MutableStateFlow<List<VerUser>>(emptyList())
    val searchResultsVerUsers = MutableStateFlow<List<VerUser>>(emptyList())
    val searchQuery = MutableStateFlow("")

    /**
     * Starts at A each time the view model is created and is not read back from featureStorage
     * here; only setStickyRecipeButtonsVariant changes it.
     */
    val selectedStickyButtonVariant = mutableStateOf(StickyRecipeButtonsVariant.A)

    /**
     * Both mock toggles start false on creation and are flipped by their methods, which write
     * appPrefs before updating this state.
     */
    val mockFavoriteStoreOnboarding = mutableStateOf(false)

    var hideSystemMessages by mutableStateOf(false)
        private set

    var hideAppReviewDialog by mutableStateOf(false)
        private set

    val mockCookieConsent = mutableStateOf(false)

    /**
     * Holds the type string of a login error; setLoginError saves it under LoginTriggerError, and
     * loading restores it.
     */
    var loginDebugError: String by mutableStateOf(OtherError.NoErrors.type)
        private set

    /**
     * WhileSubscribed(5000) keeps the upstream observation alive for five seconds after the last
     * collector leaves, so a brief recomposition or rotation does not restart it;
     * ThemeMode.default shows until the first value arrives.
     */
    val themeMode: StateFlow<ThemeMode> = configStorage
        .observe(Configuration.ThemeMode)
        .let(::ThemeModeFlow)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ThemeMode.default,
        )

    /**
     * Collects eagerly from creation, so the value is current before the panel subscribes;
     * setStampCardMockType only writes the ordinal, and the new selection reaches the UI through
     * this flow.
     */
    val selectedStampCardMockType: StateFlow<StampCardMockType> = configStorage
        .observe(Configuration.StampCardMockType)
        .toStampCardMockType()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = StampCardMockType.NONE,
        )

    init {
        // Loading runs in a launched coroutine, so the constructor returns before stored values
        // are applied, and the log line below does not wait for it.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadDebugSettings(this@IcaDevSettingsViewModel)
            }
        }
        Timber.d("HAPPY_REVIEW_ ViewModel init isDisabled: ${hideAppReviewDialog}")
    }

    fun onEvent(event: IcaDevSettingPanelEvent) {
        // Only the six events listed here are handled; any other event throws
        // IllegalArgumentException, so callers must not route other panel events here.
        when (event) {
            IcaDevSettingPanelEvent.OnLogoutUser ->
                pendingLogoutConfirmation = true
            IcaDevSettingPanelEvent.OnUploadLog ->
                pendingUploadLogConfirmation = true
            IcaDevSettingPanelEvent.OnDevSettingsClosed ->
                showDevSettingsPanel = false
            IcaDevSettingPanelEvent.OnUserDirClosed ->
                showUserDirectory = false
            IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick ->
                pendingLogoutConfirmation = false
            IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick ->
                pendingUploadLogConfirmation = false
            else -> throw IllegalArgumentException("Not implemented in IcaDevSettingsViewModel")
        }
    }

    fun clearOffersCache() {
        // Launched without a dispatcher, so clear runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            offersCache.clear()
        }
    }

    fun addRecipesToCollection(wantedNumberOfRecipes: Int) {
        // Runs on IO: searches with a fixed query, awaits the Rx result, keeps the ids of the
        // first wantedNumberOfRecipes hits and creates a collection named after that count, e.g. 5
        // gives a collection "5" with at most 5 ids. A negative count makes take throw.
        viewModelScope.launch(Dispatchers.IO) {
            val recipes = recipesRepository.searchRecipes(
                "Kyckling",
                emptyList(),
                RecipeSorting.RELEVANCE,
            ).await().recipes.take(wantedNumberOfRecipes).map { recipe -> recipe.id }
            recipeCollectionsRepository.createCollection(wantedNumberOfRecipes.toString(), recipes, false)
        }
    }

    fun setLoginError(errorType: String) {
        loginDebugError = errorType
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.LoginTriggerError, errorType)
        }
    }

    fun toggleDevSettingsPanel() {
        showDevSettingsPanel = !showDevSettingsPanel
    }

    fun toggleUserDirectory() {
        showUserDirectory = !showUserDirectory
    }

    fun toggleAutoLogin(enabled: Boolean) {
        // Below environment 2 the toggle is forced off and nothing is saved; otherwise the shown
        // state flips and the passed value is what gets stored.
        if (environment < 2) {
            shouldAutoLogin = false
            return
        }
        shouldAutoLogin = !shouldAutoLogin

        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ToggleAutoLogin, enabled)
        }
    }

    fun toggleThemeMode() {
        viewModelScope.launch {
            themeRepository.toggleTheme()
        }
    }

    fun toggleStoreIdVisibility(enabled: Boolean) {
        shouldShowStoreId = !shouldShowStoreId
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.StoreIdVisibility, enabled)
        }
    }

    /**
     * Same pattern as the setters below: the Compose state changes at once for the panel, then the
     * value is saved in a launched coroutine, so a read from configStorage right after this call
     * may still see the old value.
     */
    fun updateLimitInShoppingList(newValue: Int) {
        limitInShoppingList = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.MaxItemsInShoppingList, newValue)
        }
    }

    fun updateLimitShoppingLists(newValue: Int) {
        limitShoppingLists = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.MaxShoppingLists, newValue)
        }
    }

    fun updateTriggerLimitShoppingLists(newValue: Int) {
        triggerLimitShoppingLists = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.TriggerLimitShoppingLists, newValue)
        }
    }

    fun updateInactiveLimitShoppingLists(newValue: Int) {
        inactiveLimitShoppingLists = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.InactiveLimitShoppingLists, newValue)
        }
    }

    fun updateShouldSkipSmartRemindersWaitingWeek(newValue: Boolean) {
        shouldSkipSmartRemindersWaitingWeek = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldSkipSmartRemindersWaitingWeek, newValue)
        }
    }

    fun updateShouldEnableExtraBonusLevel(newValue: Boolean) {
        shouldEnableExtraBonusLevel = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldEnableExtraBonusLevel, newValue)
        }
    }

    fun updateShouldEnableMockedBonusData(newValue: Boolean) {
        shouldEnableMockedBonusData = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldEnableMockedBonusData, newValue)
        }
    }

    fun updateShouldProvokeBonusFailstate(newValue: Boolean) {
        shouldProvokeFailstate = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldProvokeFailState, newValue)
        }
    }

    fun updateBonusPoints(newValue: Float) {
        // The slider's Float is truncated toward zero, e.g. 149.9 becomes 149, and that Int is
        // what gets saved.
        bonusPoints = newValue.toInt()
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.BonusPoints, bonusPoints)
        }
    }

    fun resetConfettiAnimated() {
        viewModelScope.launch {
            // One editor collects a true flag per BonusAnimationView entry under
            // "confettiAnimation" plus the entry name, and a single apply commits them all.
            with(appPrefs.edit()) {
                for (view in BonusAnimationView.entries) {
                    putBoolean("confettiAnimation${view.name}", true)
                }
                apply()
            }
        }
    }

    fun resetExtraBonusLevelShownState() {
        viewModelScope.launch {
            // Unlike the confetti reset, each entry gets its own editor and apply call, keyed
            // "bonusExtraLevelInfoShown" plus the entry name.
            for (view in BonusAnimationView.entries) {
                appPrefs.edit().putString("bonusExtraLevelInfoShown${view.name}", "").apply()
            }
        }
    }

    fun toggleEnableDisableRecipeComments(newValue: Boolean) {
        shouldEnableUpdateDeleteRecipeComments = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldEnableUpdateDeleteRecipeComments, newValue)
        }
    }

    fun toggleShowCookieBanner(newValue: Boolean) {
        showCookieBanner = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShowCookieBanner, newValue)
        }
    }

    fun toggleShowCateringCard(newValue: Boolean) {
        shouldShowCateringCard = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.ShouldShowCateringCard, newValue)
        }
    }

    fun toggleDebugActualScanArea(newValue: Boolean) {
        debugActualBarcodeScanArea = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.DebugActualScanArea, newValue)
        }
    }

    fun toggleHideSystemMessages(newValue: Boolean) {
        hideSystemMessages = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.HideSystemMessages, newValue)
        }
    }

    fun toggleHideAppReviewDialog(newValue: Boolean) {
        Timber.d("HAPPY_REVIEW_ ToggleHide oldValue: $hideAppReviewDialog")
        hideAppReviewDialog = newValue
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.HideAppReviewDialog, newValue)
        }
    }

    fun resetShowMigratedCardInfo() {
        viewModelScope.launch {
            // Writes to user preferences, not to app preferences like the bonus resets.
            userPrefs.edit().putBoolean(AccountRepository.MIGRATED_CARD_INFO_BOX, false).apply()
        }
    }

    fun updateEnvironment(newValue: Int, context: Context) {
        // Clears a previous logout error before a possible new attempt.
        errorLoggingOut.value = false
        // Compared before environment is overwritten; picking the current environment again, e.g.
        // 1 to 1, saves it but does not log out.
        val shouldPerformLogout = newValue != environment
        environment = newValue
        viewModelScope.launch {
            // setEnvironment completes first, so logout starts only after the new environment is
            // stored.
            configStorage.setEnvironment(newValue)
            if (shouldPerformLogout) {
                logout(context)
            }
        }
    }

    fun resetHappyReviewPrompt() {
        viewModelScope.launch {
            configStorage.resetNeverShowPrompt()
        }
    }

    fun toggleShoppingListAiFeature(value: Boolean) {
        forceEnableAiShoppingListFeature = value
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.IsShoppingListAiLookupFeatureEnabled, value)
        }
    }

    fun logout(context: Context) {
        // Casts the application context to the app class to reach its accountRepository; any other
        // Application type makes the cast throw ClassCastException.
        val ctx = context.applicationContext as IcaApp
        // blockingFirst reads the login state synchronously before logout starts, so the check
        // reflects the state from before this call.
        val wasLoggedOut = LoginState.LoggedOut == ctx.accountRepository.loginState().blockingFirst()

        // Logout runs on an IO thread and is observed on the main thread, where the callbacks
        // restart the app or update errorLoggingOut.
        ctx.accountRepository
            .logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe(
                {
                    // Restarts to the launcher only when the state read above was LoggedOut.
                    if (wasLoggedOut) {
                        context.restartToLauncher()
                    }
                },
                {
                    errorLoggingOut.value = true
                },
            )
    }

    suspend fun getVerUsers(context: Context) {
        // Parses on IO; a null parse result becomes an empty list, and both lists are replaced, so
        // the shown results reset to all users whatever searchQuery holds. use closes the buffered
        // source, and with it the asset stream, even if parsing throws.
        withContext(Dispatchers.IO) {
            val moshi = getLocalMoshi()
            val verUserList = context.assets.open(VER_USERS_FILE)
            verUserList.source().buffer().use { icaUsers ->
                val users = moshi.adapter<List<VerUser>>(Types.newParameterizedType(List::class.java, VerUser::class.java))
                    .fromJson(icaUsers) ?: emptyList()
                allVerUsers.value = users
                searchResultsVerUsers.value = users
            }
        }
    }

    fun searchVerUsers(name: String) {
        // The query is normalised once and searchQuery keeps that form; e.g. "  AB " becomes "ab"
        // and matches a name such as "Cabin".
        val query = name.trim().lowercase()
        searchQuery.value = query

        // An empty query after trimming shows the full list; otherwise names match by
        // case-insensitive substring, and users with a null name never match.
        if (query.isEmpty()) {
            searchResultsVerUsers.value = allVerUsers.value
        } else {
            searchResultsVerUsers.value =
                allVerUsers.value.filter { user ->
                    user.name?.lowercase()?.contains(query) == true
                }
        }
    }

    /**
     * Builds a new Moshi on each call; KotlinJsonAdapterFactory adapts Kotlin classes by
     * reflection, which is how VerUser is built from JSON here.
     */
    private fun getLocalMoshi(): Moshi =
        Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    /**
     * The variant is the enum ordinal, so reordering StickyRecipeButtonsVariant changes which
     * variant a stored experiment points to.
     */
    fun setStickyRecipeButtonsVariant(stickyRecipeButtonsVariant: StickyRecipeButtonsVariant) {
        // State is set before persisting; e.g. choosing C stores variant 2 with the fixed
        // experiment id under the sticky recipe buttons key.
        selectedStickyButtonVariant.value = stickyRecipeButtonsVariant
        featureStorage.persist(
            Experiment(
                name = FeatureKey.STICKY_RECIPE_BUTTONS.key,
                id = 8,
                variant = stickyRecipeButtonsVariant.ordinal,
            ),
        )
    }

    fun mockFavoriteStoreOnboarding() {
        // The new value comes from the current state, is written to appPrefs first and only then
        // mirrored into state.
        val newValue = !mockFavoriteStoreOnboarding.value
        setDebugFavoriteStoresOnboarding(appPrefs, newValue)
        mockFavoriteStoreOnboarding.value = newValue
    }

    fun mockCookieConsent() {
        val newValue = !mockCookieConsent.value

        appPrefs.setMockCookieConsent(newValue)

        mockCookieConsent.value = newValue
    }

    fun setStampCardMockType(mockType: StampCardMockType) {
        // Stores only the ordinal, e.g. REWARD as 3, without touching any state here.
        viewModelScope.launch {
            configStorage.saveConfig(Configuration.StampCardMockType, mockType.ordinal)
        }
    }

    // Copies every stored debug configuration value into the view model, one after another.
    suspend fun loadDebugSettings(viewModel: IcaDevSettingsViewModel) {
        viewModel.environment = viewModel.configStorage.get(Configuration.EnvironmentConfig).toInt()
        // Relies on environment being set on the line above: auto login survives loading only when
        // stored as on and environment is exactly 2.
        viewModel.shouldAutoLogin = viewModel.configStorage.get(Configuration.ToggleAutoLogin) && viewModel.environment == 2
        viewModel.shouldShowStoreId = viewModel.configStorage.get(Configuration.StoreIdVisibility)
        viewModel.limitInShoppingList = viewModel.configStorage.get(Configuration.MaxItemsInShoppingList).toInt()
        viewModel.limitShoppingLists = viewModel.configStorage.get(Configuration.MaxShoppingLists).toInt()
        viewModel.triggerLimitShoppingLists = viewModel.configStorage.get(Configuration.TriggerLimitShoppingLists).toInt()
        viewModel.inactiveLimitShoppingLists = viewModel.configStorage.get(Configuration.InactiveLimitShoppingLists).toInt()
        viewModel.shouldSkipSmartRemindersWaitingWeek = viewModel.configStorage.get(Configuration.ShouldSkipSmartRemindersWaitingWeek)
        viewModel.shouldEnableUpdateDeleteRecipeComments = viewModel.configStorage.get(Configuration.ShouldEnableUpdateDeleteRecipeComments)
        viewModel.shouldEnableExtraBonusLevel = viewModel.configStorage.get(Configuration.ShouldEnableExtraBonusLevel)
        viewModel.shouldEnableMockedBonusData = viewModel.configStorage.get(Configuration.ShouldEnableMockedBonusData)
        viewModel.shouldProvokeFailstate = viewModel.configStorage.get(Configuration.ShouldProvokeFailState)
        viewModel.bonusPoints = viewModel.configStorage.get(Configuration.BonusPoints).toInt()
        viewModel.showCookieBanner = viewModel.configStorage.get(Configuration.ShowCookieBanner)
        viewModel.shouldShowCateringCard = viewModel.configStorage.get(Configuration.ShouldShowCateringCard)
        viewModel.forceEnableAiShoppingListFeature = viewModel.configStorage.get(Configuration.IsShoppingListAiLookupFeatureEnabled)
        viewModel.debugActualBarcodeScanArea = viewModel.configStorage.get(Configuration.DebugActualScanArea)
        viewModel.hideSystemMessages = viewModel.configStorage.get(Configuration.HideSystemMessages)
        viewModel.hideAppReviewDialog = viewModel.configStorage.get(Configuration.HideAppReviewDialog)
        viewModel.loginDebugError = viewModel.configStorage.get(Configuration.LoginTriggerError)
    }
}
