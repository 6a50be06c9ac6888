/*
 * Builds SyncAndVerifyDynamicUrls workers by combining two run-time arguments, the context and
 * WorkerParameters, with four injected dependencies: remote config, an HTTP client, the
 * environment and shared preferences. The providers are stored at construction and are queried
 * only inside get. Each new worker therefore receives whatever its provider yields at that moment,
 * fresh or shared depending on that provider's scope. The two create overloads accept either
 * javax.inject or Dagger providers and adapt the former before storing them.
 */
package se.valsanix.handla.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import se.valsanix.handla.EnvironmentProvider;

public final class SyncAndVerifyDynamicUrls_Factory {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<EnvironmentProvider> environmentProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public SyncAndVerifyDynamicUrls_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<EnvironmentProvider> environmentProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.httpClientProvider = httpClientProvider;
    this.environmentProvider = environmentProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  public SyncAndVerifyDynamicUrls get(Context appContext, WorkerParameters workerParams) {
    // Providers are queried in the order remote config, HTTP client, environment, preferences. The
    // queries run once for each worker built, not once when the factory is constructed.
    return newInstance(appContext, workerParams, remoteConfigProvider.get(), httpClientProvider.get(), environmentProvider.get(), appPrefsProvider.get());
  }

  public static SyncAndVerifyDynamicUrls_Factory create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<EnvironmentProvider> environmentProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new SyncAndVerifyDynamicUrls_Factory(Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(httpClientProvider), Providers.asDaggerProvider(environmentProvider), Providers.asDaggerProvider(appPrefsProvider));
  }

  public static SyncAndVerifyDynamicUrls_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<EnvironmentProvider> environmentProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new SyncAndVerifyDynamicUrls_Factory(remoteConfigProvider, httpClientProvider, environmentProvider, appPrefsProvider);
  }

  /**
   * Needs all six arguments already resolved and bypasses the stored providers entirely, calling
   * the worker constructor directly.
   */
  public static SyncAndVerifyDynamicUrls newInstance(Context appContext,
      WorkerParameters workerParams, FirebaseRemoteConfig remoteConfig, OkHttpClient httpClient,
      EnvironmentProvider environment, SharedPreferences appPrefs) {
    return new SyncAndVerifyDynamicUrls(appContext, workerParams, remoteConfig, httpClient, environment, appPrefs);
  }
}
