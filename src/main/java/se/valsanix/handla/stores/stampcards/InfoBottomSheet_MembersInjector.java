/*
 * Fills the featureStorage field of an InfoBottomSheet through Dagger's MembersInjector contract.
 * The provider is stored at construction and only queried inside injectMembers. The static
 * injectFeatureStorage does the assignment, so callers holding a FeatureStorage can set it without
 * a provider.
 */
package se.valsanix.handla.stores.stampcards;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.valsanix.handla.appconfiguration.FeatureStorage;

public final class InfoBottomSheet_MembersInjector implements MembersInjector<InfoBottomSheet> {
  private final Provider<FeatureStorage> featureStorageProvider;

  public InfoBottomSheet_MembersInjector(Provider<FeatureStorage> featureStorageProvider) {
    this.featureStorageProvider = featureStorageProvider;
  }

  public static MembersInjector<InfoBottomSheet> create(
      Provider<FeatureStorage> featureStorageProvider) {
    return new InfoBottomSheet_MembersInjector(featureStorageProvider);
  }

  @Override
  public void injectMembers(InfoBottomSheet instance) {
    // Provider.get runs on each injection, so whether separate sheets share one FeatureStorage
    // depends on the binding's scope.
    injectFeatureStorage(instance, featureStorageProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.stores.stampcards.InfoBottomSheet.featureStorage")
  public static void injectFeatureStorage(InfoBottomSheet instance,
      FeatureStorage featureStorage) {
    // A direct field write like this compiles only because the field is not private and this class
    // shares its package.
    instance.featureStorage = featureStorage;
  }
}
