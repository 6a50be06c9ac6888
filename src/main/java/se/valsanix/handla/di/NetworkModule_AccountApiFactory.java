/*
 * Supplies an AccountApi to Dagger by passing a Retrofit from an injected provider to
 * NetworkModule.INSTANCE.accountApi. Each get call pulls a fresh Retrofit and calls the module
 * again, so this class caches nothing.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import se.valsanix.handla.accounts.api.AccountApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_AccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_AccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return accountApi(retrofitProvider.get());
  }

  public static NetworkModule_AccountApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // The javax provider is wrapped as a Dagger Provider, so both create overloads build the same
    // kind of factory.
    return new NetworkModule_AccountApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_AccountApiFactory(retrofitProvider);
  }

  public static AccountApi accountApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never get a
    // null AccountApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.accountApi(retrofit));
  }
}
