/*
 * Declares the single method through which injection fills an OfferDetailBottomSheet's fields.
 */
package se.valsanix.handla.stores.offers;

public interface OfferDetailBottomSheet_GeneratedInjector {
  void injectOfferDetailBottomSheet(OfferDetailBottomSheet offerDetailBottomSheet);
}
