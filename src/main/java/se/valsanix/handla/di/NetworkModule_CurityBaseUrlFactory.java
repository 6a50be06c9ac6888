package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides String from NetworkModule.curityBaseUrl. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CurityBaseUrlFactory implements Factory<java.lang.String> {
  public NetworkModule_CurityBaseUrlFactory() {
  }

  @Override
  public java.lang.String get() {
    return curityBaseUrl();
  }

  public static NetworkModule_CurityBaseUrlFactory create() {
    return new NetworkModule_CurityBaseUrlFactory();
  }

  public static java.lang.String curityBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.curityBaseUrl());
  }
}
