/*
 * Builds IsStoreOpenUseCase for Dagger from a Calendar. The factory keeps only a Provider, so each
 * get asks it for a Calendar at call time and passes that Calendar to a new use case. Whether the
 * Calendar is shared or fresh depends on the provider's binding.
 */
package se.valsanix.handla.stores.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Calendar;

public final class IsStoreOpenUseCase_Factory implements Factory<IsStoreOpenUseCase> {
  private final Provider<Calendar> calendarProvider;

  public IsStoreOpenUseCase_Factory(Provider<Calendar> calendarProvider) {
    this.calendarProvider = calendarProvider;
  }

  @Override
  public IsStoreOpenUseCase get() {
    return newInstance(calendarProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's own Provider type, so both overloads reach the same
   * constructor.
   */
  public static IsStoreOpenUseCase_Factory create(javax.inject.Provider<Calendar> calendarProvider) {
    return new IsStoreOpenUseCase_Factory(Providers.asDaggerProvider(calendarProvider));
  }

  public static IsStoreOpenUseCase_Factory create(Provider<Calendar> calendarProvider) {
    return new IsStoreOpenUseCase_Factory(calendarProvider);
  }

  public static IsStoreOpenUseCase newInstance(Calendar calendar) {
    return new IsStoreOpenUseCase(calendar);
  }
}
