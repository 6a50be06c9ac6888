/*
 * Fills the manager field of a BulkDiscountDialogViewModel through Dagger's MembersInjector
 * contract. The provider is kept and asked for a StartupBulkDiscountDialogManager only when
 * injectMembers runs. The static injectManager does the actual assignment and can also be called
 * with a manager the caller already has.
 */
package se.valsanix.mss.ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager;

public final class BulkDiscountDialogViewModel_MembersInjector implements MembersInjector<BulkDiscountDialogViewModel> {
  private final Provider<StartupBulkDiscountDialogManager> managerProvider;

  public BulkDiscountDialogViewModel_MembersInjector(
      Provider<StartupBulkDiscountDialogManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<BulkDiscountDialogViewModel> create(
      Provider<StartupBulkDiscountDialogManager> managerProvider) {
    return new BulkDiscountDialogViewModel_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(BulkDiscountDialogViewModel instance) {
    injectManager(instance, managerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.BulkDiscountDialogViewModel.manager")
  public static void injectManager(BulkDiscountDialogViewModel instance,
      StartupBulkDiscountDialogManager manager) {
    // A direct field write like this compiles only because the field is not private and this class
    // shares its package.
    instance.manager = manager;
  }
}
