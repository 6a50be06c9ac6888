/*
 * Builds TempAuthViewModel for Dagger from a TempCurity provider. Each get pulls a TempCurity from
 * that provider and hands it to the constructor through newInstance, so every call yields a new
 * view model.
 */
package se.valsanix.handla.curity.temptoken;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TempAuthViewModel_Factory implements Factory<TempAuthViewModel> {
  private final Provider<TempCurity> tempCurityProvider;

  public TempAuthViewModel_Factory(Provider<TempCurity> tempCurityProvider) {
    this.tempCurityProvider = tempCurityProvider;
  }

  @Override
  public TempAuthViewModel get() {
    // The provider is consulted on every get, so whether TempCurity is shared depends on its own
    // binding.
    return newInstance(tempCurityProvider.get());
  }

  public static TempAuthViewModel_Factory create(
      javax.inject.Provider<TempCurity> tempCurityProvider) {
    // Wraps a javax.inject provider so both create overloads produce the same kind of factory.
    return new TempAuthViewModel_Factory(Providers.asDaggerProvider(tempCurityProvider));
  }

  public static TempAuthViewModel_Factory create(Provider<TempCurity> tempCurityProvider) {
    return new TempAuthViewModel_Factory(tempCurityProvider);
  }

  public static TempAuthViewModel newInstance(TempCurity tempCurity) {
    return new TempAuthViewModel(tempCurity);
  }
}
