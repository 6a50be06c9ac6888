/*
 * Declares the single method through which injection fills a DiscountDetailBottomSheet's fields.
 */
package se.valsanix.handla.stores.offers;

public interface DiscountDetailBottomSheet_GeneratedInjector {
  void injectDiscountDetailBottomSheet(DiscountDetailBottomSheet discountDetailBottomSheet);
}
