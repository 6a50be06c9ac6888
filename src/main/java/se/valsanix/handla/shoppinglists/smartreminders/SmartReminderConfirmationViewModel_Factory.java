/*
 * Builds SmartReminderConfirmationViewModel from one SmartRemindersRepository provider. The
 * provider is stored once. Every get() reads it again and hands the repository to the constructor
 * through newInstance, so each call yields a new view model.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SmartReminderConfirmationViewModel_Factory implements Factory<SmartReminderConfirmationViewModel> {
  private final Provider<SmartRemindersRepository> smartRemindersRepositoryProvider;

  public SmartReminderConfirmationViewModel_Factory(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    this.smartRemindersRepositoryProvider = smartRemindersRepositoryProvider;
  }

  @Override
  public SmartReminderConfirmationViewModel get() {
    return newInstance(smartRemindersRepositoryProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider with Providers.asDaggerProvider. The overload below stores a
   * dagger.internal.Provider unchanged.
   */
  public static SmartReminderConfirmationViewModel_Factory create(
      javax.inject.Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    return new SmartReminderConfirmationViewModel_Factory(Providers.asDaggerProvider(smartRemindersRepositoryProvider));
  }

  public static SmartReminderConfirmationViewModel_Factory create(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    return new SmartReminderConfirmationViewModel_Factory(smartRemindersRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand, bypassing providers.
   */
  public static SmartReminderConfirmationViewModel newInstance(
      SmartRemindersRepository smartRemindersRepository) {
    return new SmartReminderConfirmationViewModel(smartRemindersRepository);
  }
}
