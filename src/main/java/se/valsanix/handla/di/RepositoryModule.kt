/*
 * Builds the app's repositories and their helpers for the Dagger graph as singletons, each
 * provider taking its dependencies from the graph and handing them to a constructor. Some
 * providers feed others in this module: themeConfig feeds themeRepository,
 * quickBalanceTicketManager feeds accountRepository, articleRepository feeds storeRepository, and
 * accountRepository and technicalInfoRepository feed shoppingListLogEventRepository. The @Named
 * qualifiers choose which SharedPreferences and which data directory each repository receives, so
 * bindings with exactly those names must exist in the graph. Every provider here is @Singleton, so
 * each type is built once per component and shared by all its users.
 */
package se.valsanix.handla.di

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import okhttp3.Cache
import okhttp3.OkHttpClient

import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository
import se.valsanix.handla.accounts.api.AccountRegularTokenApi
import se.valsanix.handla.accounts.api.AccountTempTokenApi
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.articles.ArticlesApi
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.ArticleDao
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.common.ui.theme.ThemeConfig
import se.valsanix.handla.common.ui.theme.ThemeRepository
import se.valsanix.handla.common.ui.theme.ThemeRepositoryImpl
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.login.ForceLogoutManager
import se.valsanix.handla.network.shoppinglistlogging.NewRelicLogRepository
import se.valsanix.handla.onboarding.WhatsNewRepository
import se.valsanix.handla.push.InfobipManager
import se.valsanix.handla.shoppinglists.SyncProblemReporter
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.models.UserStoresApi
import se.valsanix.handla.stores.offers.OffersCache
import se.valsanix.handla.stores.openinghours.OpeningHoursDao
import se.valsanix.handla.stores.repos.FilterRepository
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.stampcards.api.StampCardsApi
import se.valsanix.handla.stores.stampcards.api.StampCardsRepository
import se.valsanix.handla.stores.storemap.StoreMapApi
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.surveys.SurveyManager

/**
 * As a Kotlin object the module needs no instance, and Dagger calls its provider functions
 * directly.
 */
@Module
object RepositoryModule {

    /**
     * Hands out the implementation only as the ThemeRepository interface, so consumers cannot
     * depend on ThemeRepositoryImpl directly. The unqualified CoroutineScope binding is the scope
     * it receives.
     */
    @Provides
    @Singleton
    fun themeRepository(
        applicationScope: CoroutineScope,
        configStorage: ConfigStorage,
        themeConfig: ThemeConfig
    ): ThemeRepository = ThemeRepositoryImpl(
        scope = applicationScope,
        configStorage = configStorage,
        themeConfig = themeConfig
    )

    /**
     * A single ThemeConfig wraps the shared remote config instance, so themeRepository and any
     * other consumer see the same object.
     */
    @Provides
    @Singleton
    fun themeConfig(remoteConfig: FirebaseRemoteConfig): ThemeConfig = ThemeConfig(remoteConfig)

    /**
     * Needs both accountRepository and technicalInfoRepository from this module, so Dagger builds
     * those first. If either of them ever required this repository, the graph would form a cycle
     * and fail to compile.
     */
    @Provides
    @Singleton
    fun shoppingListLogEventRepository(
        context: Context,
        accountRepository: AccountRepository,
        technicalInfoRepository: TechnicalInfoRepository
    ): NewRelicLogRepository = NewRelicLogRepository(context, accountRepository, technicalInfoRepository)

    /**
     * The qualifier keeps the ticket state in its own SharedPreferences binding, apart from the
     * user and app preferences that accountRepository also receives.
     */
    @Provides
    @Singleton
    fun quickBalanceTicketManager(
        @Named("QuickBalanceTicketPreferences") preferences: SharedPreferences
    ): QuickBalanceTicketManager = QuickBalanceTicketManager(preferences)

    /**
     * The constructor call is positional and its order differs from the parameter list.
     * appPreferences is passed right after surveyManager, and offersCache and moshi come last.
     * Both userPreferences and appPreferences are SharedPreferences, so swapping them would still
     * compile and silently mix up which store is read, so check the constructor order when
     * editing.
     */
    @Provides
    @Singleton
    fun accountRepository(
        context: Context,
        bonusApi: BonusApi,
        @Named("UserPreferences") userPreferences: SharedPreferences,
        icaDatabase: IcaDatabase,
        httpClient: OkHttpClient,
        curity: Curity,
        customerApi: CustomerApi,
        accountTempTokenApi: AccountTempTokenApi,
        accountRegularTokenApi: AccountRegularTokenApi,
        @Named("CustomerInfoDataDir") dataDirectory: File,
        surveyManager: SurveyManager,
        quickBalanceTicketManager: QuickBalanceTicketManager,
        offersCache: OffersCache,
        forceLogoutManager: ForceLogoutManager,
        moshi: Moshi,
        @Named("AppPreferences") appPreferences: SharedPreferences,
        infobipManager: InfobipManager
    ): AccountRepository = AccountRepository(
        context,
        bonusApi,
        userPreferences,
        icaDatabase,
        httpClient,
        curity,
        customerApi,
        accountTempTokenApi,
        accountRegularTokenApi,
        dataDirectory,
        surveyManager,
        appPreferences,
        quickBalanceTicketManager,
        forceLogoutManager,
        infobipManager,
        offersCache,
        moshi
    )

    /**
     * As in accountRepository, the arguments are positional and userStoresApi is passed before
     * storeMapApi, unlike the parameter order. The ArticlesRepository comes from articleRepository
     * below, and the shared HTTP Cache comes from the graph.
     */
    @Provides
    @Singleton
    fun storeRepository(
        context: Context,
        storesApi: StoresApi,
        storeMapApi: StoreMapApi,
        userStoresApi: UserStoresApi,
        storeDao: DB.StoreDao,
        openingHoursDao: OpeningHoursDao,
        moshi: Moshi,
        articleRepository: ArticlesRepository,
        @Named("AppPreferences") appPreferences: SharedPreferences,
        storeIdsUseCase: StoreIdsUseCase,
        @Named("StoresDataDir") storesDir: File,
        httpCache: Cache
    ): StoresRepository = StoresRepository(
        context,
        storesApi,
        userStoresApi,
        storeMapApi,
        storeDao,
        openingHoursDao,
        moshi,
        articleRepository,
        appPreferences,
        storeIdsUseCase,
        storesDir,
        httpCache
    )

    /**
     * Also consumed by shoppingListLogEventRepository above, which receives this same single
     * instance.
     */
    @Provides
    @Singleton
    fun technicalInfoRepository(deviceInfoApi: DeviceInfoApi, context: Context): TechnicalInfoRepository =
        TechnicalInfoRepository(deviceInfoApi, context)

    @Provides
    @Singleton
    fun userFilterRepository(): FilterRepository =
        FilterRepository()

    /**
     * Uses its own named cache directory, separate from the customer info and stores directories
     * used above.
     */
    @Provides
    @Singleton
    fun articleRepository(
        articlesApi: ArticlesApi,
        articleDao: ArticleDao,
        moshi: Moshi,
        @Named("ArticlesCacheDataDir") dataDirectory: File
    ): ArticlesRepository = ArticlesRepository(articlesApi, articleDao, moshi, dataDirectory)

    @Provides
    @Singleton
    fun stampCardsRepository(api: StampCardsApi): StampCardsRepository =
        StampCardsRepository(api)

    /**
     * Reads and writes a separately qualified preferences binding, so its values do not mix with
     * the app or user preferences.
     */
    @Provides
    @Singleton
    fun onboardingRepository(
        context: Context,
        @Named("WhatsNewPreferences") whatsNewPreferences: SharedPreferences
    ): WhatsNewRepository =
        WhatsNewRepository(context, whatsNewPreferences)

    /**
     * The favourites storage binding comes from elsewhere in the graph; this provider only fixes
     * it as a singleton.
     */
    @Provides
    @Singleton
    fun favouritesRepository(
        context: Context,
        favouriteStorage: FavouriteListStorage
    ): FavouritesRepository =
        FavouritesRepository(context, favouriteStorage)

    /**
     * Gets the feature storage and the sync problem reporter from the graph along with its
     * storage, so all shopping list users share one repository and one reporter.
     */
    @Provides
    @Singleton
    fun shoppingListRepository(
        context: Context,
        storage: ShoppingListStorage,
        featureStorage: FeatureStorage,
        syncProblemReporter: SyncProblemReporter
    ): ShoppingListRepository =
        ShoppingListRepository(context, storage, featureStorage, syncProblemReporter)
}
