package se.valsanix.handla.recipes.managecollection;

/**
 * Holds the name of the view model class used as a lazy map key.
 */
public final class ManageCollectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, or the keyed lookup misses.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.managecollection.ManageCollectionViewModel";

  /**
   * Keeps a reference to the key class type.
   */
  static ManageCollectionViewModel keepFieldType;
}
