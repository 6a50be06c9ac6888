/*
 * String key for the BindsModule map entry; it must equal ScannerViewModelX's qualified name.
 */
package se.valsanix.handla.scanner.scannerv2;

public final class ScannerViewModelX_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScannerViewModelX keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.scanner.scannerv2.ScannerViewModelX";
}
