package se.valsanix.handla.stores.ui;

/**
 * Holds the class key name of the view model key provider and keeps its type.
 */
public final class StoreEventViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

  /**
   * Same key string as the binds entry; both must name StoreEventViewModel.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.stores.ui.StoreEventViewModel";

  static StoreEventViewModel keepFieldType;
}
