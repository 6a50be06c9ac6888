package se.valsanix.handla.di

import android.content.SharedPreferences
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
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.valsanix.handla.Environment
import se.valsanix.handla.EnvironmentProvider
import se.valsanix.handla.EnvironmentV2
import se.valsanix.handla.accounts.api.AccountApi
import se.valsanix.handla.accounts.api.AccountRegularTokenApi
import se.valsanix.handla.accounts.api.AccountTempTokenApi
import se.valsanix.handla.accounts.api.PartnerOffersAPI
import se.valsanix.handla.analytics.api.TrackingApi
import se.valsanix.handla.appconfiguration.FeatureConfigApi
import se.valsanix.handla.articles.ArticlesApi
import se.valsanix.handla.auth.UserAgentInterceptor
import se.valsanix.handla.cache.CacheHeaderInterceptor
import se.valsanix.handla.network.anontoken.AnonTokenApi
import se.valsanix.handla.network.anontoken.AnonTokenHandler
import se.valsanix.handla.network.anontoken.AnonymousTokenInterceptor
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner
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

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder()
        // The shopping-list, changes and favourite files are kept in their JSON shapes (ids as strings).
        .add(ShoppingListJsonAdapter()).add(ChangesJsonAdapter()).add(FavouriteListJsonAdapter())
        .add(KotlinJsonAdapterFactory()).build()

    @Provides
    @Singleton
    fun environmentProvider(@Named("AppPreferences") appPrefs: SharedPreferences): EnvironmentProvider =
        EnvironmentProvider(Environment.PROD, EnvironmentV2.PROD, appPrefs)

    /** User agent, custom cache header and anonymous token on every call of the gateway client. */
    @Provides
    @Singleton
    fun okHttpClient(anonTokenHandler: AnonTokenHandler): OkHttpClient =
        baseClientBuilder()
            .addInterceptor(AnonymousTokenInterceptor(anonTokenHandler))
            .build()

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
    @JvmName("trackingApi")
    internal fun trackingApi(client: OkHttpClient, moshi: Moshi, environmentProvider: EnvironmentProvider): TrackingApi =
        retrofit(environmentProvider.getHandlaApiUrl(), client, moshi).create(TrackingApi::class.java)

    @Provides
    fun accountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    @JvmName("accountRegularTokenApi")
    internal fun accountRegularTokenApi(retrofit: Retrofit): AccountRegularTokenApi =
        retrofit.create(AccountRegularTokenApi::class.java)

    @Provides
    @JvmName("accountTempTokenApi")
    internal fun accountTempTokenApi(retrofit: Retrofit): AccountTempTokenApi =
        retrofit.create(AccountTempTokenApi::class.java)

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
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
}
