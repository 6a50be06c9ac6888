/*
 * Builds a TagManagerFacade for Dagger from a Context, a Moshi, a TrackingApi and an Environment.
 * The constructor stores the four providers. Each get() resolves them in field order and passes
 * them to the static tagManagerFacade, which calls AppModule.INSTANCE and rejects a null result.
 * AppModule_TrackerFactory takes this same facade type as an input.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides TagManagerFacade from AppModule.tagManagerFacade. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_TagManagerFacadeFactory implements Factory<se.valsanix.handla.analytics.TagManagerFacade> {
  // Resolved on every get(), like the other three providers. The factory caches none of their
  // values.
  private final Provider<android.content.Context> p0Provider;

  private final Provider<com.squareup.moshi.Moshi> p1Provider;

  private final Provider<se.valsanix.handla.analytics.api.TrackingApi> p2Provider;

  // The Environment input. It is the last argument of the module method.
  private final Provider<se.valsanix.handla.Environment> p3Provider;

  // Order matters because the four providers map positionally onto tagManagerFacade's parameters.
  // Their types all differ, so a swap would not compile.
  public AppModule_TagManagerFacadeFactory(Provider<android.content.Context> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<se.valsanix.handla.analytics.api.TrackingApi> p2Provider, Provider<se.valsanix.handla.Environment> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public se.valsanix.handla.analytics.TagManagerFacade get() {
    // Java evaluates the arguments left to right, so the Context, Moshi, TrackingApi and
    // Environment are resolved in that sequence.
    return tagManagerFacade(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static AppModule_TagManagerFacadeFactory create(Provider<android.content.Context> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<se.valsanix.handla.analytics.api.TrackingApi> p2Provider, Provider<se.valsanix.handla.Environment> p3Provider) {
    return new AppModule_TagManagerFacadeFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static se.valsanix.handla.analytics.TagManagerFacade tagManagerFacade(android.content.Context p0, com.squareup.moshi.Moshi p1, se.valsanix.handla.analytics.api.TrackingApi p2, se.valsanix.handla.Environment p3) {
    // A null facade from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.tagManagerFacade(p0, p1, p2, p3));
  }
}
