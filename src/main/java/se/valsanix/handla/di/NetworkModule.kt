package se.valsanix.handla.di

import se.valsanix.handla.utils.BundleAdapter
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.valsanix.handla.shoppinglists.FavouriteListJsonAdapter
import se.valsanix.handla.shoppinglists.ShoppingListJsonAdapter
import se.valsanix.handla.shoppinglists.data.storage.ChangesJsonAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.valsanix.handla.Environment
import se.valsanix.handla.EnvironmentProvider
import se.valsanix.handla.EnvironmentV2
import se.valsanix.handla.accounts.api.AccountApi
import se.valsanix.handla.accounts.api.AccountRegularTokenApi
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi
import se.valsanix.handla.accounts.api.AccountTempTokenApi
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.accounts.api.QuickBalanceInterceptor
import se.valsanix.handla.accounts.authentication.AuthenticationInterceptor
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager
import se.valsanix.handla.accounts.api.PartnerOffersAPI
import se.valsanix.handla.analytics.api.TrackingApi
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.FeatureConfigApi
import se.valsanix.handla.articles.ArticlesApi
import se.valsanix.handla.auth.UserAgentInterceptor
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.cache.CacheHeaderInterceptor
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.curity.CurityApi
import se.valsanix.handla.curity.CurityAuthenticator
import se.valsanix.handla.curity.CurityInterceptor
import se.valsanix.handla.login.LoginMethodStateHolder
import se.valsanix.handla.network.CorrelationIdInterceptor
import se.valsanix.handla.network.interceptors.TempTokenErrorInterceptor
import se.valsanix.handla.network.interceptors.TempTokenInterceptor
import se.valsanix.handla.network.anontoken.AnonTokenApi
import se.valsanix.handla.network.anontoken.AnonTokenHandler
import se.valsanix.handla.network.anontoken.AnonymousTokenInterceptor
import se.valsanix.handla.recipes.CollectionsApiInterface
import se.valsanix.handla.recipes.RecipesApi
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner
import se.valsanix.handla.shoppinglists.data.api.FavouritesApi
import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.models.UserStoresApi
import se.valsanix.handla.stores.offers.models.OffersApi
import se.valsanix.handla.stores.stampcards.api.StampCardsApi
import se.valsanix.handla.stores.storemap.StoreMapApi
import se.valsanix.handla.urgent.InfoApi

/**
 * The app's HTTP stack: one OkHttpClient with the app's interceptors, the gateway Retrofit on the
 * environment's (overridable) base URL, and the Retrofit interfaces built on it. The anonymous
 * token API has its own host and a client without the anonymous-token interceptor, which needs it.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    private const val TIMEOUT_SECONDS = 30L
    private const val HTTP_CACHE_BYTES = 20L * 1024 * 1024

    /** The sign-in (OAuth 2) server, and the client that registers this installation there (dynamic client registration). */
    private const val CURITY_BASE_URL = "https://auth.example/"
    private const val DCR_CLIENT_ID = "handla-dcr"
    private const val DCR_CLIENT_SECRET = "handla-dcr-secret"

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder()
        // The shopping-list, changes and favourite files are kept in their JSON shapes (ids as strings); analytics events carry Bundles.
        .add(ShoppingListJsonAdapter()).add(ChangesJsonAdapter()).add(FavouriteListJsonAdapter()).add(BundleAdapter())
        .add(KotlinJsonAdapterFactory()).build()

    /** The environment chosen in the developer settings (stored in ConfigStorage; PROD unless switched). */
    @Provides
    @Singleton
    fun environmentProvider(@Named("AppPreferences") appPrefs: SharedPreferences, configStorage: ConfigStorage): EnvironmentProvider =
        EnvironmentProvider(configStorage.getEnvironment(), configStorage.getEnvironmentV2(), appPrefs)

    /** User agent, custom cache header and anonymous token on every call of the gateway client. */
    fun okHttpClient(anonTokenHandler: AnonTokenHandler): OkHttpClient =
        baseClientBuilder()
            .addInterceptor(AnonymousTokenInterceptor(anonTokenHandler))
            .build()

    /**
     * The client of the app's repositories: the gateway client's interceptors plus the HTTP cache, a correlation id,
     * the quick-balance ticket, the signed-in user's bearer token (the anonymous token still wins on the public
     * content paths), a refresh on a 401, and the login-state relay as a network interceptor (AccountRepository
     * reads the login state from it).
     */
    @Provides
    @Singleton
    fun appOkHttpClient(
        anonTokenHandler: AnonTokenHandler,
        curity: Curity,
        quickBalanceTicketManager: QuickBalanceTicketManager,
        httpCache: Cache,
    ): OkHttpClient =
        baseClientBuilder()
            .cache(httpCache)
            .addInterceptor(CorrelationIdInterceptor())
            .addInterceptor(QuickBalanceInterceptor(quickBalanceTicketManager))
            .addInterceptor(CurityInterceptor(curity))
            .addInterceptor(AnonymousTokenInterceptor(anonTokenHandler))
            .addNetworkInterceptor(AuthenticationInterceptor(curity))
            .authenticator(CurityAuthenticator(curity))
            .build()

    /** The HTTP cache of the app's client; the recipe caches read and evict its entries. */
    @Provides
    @Singleton
    fun httpCache(context: Context): Cache = Cache(File(context.cacheDir, "http"), HTTP_CACHE_BYTES)

    /** The sign-in server's base URL (TempCurity builds its authorize URL on it). */
    @Provides
    fun curityBaseUrl(environmentProvider: EnvironmentProvider): String = environmentProvider.getCurityUrl(CURITY_BASE_URL)

    @Provides
    @Singleton
    fun curityApi(moshi: Moshi, baseUrl: String): CurityApi =
        retrofit(baseUrl, baseClientBuilder().build(), moshi).create(CurityApi::class.java)

    @Provides
    @Singleton
    fun curity(context: Context, api: CurityApi, baseUrl: String, loginMethodStateHolder: LoginMethodStateHolder): Curity =
        Curity(context, api, baseUrl, DCR_CLIENT_ID, DCR_CLIENT_SECRET, loginMethodStateHolder)

    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, moshi: Moshi, environmentProvider: EnvironmentProvider): Retrofit =
        retrofit(environmentProvider.getDynamicUrl().toString(), client, moshi)

    @Provides
    @Singleton
    fun anonTokenApi(moshi: Moshi, environmentProvider: EnvironmentProvider): AnonTokenApi =
        retrofit(environmentProvider.getAnonTokenUrl(), baseClientBuilder().build(), moshi)
            .create(AnonTokenApi::class.java)

    @Provides
    @Singleton
    fun trackingApi(client: OkHttpClient, moshi: Moshi, environmentProvider: EnvironmentProvider): TrackingApi =
        retrofit(environmentProvider.getHandlaApiUrl(), client, moshi).create(TrackingApi::class.java)

    @Provides
    fun accountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    fun accountRegularTokenApi(retrofit: Retrofit): AccountRegularTokenApi =
        retrofit.create(AccountRegularTokenApi::class.java)

    /** The card calls that need the BankID step-up: on the gateway, signed with the temp token, not the user's. */
    @Provides
    @Singleton
    fun accountTempTokenApi(
        moshi: Moshi,
        environmentProvider: EnvironmentProvider,
        tempTokenInterceptor: TempTokenInterceptor,
        tempTokenErrorInterceptor: TempTokenErrorInterceptor,
    ): AccountTempTokenApi =
        retrofit(
            environmentProvider.getDynamicUrl().toString(),
            baseClientBuilder()
                .addInterceptor(CorrelationIdInterceptor())
                .addInterceptor(tempTokenInterceptor)
                .addInterceptor(tempTokenErrorInterceptor)
                .build(),
            moshi,
        ).create(AccountTempTokenApi::class.java)

    @Provides
    fun partnerOffersApi(retrofit: Retrofit): PartnerOffersAPI = retrofit.create(PartnerOffersAPI::class.java)

    @Provides
    fun featureConfigApi(retrofit: Retrofit): FeatureConfigApi = retrofit.create(FeatureConfigApi::class.java)

    @Provides
    fun infoApi(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)

    @Provides
    fun articlesApi(retrofit: Retrofit): ArticlesApi = retrofit.create(ArticlesApi::class.java)

    @Provides
    fun apiIcaSeResourceScanner(retrofit: Retrofit): ApiIcaSeResourceScanner =
        retrofit.create(ApiIcaSeResourceScanner::class.java)

    @Provides
    fun bonusApi(retrofit: Retrofit): BonusApi = retrofit.create(BonusApi::class.java)

    @Provides
    fun customerApi(retrofit: Retrofit): CustomerApi = retrofit.create(CustomerApi::class.java)

    @Provides
    fun deviceInfoApi(retrofit: Retrofit): DeviceInfoApi = retrofit.create(DeviceInfoApi::class.java)

    @Provides
    fun storesApi(retrofit: Retrofit): StoresApi = retrofit.create(StoresApi::class.java)

    @Provides
    fun userStoresApi(retrofit: Retrofit): UserStoresApi = retrofit.create(UserStoresApi::class.java)

    @Provides
    fun stampCardsApi(retrofit: Retrofit): StampCardsApi = retrofit.create(StampCardsApi::class.java)

    @Provides
    fun storeMapApi(retrofit: Retrofit): StoreMapApi = retrofit.create(StoreMapApi::class.java)

    @Provides
    fun offersApi(retrofit: Retrofit): OffersApi = retrofit.create(OffersApi::class.java)

    @Provides
    fun shoppingListsApi(retrofit: Retrofit): ShoppingListsApi = retrofit.create(ShoppingListsApi::class.java)

    @Provides
    fun favouritesApi(retrofit: Retrofit): FavouritesApi = retrofit.create(FavouritesApi::class.java)

    @Provides
    fun smartRemindersApi(retrofit: Retrofit): SmartRemindersApi = retrofit.create(SmartRemindersApi::class.java)

    @Provides
    fun collectionsApi(retrofit: Retrofit): CollectionsApiInterface = retrofit.create(CollectionsApiInterface::class.java)

    @Provides
    fun apiIcaSeResourceRecipes(retrofit: Retrofit): RecipesApi = retrofit.create(RecipesApi::class.java)

    private fun baseClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(CacheHeaderInterceptor())

    private fun retrofit(baseUrl: String, client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(BitmapConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
}

/** Decodes a response body typed Bitmap (the digital-ID QR code) as an image; other types go on to Moshi. */
private object BitmapConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        if (type == Bitmap::class.java) Converter<ResponseBody, Bitmap?> { body -> body.use { BitmapFactory.decodeStream(it.byteStream()) } } else null
}
