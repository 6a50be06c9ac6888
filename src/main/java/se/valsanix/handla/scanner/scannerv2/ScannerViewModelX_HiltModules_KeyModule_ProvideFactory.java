/*
 * Supplies the KeyModule's true value as a Factory<Boolean>. create() returns one shared instance
 * from a nested holder that is initialised on first use, and get() boxes the value returned by
 * KeyModule.provide().
 */
package se.valsanix.handla.scanner.scannerv2;

import dagger.internal.Factory;

public final class ScannerViewModelX_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScannerViewModelX_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScannerViewModelX_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScannerViewModelX_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannerViewModelX_HiltModules_KeyModule_ProvideFactory();
  }
}
