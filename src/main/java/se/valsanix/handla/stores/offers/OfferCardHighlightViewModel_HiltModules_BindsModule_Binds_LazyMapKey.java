/*
 * Holds the fully qualified view model class name used as the lazy map key string for the binds
 * module entry, plus a typed field referencing the class.
 */
package se.valsanix.handla.stores.offers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferCardHighlightViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed only as the view model, so a reference to that class stays in the code.
  @SuppressWarnings("unused")
  static OfferCardHighlightViewModel keepFieldType;

  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "se.valsanix.handla.stores.offers.OfferCardHighlightViewModel";
}
