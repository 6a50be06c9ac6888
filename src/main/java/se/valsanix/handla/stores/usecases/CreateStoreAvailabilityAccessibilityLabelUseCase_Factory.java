/*
 * Supplies CreateStoreAvailabilityAccessibilityLabelUseCase instances to Dagger through a factory
 * that needs no dependencies. Each get or newInstance call builds a fresh use case, while create
 * always returns one shared factory object.
 */
package se.valsanix.handla.stores.usecases;

import dagger.internal.Factory;

public final class CreateStoreAvailabilityAccessibilityLabelUseCase_Factory implements Factory<CreateStoreAvailabilityAccessibilityLabelUseCase> {
  @Override
  public CreateStoreAvailabilityAccessibilityLabelUseCase get() {
    return newInstance();
  }

  public static CreateStoreAvailabilityAccessibilityLabelUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateStoreAvailabilityAccessibilityLabelUseCase newInstance() {
    return new CreateStoreAvailabilityAccessibilityLabelUseCase();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final CreateStoreAvailabilityAccessibilityLabelUseCase_Factory INSTANCE = new CreateStoreAvailabilityAccessibilityLabelUseCase_Factory();
  }
}
