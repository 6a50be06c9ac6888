/*
 * Supplies KeyModule's true marker as a Factory, sharing one stateless instance with every
 * create() caller.
 */
package se.valsanix.handla.happyreview;

import dagger.internal.Factory;

public final class HappyReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HappyReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HappyReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE on the first create() call, and JVM class initialisation
   * makes that happen once, even across threads.
   */
  private static final class InstanceHolder {
    static final HappyReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HappyReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
