/*
 * Supplies an Environment built by AppModule from a ConfigStorage; get() pulls the storage from
 * its provider and passes it to environment().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Environment from AppModule.environment. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_EnvironmentFactory implements Factory<se.valsanix.handla.Environment> {
  private final Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p0Provider;

  public AppModule_EnvironmentFactory(Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.Environment get() {
    return environment(p0Provider.get());
  }

  public static AppModule_EnvironmentFactory create(Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p0Provider) {
    return new AppModule_EnvironmentFactory(p0Provider);
  }

  // Calls the shared AppModule.INSTANCE and wraps the result in checkNotNullFromProvides, which
  // throws a NullPointerException if the module returns null instead of handing null to the
  // caller.
  public static se.valsanix.handla.Environment environment(se.valsanix.handla.appconfiguration.ConfigStorage p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.environment(p0));
  }
}
