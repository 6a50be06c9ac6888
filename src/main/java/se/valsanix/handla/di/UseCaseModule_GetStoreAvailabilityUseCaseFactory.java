/*
 * Supplies GetStoreAvailabilityUseCase from the UseCaseModule singleton. The factory has no
 * dependencies of its own and fails fast if the module returns null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase;

public final class UseCaseModule_GetStoreAvailabilityUseCaseFactory implements Factory<GetStoreAvailabilityUseCase> {
  @Override
  public GetStoreAvailabilityUseCase get() {
    return getStoreAvailabilityUseCase();
  }

  public static UseCaseModule_GetStoreAvailabilityUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetStoreAvailabilityUseCase getStoreAvailabilityUseCase() {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.getStoreAvailabilityUseCase());
  }

  /**
   * The holder defers creating the single shared factory until create is first called. Class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final UseCaseModule_GetStoreAvailabilityUseCaseFactory INSTANCE = new UseCaseModule_GetStoreAvailabilityUseCaseFactory();
  }
}
