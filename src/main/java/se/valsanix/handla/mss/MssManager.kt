/*
 * Brings up the self-scan module in two steps that must stay in order. First comes
 * pre-initialisation, built once from the installed version code and kept for reuse. Then init
 * hands MSS the app's callbacks, environment and authentication. Because init triggers the
 * pre-init itself, callers may use getPreInitData earlier or not at all. One
 * ShoppingListsCallbackImpl instance is shared by the shopping-list and startup-offer callbacks.
 */
package se.valsanix.handla.mss

import androidx.core.content.pm.PackageInfoCompat
import se.valsanix.handla.Environment
import se.valsanix.handla.IcaApp
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.mss.callback.IcaEventAnalyticsCallbackImpl
import se.valsanix.handla.mss.callback.MssCallbackProxy
import se.valsanix.handla.mss.callback.NavigateToExternalScreenCallbackImpl
import se.valsanix.handla.mss.callback.ShoppingListsCallbackImpl
import se.valsanix.handla.mss.callback.StartupOffersCallbackImpl
import se.valsanix.handla.mss.callback.UserDataProviderCallbackImpl
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.init.MssInit
import se.valsanix.mss.init.MssPreInitData
import se.valsanix.mss.models.HostApp
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.network.MssAuthentication

/**
 * The app's side of the self-scan module: it pre-initialises MSS (whose Remote Config defaults AppModule adds) and
 * initialises it with the app's callbacks (MssCallbackProxy over the app's repositories), the environment that
 * matches the app's, and the sign-in's authentication.
 */
class MssManager(
    private val application: IcaApp,
    private val environment: Environment,
    private val mssAuthentication: MssAuthentication,
    private val curity: Curity,
    private val accountRepository: AccountRepository,
    private val articleRepository: ArticlesRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val storesRepository: StoresRepository,
    private val offersRepository: OffersRepository,
) {
    /**
     * Read once from the package manager on first use; preInit and HostApplicationData both take
     * this same number.
     */
    private val appVersionCode: Long by lazy {
        PackageInfoCompat.getLongVersionCode(application.packageManager.getPackageInfo(application.packageName, 0))
    }

    /**
     * Kotlin's synchronized lazy runs MssInit.preInit at most once, whether getPreInitData or init
     * reaches it first.
     */
    private val lazyPreInitData: MssPreInitData by lazy { MssInit.preInit(appVersionCode) }

    fun getPreInitData(): MssPreInitData = lazyPreInitData

    fun init() {
        // Forces the pre-init to happen before MssInit.init. The result is dropped here because it
        // stays cached in lazyPreInitData.
        getPreInitData()
        // Built once and passed twice, so StartupOffersCallbackImpl works through the same
        // instance that serves shopping lists.
        val shoppingListsCallback =
            ShoppingListsCallbackImpl(shoppingListRepository, articleRepository, storesRepository, offersRepository)
        // Only Environment.PROD maps to MssEnvironment.Prod; every other app environment runs MSS
        // against Ver. File logging and debug mode are both off.
        MssInit.init(
            application = application,
            hostApplicationData = HostApplicationData(HostApp.IcaApp, appVersionCode),
            environment = if (environment == Environment.PROD) MssEnvironment.Prod else MssEnvironment.Ver,
            mssAuthentication = mssAuthentication,
            // MSS sends its log events only while someone is signed in.
            splunkProxyReadyToReceive = { curity.token != null },
            mssCallback = MssCallbackProxy(
                UserDataProviderCallbackImpl(accountRepository),
                shoppingListsCallback,
                NavigateToExternalScreenCallbackImpl(),
                IcaEventAnalyticsCallbackImpl(),
                StartupOffersCallbackImpl(offersRepository, shoppingListsCallback),
            ),
            fileLogEnabled = false,
            isDebug = false,
        )
    }
}
