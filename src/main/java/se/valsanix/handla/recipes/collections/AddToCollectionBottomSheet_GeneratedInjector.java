/*
 * Declares the method that injects dependencies into an AddToCollectionBottomSheet instance.
 */
package se.valsanix.handla.recipes.collections;

public interface AddToCollectionBottomSheet_GeneratedInjector {
  void injectAddToCollectionBottomSheet(AddToCollectionBottomSheet addToCollectionBottomSheet);
}
