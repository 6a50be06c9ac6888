/*
 * Hilt entry point that injects dependencies into a HappyReviewBottomSheet.
 */
package se.valsanix.handla.happyreview;

public interface HappyReviewBottomSheet_GeneratedInjector {
  void injectHappyReviewBottomSheet(HappyReviewBottomSheet sheet);
}
