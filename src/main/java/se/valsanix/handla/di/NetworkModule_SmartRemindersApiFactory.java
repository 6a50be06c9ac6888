/*
 * Supplies a SmartRemindersApi by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.smartRemindersApi and refusing a null result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SmartRemindersApi from NetworkModule.smartRemindersApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_SmartRemindersApiFactory implements Factory<se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi> {
  // The factory stores nothing but this provider, so any reuse of the Retrofit across get() calls
  // comes from the provider.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_SmartRemindersApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi get() {
    // Shares the static method's path, so the instance and static entry points behave the same.
    return smartRemindersApi(p0Provider.get());
  }

  public static NetworkModule_SmartRemindersApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_SmartRemindersApiFactory(p0Provider);
  }

  public static se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi smartRemindersApi(retrofit2.Retrofit p0) {
    // Null becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.smartRemindersApi(p0));
  }
}
