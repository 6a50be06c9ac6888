/*
 * Supplies a FeatureStorage from AppModule, combining SharedPreferences, a ShoppingListStorage and
 * a ConfigStorage. The three providers are stored at construction, and each is asked for a value
 * only when get() runs, in the order p0, p1, p2.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FeatureStorage from AppModule.featureStorage. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_FeatureStorageFactory implements Factory<se.valsanix.handla.appconfiguration.FeatureStorage> {
  private final Provider<android.content.SharedPreferences> p0Provider;

  private final Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider;

  private final Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p2Provider;

  public AppModule_FeatureStorageFactory(Provider<android.content.SharedPreferences> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider, Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public se.valsanix.handla.appconfiguration.FeatureStorage get() {
    return featureStorage(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  // Static factory used in place of the constructor; it reads no provider and adds no caching of
  // its own.
  public static AppModule_FeatureStorageFactory create(Provider<android.content.SharedPreferences> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider, Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p2Provider) {
    return new AppModule_FeatureStorageFactory(p0Provider, p1Provider, p2Provider);
  }

  // Passes the three values straight through to AppModule.INSTANCE and rejects a null result with
  // a NullPointerException, so callers of get() never see null.
  public static se.valsanix.handla.appconfiguration.FeatureStorage featureStorage(android.content.SharedPreferences p0, se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage p1, se.valsanix.handla.appconfiguration.ConfigStorage p2) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.featureStorage(p0, p1, p2));
  }
}
