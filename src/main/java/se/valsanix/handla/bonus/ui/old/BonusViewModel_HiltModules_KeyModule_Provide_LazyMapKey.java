/*
 * Holds the class-name string that keys KeyModule's true entry for BonusViewModel.
 */
package se.valsanix.handla.bonus.ui.old;

public final class BonusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.bonus.ui.old.BonusViewModel";

  static BonusViewModel keepFieldType;
}
