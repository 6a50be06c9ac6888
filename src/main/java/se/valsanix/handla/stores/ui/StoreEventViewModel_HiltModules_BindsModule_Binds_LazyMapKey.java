package se.valsanix.handla.stores.ui;

/**
 * Holds the class key name of the view model binding and keeps its type.
 */
public final class StoreEventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

  /**
   * Must equal the fully qualified name of StoreEventViewModel, which serves as the key.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.stores.ui.StoreEventViewModel";

  static StoreEventViewModel keepFieldType;
}
