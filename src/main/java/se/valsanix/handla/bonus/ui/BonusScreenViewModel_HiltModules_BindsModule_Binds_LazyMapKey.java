package se.valsanix.handla.bonus.ui;

/**
 * Holds BonusScreenViewModel's class name as the lazy map key string, with keepFieldType
 * referencing the type itself.
 */
public final class BonusScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BonusScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.bonus.ui.BonusScreenViewModel";
}
