/*
 * Builds BonusViewModel instances for Dagger. get() first calls the no-argument constructor, then
 * sets apiV2 through BonusViewModel_MembersInjector.injectApiV2 with a value read from the stored
 * provider. The create overloads differ only in their provider type: a javax.inject provider is
 * wrapped by Providers.asDaggerProvider before being stored.
 */
package se.valsanix.handla.bonus.ui.old;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.bonus.api.BonusApi;

public final class BonusViewModel_Factory implements Factory<BonusViewModel> {
  private final Provider<BonusApi> apiV2Provider;

  public BonusViewModel_Factory(Provider<BonusApi> apiV2Provider) {
    this.apiV2Provider = apiV2Provider;
  }

  @Override
  public BonusViewModel get() {
    BonusViewModel instance = newInstance();
    // apiV2 is assigned only after construction, so the constructor itself runs while the field is
    // still unset.
    BonusViewModel_MembersInjector.injectApiV2(instance, apiV2Provider.get());
    return instance;
  }

  public static BonusViewModel_Factory create(javax.inject.Provider<BonusApi> apiV2Provider) {
    return new BonusViewModel_Factory(Providers.asDaggerProvider(apiV2Provider));
  }

  public static BonusViewModel_Factory create(Provider<BonusApi> apiV2Provider) {
    return new BonusViewModel_Factory(apiV2Provider);
  }

  public static BonusViewModel newInstance() {
    return new BonusViewModel();
  }
}
