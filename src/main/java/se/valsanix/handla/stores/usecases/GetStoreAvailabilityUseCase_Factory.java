/*
 * Dagger factory for GetStoreAvailabilityUseCase, which takes no dependencies. create hands out a
 * single lazily built factory, and each get call constructs a new use case through newInstance.
 */
package se.valsanix.handla.stores.usecases;

import dagger.internal.Factory;

public final class GetStoreAvailabilityUseCase_Factory implements Factory<GetStoreAvailabilityUseCase> {
  @Override
  public GetStoreAvailabilityUseCase get() {
    return newInstance();
  }

  public static GetStoreAvailabilityUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetStoreAvailabilityUseCase newInstance() {
    return new GetStoreAvailabilityUseCase();
  }

  private static final class InstanceHolder {
    static final GetStoreAvailabilityUseCase_Factory INSTANCE = new GetStoreAvailabilityUseCase_Factory();
  }
}
