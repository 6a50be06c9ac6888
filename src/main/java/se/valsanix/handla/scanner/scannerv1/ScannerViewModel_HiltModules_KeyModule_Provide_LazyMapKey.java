/*
 * String key for the KeyModule map entry; it must equal ScannerViewModel's qualified name.
 */
package se.valsanix.handla.scanner.scannerv1;

public final class ScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScannerViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.scanner.scannerv1.ScannerViewModel";
}
