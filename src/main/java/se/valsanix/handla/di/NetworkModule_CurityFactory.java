/*
 * Assembles a Curity from an Android Context, a CurityApi, a String and a LoginMethodStateHolder
 * by resolving four providers and passing them to NetworkModule.INSTANCE.curity. The providers are
 * stored by the constructor and read only in get(), in argument order, so creating the factory
 * builds none of them.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Curity from NetworkModule.curity. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CurityFactory implements Factory<se.valsanix.handla.curity.Curity> {
  private final Provider<android.content.Context> p0Provider;

  private final Provider<se.valsanix.handla.curity.CurityApi> p1Provider;

  // An unqualified String; its meaning is set by the code that builds this factory.
  private final Provider<java.lang.String> p2Provider;

  private final Provider<se.valsanix.handla.login.LoginMethodStateHolder> p3Provider;

  public NetworkModule_CurityFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.curity.CurityApi> p1Provider, Provider<java.lang.String> p2Provider, Provider<se.valsanix.handla.login.LoginMethodStateHolder> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public se.valsanix.handla.curity.Curity get() {
    // Resolution order is Context, CurityApi, String, LoginMethodStateHolder; if one provider
    // throws, the later ones are never called and no Curity is built.
    return curity(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static NetworkModule_CurityFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.curity.CurityApi> p1Provider, Provider<java.lang.String> p2Provider, Provider<se.valsanix.handla.login.LoginMethodStateHolder> p3Provider) {
    return new NetworkModule_CurityFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static se.valsanix.handla.curity.Curity curity(android.content.Context p0, se.valsanix.handla.curity.CurityApi p1, java.lang.String p2, se.valsanix.handla.login.LoginMethodStateHolder p3) {
    // A null Curity from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.curity(p0, p1, p2, p3));
  }
}
