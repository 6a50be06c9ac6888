/*
 * Hosts the app's single content container and bottom navigation, and routes the launcher start,
 * splash completion, push events, deep links, widget and launcher shortcuts and calls from
 * fragments either to a fragment replaced into R.id.content_view or to an external web page.
 * Intent-driven flows meet in handleIntent, which tries push events first and then ACTION_VIEW
 * URIs through navigateToTarget; otherwise the flow continues to the splash screen, privacy
 * consent, favorite-store onboarding or the start page. Each navigation helper writes the private
 * currentFragmentTag, and onBackPressed reads it, so the tag chosen when navigating decides what
 * back does later. Work runs in three places: a MainScope cancelled in onDestroy, an injected
 * application scope used for store lookups, and a CompositeDisposable for Rx streams. onResume
 * re-checks forced logout and starts polling and services, and onPause stops them.
 */
package se.valsanix.handla

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.infobip.mobile.messaging.Installation
import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.infobip.mobile.messaging.mobileapi.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.AccountDestination
import se.valsanix.handla.accounts.account_v2.UserAccountFragment
import se.valsanix.handla.accounts.restartToLauncher
import se.valsanix.handla.accounts.ui.account.transactions.TransactionsFragment
import se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider
import se.valsanix.handla.analytics.UserPropertiesService
import se.valsanix.handla.analytics.logDigitalIdLauncherShortcut
import se.valsanix.handla.analytics.logPushNotificationEvent
import se.valsanix.handla.analytics.logPushNotificationWithScreen
import se.valsanix.handla.analytics.logQrCodeEvent
import se.valsanix.handla.analytics.logRecipeShortcut
import se.valsanix.handla.analytics.logShoppingListShortcut
import se.valsanix.handla.analytics.logShoppingListsShortcut
import se.valsanix.handla.analytics.logStoreLauncherShortcut
import se.valsanix.handla.analytics.logStoresLauncherShortcut
import se.valsanix.handla.analytics.logTrackingEvent
import se.valsanix.handla.appconfiguration.FeatureConfigApi
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.databinding.ActivityMainBinding
import se.valsanix.handla.deeplink.UrlParser
import se.valsanix.handla.extensions.checkNotificationPermission
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.extensions.setInsetListener
import se.valsanix.handla.extensions.setStatusBarColor
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.extensions.showNegativeSnackBarWithHeader
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.happyreview.HappyReviewDialog
import se.valsanix.handla.happyreview.HappyReviewManager
import se.valsanix.handla.happyreview.HappyReviewViewModel
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.loyalty.LoyaltySummaryActivity
import se.valsanix.handla.mss.callback.navigateToExternalScreenType
import se.valsanix.handla.onboarding.WhatsNewActivity
import se.valsanix.handla.onboarding.WhatsNewRepository
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.privacy.ui.PrivacyConsentActivity
import se.valsanix.handla.push.PushEvent
import se.valsanix.handla.push.PushEventKey
import se.valsanix.handla.recipes.RecipeDetailFragment
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.shoppinglists.ShoppingListEditFragment
import se.valsanix.handla.shoppinglists.ShoppingListIntentData
import se.valsanix.handla.shoppinglists.ShoppingListsFragment
import se.valsanix.handla.shoppinglists.ShoppingListsMainFragment
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shortcuts.LauncherShortcuts
import se.valsanix.handla.splashscreen.SplashFragment
import se.valsanix.handla.stores.FavoriteStoresOnboardingFragment
import se.valsanix.handla.stores.FavoriteStoresOnboardingViewModel
import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.StoresFeedFragment
import se.valsanix.handla.stores.aboutstore.AboutStoreFragment
import se.valsanix.handla.stores.findstores.FindStoresScreenFragment
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.DiscountDetailBottomSheet
import se.valsanix.handla.stores.offers.OfferDetailBottomSheet
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.urgent.UrgentMessages
import se.valsanix.handla.di.ApplicationScope
import se.valsanix.handla.urgent.UrgentViewModel
import se.valsanix.handla.user.UserPersistedPreferences
import se.valsanix.handla.utils.push.parseExpressPushEvent
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.ui.external.activetrip.ActiveTripCardViewModel
import se.valsanix.mss.ui.lazyViewModelActivityScope
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
@Suppress("TooManyFunctions", "LargeClass")
class MainActivity :
    Hilt_MainActivity(),
    HappyReviewDialog.DismissListener {

    @Inject
    lateinit var shoppingListRepository: ShoppingListRepository

    @Inject
    lateinit var storesRepository: StoresRepository

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var offersRepository: OffersRepository

    /**
     * Tag of the screen most recently navigated to, used only to choose a branch in onBackPressed.
     * It is null until the first navigation, and in that state back falls through to the
     * fragment-based branch.
     */
    private var currentFragmentTag: String? = null

    @Inject
    lateinit var userPersistedPreferences: UserPersistedPreferences

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    @Named("AppPreferences")
    lateinit var appPreferences: SharedPreferences

    /**
     * Assigned in onCreate and used by openPrivacyConsentActivityForResult; because it is
     * lateinit, reaching that method before onCreate would throw.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var activityMainBinding: ActivityMainBinding

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var forceLogoutManager: ForceLogoutManager

    @Inject
    lateinit var happyReviewManager: HappyReviewManager

    @Inject
    lateinit var whatsNewRepository: WhatsNewRepository

    @Inject
    lateinit var featureConfigApi: FeatureConfigApi

    @Inject
    lateinit var featureStorage: FeatureStorage

    @Inject
    lateinit var messageCenterColorHolder: MessageCenterColorHolder

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failing child does not
     * cancel the others. onDestroy cancels it, so delayed dialogs, navigations and activity starts
     * launched here do not run after the activity is gone.
     */
    private val activityScope = MainScope() + CoroutineName("MainActivity")

    companion object {
        /** The MainActivity a context belongs to (through its ContextWrappers), or null. */
        @JvmName("getMainActivityOf")
        fun getMainActivity(context: Context?): MainActivity? {
            // Follows each wrapper's baseContext until it finds this activity. For example, a
            // ContextThemeWrapper around the activity yields the activity on the second pass. A
            // null input, or a chain that ends at a base that is not a ContextWrapper, returns
            // null.
            var current = context
            while (current is android.content.ContextWrapper) {
                if (current is MainActivity) return current
                current = current.baseContext
            }
            return null
        }

        const val EXTRAS_MSS_NAVIGATION_TYPE = "MssNavigationType"
        // Marks screens reached through deep links or the digital-id shortcut; onBackPressed sends
        // back from them to the start page.
        const val DEEP_LINK_TAG = "DeepLink"
        // Tag given to the store screen opened from an express push; pressing back from it calls
        // navigateToStartPage.
        const val NAVIGATE_TO_START = "NavigateToStart"

        // Saved-state key holding whether the bottom navigation was visible.
        const val BOTTOM_NAVIGATION_VISIBLE = "BottomNavigationVisible"
        // Intent extra key under which a ShoppingListIntentData is read in handleShoppingListData.
        const val SHOPPING_LIST_FRAG = "shoppinglistfrag"

        // Recursive form of the lookup above. An Activity is itself a ContextWrapper, so the
        // MainActivity case must be checked before the ContextWrapper case.
        fun Context.getMainActivity(): MainActivity? = when (this) {
            is MainActivity -> this
            is ContextWrapper -> baseContext.getMainActivity()
            else -> null
        }
    }

    private val viewModel: MainViewModel by viewModels()

    internal val urgentViewModel by viewModels<UrgentViewModel>()

    internal val mssActiveTripCardViewModel: ActiveTripCardViewModel by lazyViewModelActivityScope()

    private val happyReviewViewModel by viewModels<HappyReviewViewModel>()

    private val favoriteStoresOnboardingViewModel by viewModels<FavoriteStoresOnboardingViewModel>()

    /**
     * Holds the Rx subscriptions from handleShoppingListData and fetchConfig; onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The delayed start of the user-properties service, kept so onPause can cancel it.
     */
    private var userPropertiesJob: Job? = null

    /**
     * Created as a field initializer because registerForActivityResult must run before the
     * activity is STARTED. The result is ignored; what stops repeated prompts is the preference
     * set just before launch in onCreate.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { _ ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The core splash screen must be installed before super.onCreate. Hilt injection also
        // happens inside super.onCreate, so the code below may use the injected fields.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.surface_elevated_default)
        // When the activity is reopened from recents, the old intent is swapped for an empty one.
        // Its extras and ACTION_VIEW data (shopping list extra, external screen type, push event)
        // are therefore not processed a second time.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            intent = Intent()
        }
        // Devices whose resources set portrait_only are locked to portrait; navigateTo restores
        // portrait if a screen switched to user landscape.
        if (resources.getBoolean(R.bool.portrait_only)) {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Registered here, before STARTED, to receive the privacy consent result. RESULT_OK starts
        // collection validation. The start flow continues unless the returned data marks that
        // consent was opened from app settings; a result with no data Intent counts as not opened
        // from settings.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            val needsRedirect = result.data?.getBooleanExtra(PrivacyConsentActivity.EXTRA_OPENED_FROM_APP_SETTINGS, false) ?: false
            if (result.resultCode == Activity.RESULT_OK) {
                validateCollectionInBackground()
            }
            if (!needsRedirect) {
                showFavoriteStoresOnboardingOrStartPage()
            }
        }

        // Binds the layout and exposes the view model to it; activityMainBinding must be set
        // before any helper below touches the binding.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        activityMainBinding.viewModel = viewModel

        // The account tab shows the customer's name, and the fixed "Konto" label when no customer
        // info is stored.
        val name = accountRepository.getCustomerInfo()?.name ?: "Konto"
        setBottomNavigation(name)

        setupBackHandler()

        // A requested external screen is opened directly and handleLoggedOutOrNews is skipped, so
        // on this path neither the login check nor the splash screen runs.
        val navigateToExternalScreenType = intent.navigateToExternalScreenType()
        if (navigateToExternalScreenType != null) {
            when (navigateToExternalScreenType) {
                is NavigateToExternalScreenType.AllMssStoresScreen ->
                    navigateTo(FindStoresScreenFragment.newInstance(true, true), FindStoresScreenFragment.TAG)

                is NavigateToExternalScreenType.StoreScreen ->
                    navigateTo(
                        StoreFragment.newInstance(
                            navigateToExternalScreenType.storeId,
                            true,
                        ),
                        StoreFragment.TAG,
                    )

                // This branch uses the class's toString() as the fragment tag.
                NavigateToExternalScreenType.TransactionHistoryScreen ->
                    navigateTo(TransactionsFragment.newInstance(true), TransactionsFragment::class.toString())
            }
        } else {
            // A normal start checks login and, on a first creation, shows the splash screen.
            handleLoggedOutOrNews(savedInstanceState)
        }

        // Each URL emitted by the urgent view model is wrapped in an ACTION_VIEW intent and sent
        // through handleIntent. A null URL produces an intent with no data, so handleIntent
        // returns false and nothing happens. Collection ends when lifecycleScope is cancelled on
        // destroy.
        lifecycleScope.launch {
            urgentViewModel.urlListener.collect { url ->
                handleIntent(
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = url?.toUri()
                    },
                )
            }
        }

        // Refreshes the widget and the launcher shortcuts on each creation.
        setupWidgetsNShortcuts()

        handleShoppingListData()

        setupMssActiveTripCard()

        // Schedules background work at most once per process; see setupSyncs.
        setupSyncs()

        fetchConfig()

        // Feeds the Play update status into the happy-review setup.
        isUsingLatestAppVersion()

        // Permission is checked now and again after 5000 ms. The prompt appears only if the
        // permission is still missing and it has never been shown; the flag is stored before
        // launching, so it is asked at most once.
        if (!checkNotificationPermission()) {
            activityScope.launch {
                delay(5000L)
                if (!checkNotificationPermission() && !userPersistedPreferences.notificationPermissionPrompted) {
                    userPersistedPreferences.notificationPermissionPrompted = true
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // The debug settings panel fades in and out with the urgent view model's
        // showDevSettingsPanel state.
        activityMainBinding.debugSettingsPanel.setContent {
            AnimatedVisibility(
                visible = urgentViewModel.showDevSettingsPanel,
                modifier = Modifier
                    .navigationBarsPadding(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                with(ThemeContent(this@MainActivity)) { Content() }
            }
        }
    }

    /**
     * Asks Play for update info. The app counts as latest only when the state is
     * UPDATE_NOT_AVAILABLE; an available or in-progress update counts as not latest. Only a
     * success listener is attached, so happyReviewManager.setup is not called if the task fails.
     */
    private fun isUsingLatestAppVersion() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val isLatestVersion = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE
            happyReviewManager.setup(isLatestVersion)
        }
    }

    private fun setBottomNavigation(name: String) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.navigation_view)
        // The menu is cleared before inflating so that repeated calls do not add the same items
        // twice.
        bottomNavigationView.menu.clear()
        bottomNavigationView.inflateMenu(R.menu.navigation)

        val accountMenuItem = bottomNavigationView.menu.findItem(R.id.nav_account)
        accountMenuItem.title = name

        // The debug settings item from the menu resource is always removed here.
        bottomNavigationView.menu.removeItem(R.id.nav_debug_settings)
    }

    /**
     * A logged-out user is sent back to the launcher. When logged in, the splash flow starts only
     * on a first creation; after recreation the fragment manager restores the previous screen.
     */
    private fun handleLoggedOutOrNews(savedInstanceState: Bundle?) {
        if (!accountRepository.isLoggedIn()) {
            restartToLauncher()
        } else {
            if (savedInstanceState == null) {
                showScreen()
            }
        }
    }

    private fun setupWidgetsNShortcuts() {
        // Enables external links, refreshes the digital id widget and turns on the default
        // launcher shortcuts.
        ExternalLinks.enable(this)
        DigitalIdAppWidgetProvider.refresh(this)
        LauncherShortcuts.enableDefault(this)
    }

    private fun handleShoppingListData() {
        // The first shopping list, or null when there are none, becomes the active-list launcher
        // shortcut each time the list stream emits.
        shoppingListRepository
            .shoppingLists
            .subscribe { shoppingLists ->
                LauncherShortcuts.setActiveShoppinglist(shoppingLists.firstOrNull(), applicationContext)
            }.addTo(disposables)

        // The first favorite store, or null, becomes the favorite-store shortcut; stream errors
        // are logged at warning level.
        storesRepository
            .loadFavoriteStores()
            // The preference stream fails when a logout clears the preferences (a null key since Android 11).
            .subscribe({ stores ->
                LauncherShortcuts.setFavouriteStore(stores.firstOrNull(), applicationContext)
            }, Timber::w).addTo(disposables)

        // An intent carrying ShoppingListIntentData opens that list's details screen with its
        // sorting store, added to the back stack.
        val shoppingListIntentData = intent.getParcelableExtra<ShoppingListIntentData>(SHOPPING_LIST_FRAG)
        shoppingListIntentData?.let {
            navigateTo(
                ShoppingListDetailsFragment.newInstance(
                    shoppingListIntentData.listId,
                    shoppingListIntentData.sortingStore,
                    null,
                ),
                ShoppingListDetailsFragment.TAG,
            )
        }
    }

    private fun setupBackHandler() {
        // Runs after every back stack change. Top-level screens show the bottom navigation; all
        // other screens hide it and make the toolbar's up arrow call onBackPressed.
        supportFragmentManager.addOnBackStackChangedListener {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.content_view)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            // The early return leaves the toolbar listener untouched for top-level screens.
            if (currentFragment is TopLevelView) {
                setNavigationViewVisibility(true)
                return@addOnBackStackChangedListener
            }

            setNavigationViewVisibility(false)
            toolbar?.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Features are fetched on the io scheduler and stored on the main thread. On error only a log
     * is written, so this call leaves stored features unchanged.
     */
    private fun fetchConfig() {
        featureConfigApi.getFeatures()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    featureStorage.storeFeatures(it)
                    Timber.d("FEATURES_ Successfully fetched config")
                },
                {
                    Timber.e(it, "FEATURES_ Error fetching config")
                },
            ).addTo(disposables)
    }

    /**
     * The active trip card is a Compose view; its content receives both the view itself and this
     * activity.
     */
    private fun setupMssActiveTripCard() {
        activityMainBinding.mssActiveTripCard.apply {
            val composeView = this
            setContent {
                ActiveTripCardContent(composeView, this@MainActivity).Content()
            }
        }
    }

    private fun setupSyncs() {
        // The flag lives on the application class, so periodic and initial work are queued once
        // per process however many times this activity is created.
        if (!IcaApp.hasInitializedSyncs) {
            IcaApp.hasInitializedSyncs = true
            WorkScheduler.enqueuePeriodicWork(applicationContext)
            WorkScheduler.enqueueInitialWork(applicationContext)
        }
    }

    /**
     * From API 30 (R) the root view's inset listener is turned on or off. Older versions switch
     * the window's soft input mode instead: enabled gives ADJUST_RESIZE and disabled gives
     * ADJUST_PAN.
     */
    fun setInsetListener(enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activityMainBinding.root.setInsetListener(enable)
        } else {
            if (enable) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    /**
     * The snackbar is posted on snackBarLayout after delayDuration ms; for example 500 shows it
     * half a second later. If that view is missing, nothing is shown and onClickListener is never
     * attached.
     */
    fun showPositiveSnackBar(
        message: String,
        actionText: String? = null,
        delayDuration: Long = 0L,
        onClickListener: View.OnClickListener? = null,
    ) {
        findViewById<View>(R.id.snackBarLayout)?.let { view ->
            view.postDelayed({
                view.showPositiveSnackBar(activityMainBinding.root.context, message, actionText, onClickListener = onClickListener)
            }, delayDuration)
        }
    }

    /**
     * Same delayed posting as the positive snackbar, using a title and a subtitle.
     */
    fun showNegativeSnackBarWithHeader(
        title: String,
        subTitle: String,
        delayDuration: Long = 0L,
    ) {
        findViewById<View>(R.id.snackBarLayout)?.let { view ->
            view.postDelayed({
                view.showNegativeSnackBarWithHeader(this, title, subTitle)
            }, delayDuration)
        }
    }

    /**
     * The bottom navigation is hidden when the saved flag is false. A missing key also reads as
     * false, so it hides the navigation as well.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (!savedInstanceState.getBoolean(BOTTOM_NAVIGATION_VISIBLE)) {
            findViewById<BottomNavigationView>(R.id.navigation_view).visibility = View.GONE
        }
    }

    /**
     * Saves whether the bottom navigation is visible; onRestoreInstanceState reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            BOTTOM_NAVIGATION_VISIBLE,
            findViewById<BottomNavigationView>(R.id.navigation_view).visibility == View.VISIBLE,
        )
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that case is
     * mapped to false.
     */
    fun isAppInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun onResume() {
        super.onResume()
        // Fetches the push messaging installation and only logs its fields.
        MobileMessaging.getInstance(this).fetchInstallation(object : MobileMessaging.ResultListener<Installation>() {
            override fun onResult(result: Result<Installation, MobileMessagingError>?) {
                val installation = result?.data
                Timber.d("InfoBip_ Installation fetched")
                Timber.d(
                    "InfoBip_ token present: ${installation?.pushServiceToken != null}",
                )
                Timber.d(
                    "InfoBip_ serviceTyp: ${installation?.pushServiceType}",
                )
                Timber.d(
                    "InfoBip_ applicationId: ${installation?.applicationUserId}",
                )
                Timber.d(
                    "InfoBip_ pushRegistrationId: ${installation?.pushRegistrationId}",
                )
                activityScope.launch {
                }
                Timber.d("InfoBip_ onResult end")
            }
        })

        // The logout service is started unless its static isRunning flag is set. startService can
        // throw, for example when the app is not in the foreground, and the failure is only
        // logged.
        if (!LogoutService.isRunning) {
            try {
                startService(Intent(this, LogoutService::class.java))
            } catch (e: Exception) {
                Timber.e("Failed to start service" + e.message)
            }
        }

        // A pending forced logout is awaited until it completes. The early return then skips
        // polling and the user-properties service for this resume.
        if (forceLogoutManager.shouldForceLogout(this)) {
            accountRepository.forceLogout(false)
                .subscribeOn(Schedulers.io())
                .blockingAwait()
            return
        }

        urgentViewModel.startLoggedInPolling()

        // The service starts 300 ms after resume. onPause cancels the job, so a resume shorter
        // than that never starts it; an IllegalStateException from startService is logged.
        userPropertiesJob = activityScope.launch {
            delay(300)
            try {
                startService(Intent(this@MainActivity, UserPropertiesService::class.java))
            } catch (e: IllegalStateException) {
                Timber.w(e)
            }
        }
    }

    /**
     * Undoes onResume: cancels the pending service start and stops urgent-message polling.
     */
    override fun onPause() {
        super.onPause()
        userPropertiesJob?.cancel()
        urgentViewModel.stopLoggedInJob()
    }

    override fun onRestart() {
        super.onRestart()
        // The login state is re-checked when coming back from the stopped state, since the user
        // may have logged out elsewhere.
        if (!accountRepository.isLoggedIn()) {
            restartToLauncher()
        }
    }

    /**
     * setIntent is not called here, so getIntent still returns the launch intent. An intent that
     * handleIntent does not handle falls back to showScreen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isHandled = handleIntent(intent)

        if (!isHandled) {
            showScreen()
        }
    }

    /**
     * With no fragment in the container, the splash screen is shown and urgent messages are not
     * set up yet; navigateToStartPage sets them up later. With a fragment present, only the urgent
     * messages are composed, as the first accessibility traversal group.
     */
    private fun showScreen() {
        if (supportFragmentManager.findFragmentById(R.id.content_view) == null) {
            navigateToSplashScreen()
            return
        }
        activityMainBinding.urgentMessagesCompose.setContent {
            UrgentMessages(
                Modifier.semantics {
                    isTraversalGroup = true
                    traversalIndex = 0f
                },
                urgentViewModel,
            )
        }
    }

    /**
     * The splash screen replaces the container without a back stack entry. Its tag lets
     * onSplashFinished find and remove it, and while it is current, back finishes the activity.
     */
    private fun navigateToSplashScreen() {
        currentFragmentTag = SplashFragment.TAG
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_view, SplashFragment(), SplashFragment.TAG)
            .commit()
    }

    /**
     * Push events are tried first, with the intent's data string as the push payload. Only after
     * that does a plain ACTION_VIEW URI count. Deep links from intents use addToBackstack = false,
     * so branches that open a web page also finish the task. Any other intent returns false.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        val pushData = intent?.getStringExtra("pushEvent")
        return when {
            handlePushEvent(pushData, intent?.dataString) -> true

            intent?.data != null && Intent.ACTION_VIEW == intent.action -> {
                setNavigationViewVisibility(false)
                intent.dataString?.let { navigateToTarget(it, false) }

                true
            }

            else -> false
        }
    }

    /**
     * A recognized key returns true even when data is null, so the intent counts as handled and no
     * fallback screen is shown. An unknown or missing key returns false.
     */
    private fun handlePushEvent(
        eventType: String?,
        data: String?,
    ): Boolean {
        if (eventType == null) return false

        return when (eventType) {
            PushEventKey.EXPRESS_PUSH.value -> {
                if (data != null) handleExpressPushEvent(parseExpressPushEvent(data))
                true
            }

            PushEventKey.STAMP_CARD_PUSH.value -> {
                if (data != null) handleStampCardPushEvent(data)
                true
            }

            PushEventKey.STAMP_CARD_GIFT_PUSH.value -> {
                if (data != null) handleStampCardGiftPushEvent(data)
                true
            }

            PushEventKey.BONUS_PUSH.value -> {
                handleBonusPushEvent()
                true
            }

            PushEventKey.DISCOUNT_PUSH.value -> {
                if (data != null) handleDiscountPush(data)
                true
            }

            else -> false
        }
    }

    /**
     * The whole URL is lowercased before reading accountnumber, and a trailing slash is removed;
     * for example "...?AccountNumber=1234/" gives 1234. The store lookup runs in the application
     * scope and only the navigation hops to activityScope. An unknown store opens the URL, and a
     * missing or non-numeric number opens the fixed stamp page; both then finish the task.
     */
    private fun handleStampCardGiftPushEvent(url: String) {
        val lowerCaseURL = url.lowercase()
        val accountnumber = lowerCaseURL.toUri().getQueryParameter("accountnumber")
        val accountnumberLong = accountnumber?.removeSuffix("/")?.toLongOrNull()

        if (accountnumberLong != null) {
            applicationScope.launch {
                val store = storesRepository.loadStoreByAccountNumber(accountnumberLong.toString())
                if (store == null) {
                    openWebPage(url)
                    finishAffinity()
                } else {
                    activityScope.launch {
                        navigateTo(StoreFragment.newInstance(store.id), StoreFragment.TAG)
                    }
                }
            }
        } else {
            openWebPage("https://www.grocer.example/appar-och-tjanster/samla-stamplar")
            finishAffinity()
        }
    }

    private fun handleStampCardPushEvent(url: String) {
        // Path segments and the account number are both parsed after the "butiker/" part of the
        // URL.
        val segments = UrlParser.parseSegments("butiker/", url)
        val accountnumberLong = UrlParser.parseAccountNumber("butiker/", url)
        // Triggers come from remote config separated by ";", so "a;b" gives ["a", "b"]. The first
        // trigger found in the segments, with an account number present, starts a store lookup and
        // returns. Without a match, the URL opens in the browser and the task finishes.
        val deeplinkTriggers = remoteConfig.getString("deep_link_url_triggers")
        val deepLinkTriggers = deeplinkTriggers.split(";")
        for (trigger in deepLinkTriggers) {
            if (segments.contains(trigger) && accountnumberLong != null) {
                applicationScope.launch {
                    val store = storesRepository.loadStoreByAccountNumber(accountnumberLong.toString())
                    if (store == null) {
                        openWebPage(url)
                        finishAffinity()
                    } else {
                        activityScope.launch {
                            navigateTo(StoreFragment.newInstance(store.id), StoreFragment.TAG)
                        }
                    }
                }
                return
            }
        }
        openWebPage(url)
        finishAffinity()
    }

    /**
     * Uses the same lookup pattern, with the account number parsed after "erbjudanden/". An
     * unknown store or a missing number opens the URL and finishes the task.
     */
    private fun handleDiscountPush(url: String) {
        val accountnumberLong = UrlParser.parseAccountNumber("erbjudanden/", url)
        if (accountnumberLong != null) {
            applicationScope.launch {
                val store = storesRepository.loadStoreByAccountNumber(accountnumberLong.toString())
                if (store == null) {
                    openWebPage(url)
                    finishAffinity()
                } else {
                    activityScope.launch {
                        navigateTo(StoreFragment.newInstance(store.id), StoreFragment.TAG)
                    }
                }
            }
        } else {
            openWebPage(url)
            finishAffinity()
        }
    }

    private fun handleBonusPushEvent() {
        // The bonus page replaces the content without a back stack entry, and its tag makes back
        // use the default activity behaviour.
        navigateTo(UserAccountFragment.newInstance(AccountDestination.BONUS_HOME), UserAccountFragment.TAG, addToBackstack = false)
        currentFragmentTag = UserAccountFragment.TAG
        logPushNotificationWithScreen("poäng och bonus", "Nära nästa bonusnivå")
    }

    /**
     * An express push resolves the store from its account number on the main scope and opens it
     * with the given offer under NAVIGATE_TO_START, so back leads to the start page. If no store
     * is found, nothing is shown. A fallback event opens its URL and finishes the task.
     */
    private fun handleExpressPushEvent(event: PushEvent) {
        when (event) {
            is PushEvent.ExpressPushEvent -> {
                val storeAccountNumber = event.storeId.toString()
                val offerId = event.expressOrderId.toString()
                activityScope.launch {
                    val store = storesRepository.loadStoreAccountNumberSuspend(storeAccountNumber)
                    store?.let {
                        navigateTo(
                            StoreFragment.newInstanceWithOffer(it.id, offerId),
                            NAVIGATE_TO_START,
                            addToBackstack = false,
                        )
                    }
                }
            }

            is PushEvent.Fallback -> {
                openWebPage(event.url)
                finishAffinity()
            }
        }
    }

    /**
     * Urgent messages are composed again each time the start page is shown, and the stores tab is
     * selected. Every call then also schedules either the loyalty summary or the what's-new
     * screen, including calls made from back presses.
     */
    fun navigateToStartPage(shouldOpenDigitalId: Boolean = false) {
        activityMainBinding.urgentMessagesCompose.setContent {
            UrgentMessages(
                Modifier.semantics {
                    isTraversalGroup = true
                    traversalIndex = 0f
                },
                urgentViewModel,
            )
        }
        navigateTo(R.id.nav_stores, shouldOpenDigitalId = shouldOpenDigitalId)
        if (featureStorage.shouldShowLoyaltySummary2025()) {
            showLoyaltySummary()
        } else {
            showWhatsNew()
        }
    }

    /**
     * Subscriptions and coroutines are stopped before super.onDestroy so their callbacks do not
     * touch a destroyed activity.
     */
    override fun onDestroy() {
        disposables.clear()
        activityScope.coroutineContext.cancel()
        super.onDestroy()
    }

    /**
     * Unlike setNavigationViewVisibility, this uses the view extensions and applies the change
     * even when the visibility is already the requested one.
     */
    fun toggleNavBarVisibility(show: Boolean) {
        with(activityMainBinding.navigationView) {
            when {
                show -> setVisible()
                else -> setGone()
            }
        }
    }

    /**
     * Opens consent through resultLauncher; the callback registered in onCreate handles the
     * result.
     */
    fun openPrivacyConsentActivityForResult(
        isAllowedToExit: Boolean,
        showAll: Boolean = false,
    ) {
        val intent = PrivacyConsentActivity.newIntent(this, isAllowedToExit, showAll)
        resultLauncher.launch(intent)
    }

    /**
     * Back is decided first by currentFragmentTag, then by the fragment shown in the container.
     */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            // The account screen keeps the default behaviour and pops the back stack.
            currentFragmentTag == UserAccountFragment.TAG -> {
                super.onBackPressed()
            }

            currentFragmentTag == SplashFragment.TAG -> {
                finish()
            }

            // The express-push store screen goes back to the start page rather than popping.
            currentFragmentTag == NAVIGATE_TO_START -> {
                navigateToStartPage(false)
            }

            // For a deep-linked screen, the start page is shown when at most one back stack entry
            // exists or the last added fragment is not a recipe detail. For example, a recipe
            // detail on top of two entries falls through to the fragment branch below.
            currentFragmentTag == DEEP_LINK_TAG &&
                (
                    supportFragmentManager.backStackEntryCount <= 1 ||
                        supportFragmentManager.fragments.lastOrNull()?.tag != RecipeDetailFragment.TAG
                    ) -> {
                navigateToStartPage(false)
            }

            else -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.content_view)
                when {
                    // A fragment that handles back itself and returns true ends the handling here.
                    fragment is BackPressedListener && fragment.onBackPressed() -> return
                    fragment is BackPressedListener -> {
                        // When the fragment declined, a deeper stack is popped one step. At the
                        // root, the stores feed finishes the activity and any other screen goes to
                        // the start page.
                        if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack()
                        else if (fragment is TopLevelView) {
                            if (currentFragmentTag == StoresFeedFragment.TAG) finish()
                            else navigateToStartPage(false)
                        } else {
                            navigateToStartPage(false)
                        }
                    }

                    // A top-level screen without its own listener follows the same rule: the
                    // stores feed finishes, any other screen returns to the start page.
                    fragment is TopLevelView -> {
                        if (currentFragmentTag == StoresFeedFragment.TAG) finish()
                        else navigateToStartPage(false)
                    }

                    else -> super.onBackPressed()
                }
            }
        }
    }

    /**
     * True when leaving any of the four shopping-list screens; navigateTo then schedules the
     * review prompt.
     */
    private fun isNavigatingFromShoppingList(fragment: Fragment?): Boolean = fragment is ShoppingListsMainFragment ||
        fragment is ShoppingListsFragment ||
        fragment is ShoppingListDetailsFragment ||
        fragment is ShoppingListEditFragment

    /**
     * Tab navigation: the target is picked from a menu id, the tag is set to match, and the
     * fragment replaces the content without a back stack entry. Any id not handled below throws
     * IllegalArgumentException.
     */
    @Suppress("TooGenericExceptionCaught")
    fun navigateTo(
        navigationId: Int,
        offlineId: UUID? = null,
        pagePosition: Int? = null,
        shouldOpenDigitalId: Boolean = false,
    ) {
        // A screen that switched to user landscape is returned to portrait on devices marked
        // portrait_only.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE &&
            resources?.getBoolean(R.bool.portrait_only) == true
        ) {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.content_view)
        val isNavigatingFromShoppingList = isNavigatingFromShoppingList(currentFragment)

        // Leaving a shopping list schedules the happy-review prompt 2000 ms later on
        // activityScope; showPrompt decides whether it appears.
        if (isNavigatingFromShoppingList) {
            activityScope.launch {
                delay(2000L)
                openHappyReviewBottomSheet()
            }
        }

        val navigateToFragment = when (navigationId) {
            R.id.nav_account -> {
                currentFragmentTag = UserAccountFragment.TAG
                UserAccountFragment.newInstance()
            }

            R.id.nav_recipe -> {
                currentFragmentTag = RecipesMainFragment.TAG
                RecipesMainFragment.newInstance()
            }

            R.id.nav_shopping_list -> {
                currentFragmentTag = ShoppingListsMainFragment.TAG

                // An offline list id is used only when no page position is given; otherwise the
                // position, possibly null, is passed on.
                if (offlineId != null && pagePosition == null) {
                    ShoppingListsMainFragment.newInstance(offlineId)
                } else {
                    ShoppingListsMainFragment.newInstance(pagePosition)
                }
            }

            R.id.nav_stores -> {
                // Opening the digital id tags the feed DEEP_LINK_TAG, so back from it goes through
                // the deep-link rule rather than finishing.
                currentFragmentTag = if (shouldOpenDigitalId) DEEP_LINK_TAG else StoresFeedFragment.TAG
                StoresFeedFragment.newInstance(shouldOpenDigitalId)
            }

            else -> throw IllegalArgumentException("Illegal navigation id!")
        }

        // Committing after the state is saved would throw, so the activity finishes instead.
        // currentFragmentTag has already been set at this point.
        if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
            finish()
            return
        }

        // Choosing the current tab again scrolls it to the top instead of rebuilding it, for
        // example tapping stores while the feed is shown. shouldOpenDigitalId always forces a new
        // fragment.
        if (currentFragment?.tag != currentFragmentTag || shouldOpenDigitalId) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_view, navigateToFragment, currentFragmentTag)
                .commit()
            // The bottom navigation item is checked to match a tab opened from code.
            activityMainBinding.navigationView.menu.findItem(navigationId)?.isChecked = true
        } else {
            if (currentFragment is ScrollToTop) currentFragment.scrollToTop()
        }
    }

    fun setNavigationViewVisibility(visible: Boolean) {
        if ((activityMainBinding.navigationView.visibility == View.VISIBLE) != visible) {
            activityMainBinding.navigationView.visibility =
                if (visible.not()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Replaces the content with the given fragment and, by default, adds a back stack entry named
     * after the tag; afterwards currentFragmentTag equals the tag.
     */
    fun navigateTo(
        fragment: Fragment,
        tag: String,
        vararg sharedElements: Pair<View, String>,
        addToBackstack: Boolean = true,
    ) {
        // This state check comes before any transaction is built, so nothing is committed once
        // state is saved; the activity finishes instead.
        if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE &&
            resources?.getBoolean(R.bool.portrait_only) == true
        ) {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        val transaction =
            supportFragmentManager
                .beginTransaction()
        // Each (view, name) pair becomes a shared-element transition on this transaction.
        sharedElements.forEach {
            transaction.addSharedElement(it.first, it.second)
        }

        transaction
            .replace(R.id.content_view, fragment, tag)
            .also {
                if (addToBackstack) {
                    it.addToBackStack(tag)
                }
            }
            .commit()
        // The tag is recorded only after commit has been called, and onBackPressed then branches
        // on it.
        currentFragmentTag = tag
    }

    /**
     * Slides the new fragment in from the left and slides it out to the right when popped, with no
     * exit or pop-enter animation. The entry is always added to the back stack, and
     * currentFragmentTag is not changed.
     */
    fun navigateToFromLeftAnimated(
        fragment: Fragment,
        tag: String,
    ) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_right)
            .replace(R.id.content_view, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    @Suppress("CyclomaticComplexMethod")
    fun navigateToTarget(
        targetURL: String,
        addToBackstack: Boolean = true,
    ) {
        val uri = targetURL.toUri()
        // The tag is set before dispatching. A branch that later navigates synchronously
        // overwrites it, so it stays DEEP_LINK_TAG only when a branch opens a web page, navigates
        // asynchronously or does nothing.
        currentFragmentTag = DEEP_LINK_TAG

        // URIs with this custom scheme come from widgets and launcher shortcuts; all other URIs
        // are treated as web links.
        if (uri.scheme == "ica") {
            handleWidgetShortcutCommand(uri, addToBackstack)
            return
        }
        handleHttpScheme(targetURL, uri, addToBackstack)
    }

    private fun handleWidgetShortcutCommand(uri: Uri, addToBackstack: Boolean) {
        // The "screen" query parameter selects the target; a missing or unknown value opens the
        // start page.
        when (uri.getQueryParameter("screen")) {
            "digitalId" -> {
                logDigitalIdLauncherShortcut()
                // Opening the digital id uses a DEEP_LINK_TAG feed and shows the navigation again,
                // since handleIntent hid it.
                navigateToStartPage(shouldOpenDigitalId = true)
                setNavigationViewVisibility(true)
            }
            "shoppingList" -> {
                // With an id the list details screen opens; without one the shopping-list tab
                // opens.
                uri.getQueryParameter("id")?.let { shoppingListId ->
                    logShoppingListShortcut()
                    navigateTo(
                        ShoppingListDetailsFragment.newInstance(UUID.fromString(shoppingListId), null, null, true),
                        ShoppingListDetailsFragment.TAG,
                        addToBackstack = addToBackstack,
                    )
                } ?: run {
                    logShoppingListsShortcut()
                    navigateTo(R.id.nav_shopping_list)
                }
            }
            "recipe" -> {
                logRecipeShortcut()
                val recipeId = uri.getQueryParameter(RecipeDetailFragment.RECIPE_ID_ARGUMENT)
                navigateTo(
                    RecipeDetailFragment.newInstance(recipeId!!.toLong()),
                    RecipeDetailFragment.TAG,
                    addToBackstack = addToBackstack,
                )
            }
            "stores" -> {
                logStoresLauncherShortcut()
                navigateTo(R.id.nav_stores)
            }

            "store" -> {
                // Parsing errors from toInt, and any exception thrown while navigating, are caught
                // and logged, leaving the current screen in place.
                logStoreLauncherShortcut()
                val storeId = uri.getQueryParameter(StoreFragment.ARG_STORE_ID)!!

                try {
                    navigateTo(StoreFragment.newInstance(storeId.toInt()), StoreFragment.TAG)
                } catch (exception: Exception) {
                    Timber.e(exception, "Could not open store link with storeId: $storeId")
                }
            }

            else -> navigateToStartPage()
        }
    }

    private fun handleHttpScheme(tempUrl: String, uri: Uri, addToBackstack: Boolean) {
        when {
            tempUrl.contains("/appar-och-tjanster/appen-ica") -> {
                // The whole URL is lowercased, so parameter names and values match regardless of
                // case; for example "Redirect=Butik" matches "butik". The original uri is still
                // passed to logTrackingEvent.
                val lowerCaseURL = uri.toString().lowercase()
                val lowerCaseUri = lowerCaseURL.toUri()
                val tracker = lowerCaseUri.getQueryParameter("utm_source")
                val campaignName = lowerCaseUri.getQueryParameter("utm_campaign")
                val storeId = lowerCaseUri.getQueryParameter("storeid")
                when (lowerCaseUri.getQueryParameter("redirect")) {
                    "inkopslista" -> {
                        logQrCodeEvent("inköpslistor", tracker, campaignName, storeId)
                        navigateTo(R.id.nav_shopping_list)
                        logTrackingEvent(uri)
                        // The return skips the tracking call at the end, so this branch logs
                        // tracking once.
                        return
                    }
                    "butik" -> {
                        logQrCodeEvent("butik", tracker, campaignName, storeId)
                        setNavigationViewVisibility(true)
                        // The store branches show the stores tab with the navigation visible.
                        navigateTo(R.id.nav_stores)
                        logTrackingEvent(uri)
                        return
                    }
                    "hittavara" -> {
                        logQrCodeEvent("butik", tracker, campaignName, storeId)
                        navigateTo(R.id.nav_stores)
                        // A numeric storeid additionally opens the store map once the store is
                        // loaded; a missing or non-numeric id leaves only the stores tab.
                        storeId?.toIntOrNull()?.let { queryStoreId ->
                            activityScope.launch {
                                val store = queryStoreId.let {
                                    storesRepository.loadStoreByIdSuspend(it)
                                }
                                store?.let {
                                    StoreMapActivity.showMap(
                                        this@MainActivity,
                                        it.storeName,
                                        queryStoreId,
                                        it.profileId,
                                        null,
                                        null,
                                        null,
                                    )
                                }
                            }
                        }

                        logTrackingEvent(uri)
                        return
                    }

                    else -> {
                        // An unknown redirect opens the page in the browser and, for a deep link
                        // from an intent (addToBackstack false), finishes the task.
                        openWebPage(tempUrl)
                        if (!addToBackstack) finishAffinity()
                    }
                }
            }

            // Works like the stamp-card gift push, except the task finishes only when
            // addToBackstack is false.
            tempUrl.contains("/appar-och-tjanster/samla-stamplar") -> {
                val lowerCaseURL = uri.toString().lowercase()
                val accountnumber = lowerCaseURL.toUri().getQueryParameter("accountnumber")
                val accountnumberLong = accountnumber?.removeSuffix("/")?.toLongOrNull()

                if (accountnumberLong != null) {
                    applicationScope.launch {
                        val store = storesRepository.loadStoreByAccountNumber(accountnumberLong.toString())
                        if (store == null) {
                            openWebPage(tempUrl)
                            if (!addToBackstack) finishAffinity()
                        } else {
                            activityScope.launch {
                                navigateTo(
                                    StoreFragment.newInstance(store.id),
                                    StoreFragment.TAG,
                                    addToBackstack = addToBackstack,
                                )
                            }
                        }
                    }
                } else {
                    openWebPage("https://www.grocer.example/appar-och-tjanster/samla-stamplar")
                    if (!addToBackstack) finishAffinity()
                }
            }

            // A link without an id query parameter opens nothing here; only tracking is logged.
            tempUrl.contains("/receptdetaljer") -> {
                uri.getQueryParameter("id")?.let {
                    // Example: "id=5678/" gives 5678. A non-numeric id is ignored here.
                    val recipeId = it.removeSuffix("/").toLongOrNull() ?: return@let
                    navigateTo(
                        RecipeDetailFragment.newInstance(recipeId),
                        RecipeDetailFragment.TAG,
                        addToBackstack = addToBackstack,
                    )
                }
            }

            tempUrl.contains("/pushnotification") -> {
                // Only the "favoritestore" target view opens anything, namely the stores tab;
                // other values only log tracking.
                val targetView = uri.getQueryParameter("targetview")
                when (targetView) {
                    "favoritestore" -> {
                        navigateTo(R.id.nav_stores)
                    }
                }
            }

            else -> {
                // Links not matched above open in the browser and the activity stays open.
                openWebPage(tempUrl)
            }
        }
        // Reached by every branch that did not return early, including those that open a web page.
        logTrackingEvent(uri)
    }

    /**
     * The "trackingevent" parameter selects the event: push notifications need campaign and
     * variant, QR codes need event, source and campaign. Other values, or missing parts, log
     * nothing. The qrcode branch calls the imported three-argument logTrackingEvent, not this
     * method.
     */
    private fun logTrackingEvent(uri: Uri) {
        val trackingEvent = uri.getQueryParameter("trackingevent")
        val trackingSource = uri.getQueryParameter("trackingsource")
        val trackingCampaignName = uri.getQueryParameter("trackingcampaignname")
        val trackingVariantName = uri.getQueryParameter("trackingvariantname")

        when (uri.getQueryParameter("trackingevent")) {
            "pushnotification" -> {
                if (trackingVariantName != null && trackingCampaignName != null) {
                    logPushNotificationEvent(trackingCampaignName, trackingVariantName)
                }
            }

            "qrcode" -> {
                if (trackingEvent != null && trackingSource != null && trackingCampaignName != null) {
                    logTrackingEvent(trackingEvent, trackingSource, trackingCampaignName)
                }
            }
        }
    }

    /**
     * No prompt while the fragment manager cannot commit or when the review view model is
     * disabled; otherwise the view model decides.
     */
    private fun showPrompt(): Boolean = if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
        false
    } else {
        when (happyReviewViewModel.isDisabled) {
            true -> false
            false -> happyReviewViewModel.shouldShowHappyReviewPrompt()
        }
    }

    /**
     * Called by the review dialog when it closes. The thank-you snackbar appears after 500 ms.
     */
    override fun onDismissHappyReview(showSnackBar: Boolean, showHappyReviewPrompt: Boolean) {
        if (showSnackBar) {
            showPositiveSnackBar(resources.getString(R.string.happy_review_feedback), delayDuration = 500)
        }
        if (showHappyReviewPrompt) {
            // The Play in-app review flow is requested and then launched; failures are only
            // logged. The completion callback does not report whether a review dialog was actually
            // shown.
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        // The flow has finished.
                        Timber.d("HAPPYREVIEW_ Review flow completed")
                    }
                } else {
                    // There was some problem. Continue regardless of the result.
                    Timber.d("HAPPYREVIEW_ Review flow failed")
                }
            }
        }
    }

    /**
     * Shows the happy-review dialog under its tag when showPrompt allows it.
     */
    fun openHappyReviewBottomSheet() {
        if (showPrompt() && !supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            HappyReviewDialog.newInstance().show(supportFragmentManager, HappyReviewDialog.TAG)
        }
    }

    /**
     * Shows the offer sheet only while the fragment manager can still commit; show after state is
     * saved would throw. The tag lookup prevents a second sheet from opening, for example on a
     * double tap.
     */
    fun openOfferDetailBottomSheet(
        offer: OfferModels.StoreOffer,
        storeId: Int,
        profileId: Int,
    ) {
        if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            if (supportFragmentManager.findFragmentByTag(OfferDetailBottomSheet.TAG) == null) {
                OfferDetailBottomSheet
                    .newInstance(offer, storeId, profileId)
                    .show(supportFragmentManager, OfferDetailBottomSheet.TAG)
            }
        }
    }

    /**
     * Same guards as openOfferDetailBottomSheet, but the sheet is built from an offer id, for push
     * entry points.
     */
    fun openOfferDetailBottomSheetPush(
        offerId: String,
        storeId: Int,
        profileId: Int,
    ) {
        if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            if (supportFragmentManager.findFragmentByTag(OfferDetailBottomSheet.TAG) == null) {
                OfferDetailBottomSheet
                    .newInstancePush(offerId, storeId, profileId)
                    .show(supportFragmentManager, OfferDetailBottomSheet.TAG)
            }
        }
    }

    /**
     * Same guards, keyed on the discount sheet's own tag.
     */
    fun openDiscountDetailBottomSheet(
        discount: OfferModels.Discount,
        storeId: Int,
        profileId: Int,
    ) {
        if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            if (supportFragmentManager.findFragmentByTag(DiscountDetailBottomSheet.TAG) == null) {
                DiscountDetailBottomSheet
                    .newInstance(discount, profileId, storeId)
                    .show(supportFragmentManager, DiscountDetailBottomSheet.TAG)
            }
        }
    }

    /**
     * Same guards; the about-store screen is shown as a dialog under its tag.
     */
    fun openAboutStoreBottomSheet(
        store: DB.Store,
    ) {
        if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            if (supportFragmentManager.findFragmentByTag(AboutStoreFragment.TAG) == null) {
                AboutStoreFragment
                    .newInstance(store)
                    .show(supportFragmentManager, AboutStoreFragment.TAG)
            }
        }
    }

    /**
     * Sets fitsSystemWindows on the root and the content view and clears the padding of five
     * container views. Views that are not found are skipped through safe calls.
     */
    fun setFitsSystemWindows(fits: Boolean) {
        val personalShop = findViewById<View>(R.id.activity_main)
        val contentViewWrapper = findViewById<View>(R.id.content_view_wrapper)
        val contentWrapper = findViewById<View>(R.id.content_wrapper)
        val contentView = findViewById<View>(R.id.content_view)
        val navigationView = findViewById<View>(R.id.navigation_view)
        contentView?.fitsSystemWindows = fits
        personalShop?.fitsSystemWindows = fits
        contentWrapper?.setPadding(0, 0, 0, 0)
        contentViewWrapper?.setPadding(0, 0, 0, 0)
        contentView?.setPadding(0, 0, 0, 0)
        navigationView?.setPadding(0, 0, 0, 0)
        personalShop?.setPadding(0, 0, 0, 0)
    }

    /**
     * The snackbar action opens the details of the list the items were added to, with a back stack
     * entry.
     */
    fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        showPositiveSnackBar(
            getString(R.string.label_items_added),
            getString(R.string.confirmation_to_list),
            onClickListener = {
                navigateTo(
                    ShoppingListDetailsFragment.newInstance(shoppingList.listId, shoppingList.sortingStore, null),
                    ShoppingListDetailsFragment.TAG,
                )
            },
        )
    }

    /**
     * Opens the system app-details settings page for this package.
     */
    fun launchAppSettings() {
        val intent: Intent =
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = "package:$packageName".toUri()
            }
        startActivity(intent)
    }

    /**
     * Called when the splash screen ends. A stored push destination, if one is pending, becomes
     * the current intent (ACTION_VIEW, the "pushEvent" extra and the URL as data), so handleIntent
     * treats it like a tapped push.
     */
    fun onSplashFinished(cookieConsentCollected: Boolean) {
        userPersistedPreferences.consumePendingPushDestination()?.let { (event, url) ->
            setIntent(
                Intent(intent).apply {
                    action = Intent.ACTION_VIEW
                    putExtra("pushEvent", event)
                    data = url.toUri()
                },
            )
        }

        // If no intent was handled, the start flow depends on consent: when consent was already
        // collected, collection is validated and onboarding or the start page is shown; otherwise
        // consent is asked for first.
        if (!handleIntent(intent)) {
            if (cookieConsentCollected) {
                validateCollectionInBackground()
                showFavoriteStoresOnboardingOrStartPage()
            } else {
                // The splash fragment is removed immediately, even after state is saved, before
                // consent opens. The resultLauncher callback then continues the flow.
                supportFragmentManager.findFragmentByTag(SplashFragment.TAG)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                }
                openPrivacyConsentActivityForResult(false, false)
            }
        }
    }

    private fun validateCollectionInBackground() {
        // Validation runs on activityScope, so it is cancelled if the activity is destroyed first.
        activityScope.launch {
            privacyManager.validateCollection()
        }
    }

    private fun showWhatsNew() {
        activityScope.launch {
            // Nothing is shown unless the repository says so; otherwise the screen opens after
            // 1000 ms without a transition animation.
            if (!whatsNewRepository.shouldShowWhatsNew()) return@launch
            delay(1000L)
            val intent =
                Intent(this@MainActivity, WhatsNewActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
            startActivity(intent)
        }
    }

    private fun showLoyaltySummary() {
        // Started 1000 ms after the start page whenever the loyalty-summary feature is enabled;
        // this method itself has no check for whether it was shown before.
        activityScope.launch {
            delay(1000L)
            startActivity(LoyaltySummaryActivity.newIntent(this@MainActivity))
        }
    }

    private fun showFavoriteStoresOnboardingOrStartPage() {
        activityScope.launch {
            // first() suspends until the flow emits once and uses that value. Onboarding replaces
            // the content without a back stack entry, so back does not return to the splash
            // screen.
            if (favoriteStoresOnboardingViewModel.shouldShowOnboardingFlow.first()) {
                navigateTo(
                    FavoriteStoresOnboardingFragment.newInstance(),
                    FavoriteStoresOnboardingFragment.TAG_FAVORITE_STORES_ONBOARDING,
                    addToBackstack = false,
                )
            } else {
                navigateToStartPage()
            }
        }
    }
}
