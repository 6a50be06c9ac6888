/*
 * Builds a Tracker for Dagger from a TagManagerFacade and a StoresRepository, passed to
 * AppModule.INSTANCE.tracker. The facade is the type AppModule_TagManagerFacadeFactory returns, so
 * a Tracker can be built only once a facade can be supplied.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Tracker from AppModule.tracker. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_TrackerFactory implements Factory<se.valsanix.handla.analytics.Tracker> {
  // The facade is resolved on every get(). Whether the same facade is shared depends on the
  // provider passed to create().
  private final Provider<se.valsanix.handla.analytics.TagManagerFacade> p0Provider;

  private final Provider<se.valsanix.handla.stores.repos.StoresRepository> p1Provider;

  public AppModule_TrackerFactory(Provider<se.valsanix.handla.analytics.TagManagerFacade> p0Provider, Provider<se.valsanix.handla.stores.repos.StoresRepository> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.analytics.Tracker get() {
    // Resolves the facade before the repository and asks the module for a new Tracker on each
    // call.
    return tracker(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_TrackerFactory create(Provider<se.valsanix.handla.analytics.TagManagerFacade> p0Provider, Provider<se.valsanix.handla.stores.repos.StoresRepository> p1Provider) {
    return new AppModule_TrackerFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.analytics.Tracker tracker(se.valsanix.handla.analytics.TagManagerFacade p0, se.valsanix.handla.stores.repos.StoresRepository p1) {
    // checkNotNullFromProvides throws if tracker returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.tracker(p0, p1));
  }
}
