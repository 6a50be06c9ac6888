/*
 * Supplies a Moshi from NetworkModule.INSTANCE.moshi with no inputs; the CurityApi, Retrofit and
 * TrackingApi factories take a Moshi provider.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Moshi from NetworkModule.moshi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_MoshiFactory implements Factory<com.squareup.moshi.Moshi> {
  // Holds no state, since the module method needs no arguments.
  public NetworkModule_MoshiFactory() {
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return moshi();
  }

  public static NetworkModule_MoshiFactory create() {
    return new NetworkModule_MoshiFactory();
  }

  public static com.squareup.moshi.Moshi moshi() {
    // A null Moshi from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.moshi());
  }
}
