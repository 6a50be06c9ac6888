/*
 * Supplies IsStoreOpenUseCase by taking a Calendar from the stored provider and passing it to
 * UseCaseModule's provideIsStoreOpenUseCase, rejecting a null result. Unlike the dependency-free
 * factories, each create call builds a new factory. The Calendar is fetched on every get rather
 * than at construction.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Calendar;

import se.valsanix.handla.stores.usecases.IsStoreOpenUseCase;

public final class UseCaseModule_ProvideIsStoreOpenUseCaseFactory implements Factory<IsStoreOpenUseCase> {
  private final Provider<Calendar> calendarProvider;

  public UseCaseModule_ProvideIsStoreOpenUseCaseFactory(Provider<Calendar> calendarProvider) {
    this.calendarProvider = calendarProvider;
  }

  @Override
  public IsStoreOpenUseCase get() {
    // Whether each use case gets its own Calendar or a shared one depends on the scope of the
    // calendar provider.
    return provideIsStoreOpenUseCase(calendarProvider.get());
  }

  public static UseCaseModule_ProvideIsStoreOpenUseCaseFactory create(
      javax.inject.Provider<Calendar> calendarProvider) {
    return new UseCaseModule_ProvideIsStoreOpenUseCaseFactory(Providers.asDaggerProvider(calendarProvider));
  }

  public static UseCaseModule_ProvideIsStoreOpenUseCaseFactory create(
      Provider<Calendar> calendarProvider) {
    return new UseCaseModule_ProvideIsStoreOpenUseCaseFactory(calendarProvider);
  }

  public static IsStoreOpenUseCase provideIsStoreOpenUseCase(Calendar calendar) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideIsStoreOpenUseCase(calendar));
  }
}
