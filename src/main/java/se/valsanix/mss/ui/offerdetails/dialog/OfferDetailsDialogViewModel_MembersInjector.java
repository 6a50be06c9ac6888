/*
 * Fills the startupOffersManager field of an OfferDetailsDialogViewModel after the object already
 * exists, using the Dagger MembersInjector contract. The constructor stores one Provider. Each
 * injectMembers call pulls one value from it and passes it to the static setter, which writes the
 * field directly.
 */
package se.valsanix.mss.ui.offerdetails.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.offers.StartupOffersManager;

public final class OfferDetailsDialogViewModel_MembersInjector implements MembersInjector<OfferDetailsDialogViewModel> {
  private final Provider<StartupOffersManager> startupOffersManagerProvider;

  public OfferDetailsDialogViewModel_MembersInjector(
      Provider<StartupOffersManager> startupOffersManagerProvider) {
    this.startupOffersManagerProvider = startupOffersManagerProvider;
  }

  public static MembersInjector<OfferDetailsDialogViewModel> create(
      Provider<StartupOffersManager> startupOffersManagerProvider) {
    return new OfferDetailsDialogViewModel_MembersInjector(startupOffersManagerProvider);
  }

  public static MembersInjector<OfferDetailsDialogViewModel> create(
      javax.inject.Provider<StartupOffersManager> startupOffersManagerProvider) {
    return new OfferDetailsDialogViewModel_MembersInjector(Providers.asDaggerProvider(startupOffersManagerProvider));
  }

  @Override
  public void injectMembers(OfferDetailsDialogViewModel instance) {
    // get() runs on every injection, so whether two view models share one StartupOffersManager
    // depends on how the provider is bound, not on this class.
    injectStartupOffersManager(instance, startupOffersManagerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel.startupOffersManager")
  public static void injectStartupOffersManager(OfferDetailsDialogViewModel instance,
      StartupOffersManager startupOffersManager) {
    // This is a direct write with no null check, so the field must stay non-private and visible
    // from this package for the assignment to compile.
    instance.startupOffersManager = startupOffersManager;
  }
}
