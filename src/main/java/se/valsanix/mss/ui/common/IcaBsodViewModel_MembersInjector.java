/*
 * Fills the tripManager field of an IcaBsodViewModel from one held TripManager provider:
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectTripManager, which assigns the field directly.
 */
package se.valsanix.mss.ui.common;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.trip.TripManager;

public final class IcaBsodViewModel_MembersInjector implements MembersInjector<IcaBsodViewModel> {
  private final Provider<TripManager> tripManagerProvider;

  public IcaBsodViewModel_MembersInjector(Provider<TripManager> tripManagerProvider) {
    this.tripManagerProvider = tripManagerProvider;
  }

  public static MembersInjector<IcaBsodViewModel> create(Provider<TripManager> tripManagerProvider) {
    return new IcaBsodViewModel_MembersInjector(tripManagerProvider);
  }

  public static MembersInjector<IcaBsodViewModel> create(
      javax.inject.Provider<TripManager> tripManagerProvider) {
    return new IcaBsodViewModel_MembersInjector(
        Providers.asDaggerProvider(tripManagerProvider));
  }

  @Override
  public void injectMembers(IcaBsodViewModel instance) {
    // get() runs on every injectMembers call, so which TripManager is stored depends entirely on
    // how the provider is bound.
    injectTripManager(instance, tripManagerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.IcaBsodViewModel.tripManager")
  public static void injectTripManager(IcaBsodViewModel instance, TripManager tripManager) {
    instance.tripManager = tripManager;
  }
}
