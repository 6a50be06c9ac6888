/*
 * Injects a StartupBulkDiscountDialogManager into an existing BulkDiscountDialogViewModel.
 * injectMembers takes one manager from the provider, and the static injectManager writes it
 * straight into the view model's manager field, which therefore cannot be private. The two create
 * overloads accept either Dagger's Provider or a javax.inject one, wrapping the latter.
 */
package se.valsanix.mss.ui.bulkdiscount.dialog;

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
      Provider<StartupBulkDiscountDialogManager> managerProvider) {
    return new BulkDiscountDialogViewModel_MembersInjector(managerProvider);
  }

  public static MembersInjector<BulkDiscountDialogViewModel> create(
      javax.inject.Provider<StartupBulkDiscountDialogManager> managerProvider) {
    return new BulkDiscountDialogViewModel_MembersInjector(Providers.asDaggerProvider(managerProvider));
  }

  @Override
  public void injectMembers(BulkDiscountDialogViewModel instance) {
    // The provider is consulted on every injection, so injecting two view models asks it twice.
    injectManager(instance, managerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel.manager")
  public static void injectManager(BulkDiscountDialogViewModel instance,
      StartupBulkDiscountDialogManager manager) {
    // Plain assignment with no null check; a later call overwrites the earlier value.
    instance.manager = manager;
  }
}
