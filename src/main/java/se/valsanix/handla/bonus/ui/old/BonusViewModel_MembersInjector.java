/*
 * Sets the apiV2 field of an already constructed BonusViewModel from a BonusApi provider.
 * injectMembers reads the provider once per call and delegates to the static injectApiV2.
 * BonusViewModel_Factory also calls injectApiV2 directly after construction. The javax.inject
 * create overload adapts its provider before storing it.
 */
package se.valsanix.handla.bonus.ui.old;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.bonus.api.BonusApi;

public final class BonusViewModel_MembersInjector implements MembersInjector<BonusViewModel> {
  private final Provider<BonusApi> apiV2Provider;

  public BonusViewModel_MembersInjector(Provider<BonusApi> apiV2Provider) {
    this.apiV2Provider = apiV2Provider;
  }

  public static MembersInjector<BonusViewModel> create(Provider<BonusApi> apiV2Provider) {
    return new BonusViewModel_MembersInjector(apiV2Provider);
  }

  public static MembersInjector<BonusViewModel> create(
      javax.inject.Provider<BonusApi> apiV2Provider) {
    return new BonusViewModel_MembersInjector(Providers.asDaggerProvider(apiV2Provider));
  }

  @Override
  public void injectMembers(BonusViewModel instance) {
    injectApiV2(instance, apiV2Provider.get());
  }

  /**
   * Assigns the field directly, so apiV2 cannot be private on BonusViewModel. The given value is
   * stored as passed, null included.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.bonus.ui.old.BonusViewModel.apiV2")
  public static void injectApiV2(BonusViewModel instance, BonusApi apiV2) {
    instance.apiV2 = apiV2;
  }
}
