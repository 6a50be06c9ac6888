/*
 * Fills the manager field of a BulkDiscountDialogViewModel that already exists. injectMembers
 * takes one value from the stored provider and hands it to the static injectManager, which assigns
 * the field directly. The create overloads accept either provider type and wrap javax.inject
 * providers first.
 */
package se.valsanix.mss.ui.cart.bulkdiscount;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager;

public final class BulkDiscountDialogViewModel_MembersInjector implements MembersInjector<BulkDiscountDialogViewModel> {
  private final Provider<StartupBulkDiscountDialogManager> managerProvider;

  public BulkDiscountDialogViewModel_MembersInjector(
      Provider<StartupBulkDiscountDialogManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<BulkDiscountDialogViewModel> create(
      Provider<StartupBulkDiscountDialogManager> manager) {
    return new BulkDiscountDialogViewModel_MembersInjector(manager);
  }

  public static MembersInjector<BulkDiscountDialogViewModel> create(
      javax.inject.Provider<StartupBulkDiscountDialogManager> manager) {
    return new BulkDiscountDialogViewModel_MembersInjector(Providers.asDaggerProvider(manager));
  }

  @Override
  public void injectMembers(BulkDiscountDialogViewModel instance) {
    injectManager(instance, managerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.bulkdiscount.BulkDiscountDialogViewModel.manager")
  public static void injectManager(BulkDiscountDialogViewModel instance,
      StartupBulkDiscountDialogManager manager) {
    // This is a plain field write, so manager must be reachable from this package; calling
    // injectMembers again replaces it with a new provider value.
    instance.manager = manager;
  }
}
