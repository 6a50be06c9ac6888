/*
 * Holds the class-name string that keys BindsModule's ViewModel binding for BonusViewModel.
 */
package se.valsanix.handla.bonus.ui.old;

public final class BonusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.bonus.ui.old.BonusViewModel";

  static BonusViewModel keepFieldType;
}
