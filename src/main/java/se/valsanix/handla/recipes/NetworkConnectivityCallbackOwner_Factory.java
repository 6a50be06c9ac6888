/*
 * Builds NetworkConnectivityCallbackOwner from an application Context and a CoroutineScope, each
 * drawn from its own provider when get() runs. The two create overloads differ only in whether the
 * providers arrive as javax.inject or Dagger types; the javax ones are wrapped first. newInstance
 * is the construction step that get() and any caller already holding both values share.
 */
package se.valsanix.handla.recipes;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class NetworkConnectivityCallbackOwner_Factory implements Factory<NetworkConnectivityCallbackOwner> {
  /**
   * Supplies the application Context passed first to the constructor.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * Supplies the application-wide CoroutineScope passed second to the constructor.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public NetworkConnectivityCallbackOwner_Factory(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public NetworkConnectivityCallbackOwner get() {
    // The Context is obtained before the scope, matching the constructor's parameter order, and a
    // new owner object is built on each call.
    return newInstance(applicationContextProvider.get(), applicationScopeProvider.get());
  }

  public static NetworkConnectivityCallbackOwner_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider) {
    // Each javax.inject provider is wrapped separately and passed in constructor order, context
    // first.
    return new NetworkConnectivityCallbackOwner_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(applicationScopeProvider));
  }

  public static NetworkConnectivityCallbackOwner_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new NetworkConnectivityCallbackOwner_Factory(applicationContextProvider, applicationScopeProvider);
  }

  /**
   * Calls the constructor directly with no checks on either argument.
   */
  public static NetworkConnectivityCallbackOwner newInstance(Context applicationContext,
      CoroutineScope applicationScope) {
    return new NetworkConnectivityCallbackOwner(applicationContext, applicationScope);
  }
}
