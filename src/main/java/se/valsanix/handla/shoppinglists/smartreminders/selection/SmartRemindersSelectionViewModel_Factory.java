/*
 * Builds SmartRemindersSelectionViewModel instances from one repository provider. A factory comes
 * from either create overload: one takes Dagger's Provider as is, and the other first wraps a
 * javax.inject.Provider with Providers.asDaggerProvider. Each get() then asks the stored provider
 * for a repository and passes it to newInstance, which calls the view model's constructor.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartRemindersSelectionViewModel_Factory implements Factory<SmartRemindersSelectionViewModel> {
  private final Provider<SmartRemindersRepository> smartRemindersRepositoryProvider;

  public SmartRemindersSelectionViewModel_Factory(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    this.smartRemindersRepositoryProvider = smartRemindersRepositoryProvider;
  }

  @Override
  public SmartRemindersSelectionViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model; whether
    // the repository behind it is shared depends on how that repository is bound.
    return newInstance(smartRemindersRepositoryProvider.get());
  }

  public static SmartRemindersSelectionViewModel_Factory create(
      javax.inject.Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    return new SmartRemindersSelectionViewModel_Factory(Providers.asDaggerProvider(smartRemindersRepositoryProvider));
  }

  public static SmartRemindersSelectionViewModel_Factory create(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider) {
    return new SmartRemindersSelectionViewModel_Factory(smartRemindersRepositoryProvider);
  }

  // Builds the view model directly from a ready repository, without going through any provider.
  public static SmartRemindersSelectionViewModel newInstance(
      SmartRemindersRepository smartRemindersRepository) {
    return new SmartRemindersSelectionViewModel(smartRemindersRepository);
  }
}
