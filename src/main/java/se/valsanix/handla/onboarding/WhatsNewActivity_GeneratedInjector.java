/*
 * Declares one method that takes a WhatsNewActivity for injection.
 */
package se.valsanix.handla.onboarding;

public interface WhatsNewActivity_GeneratedInjector {
  void injectWhatsNewActivity(WhatsNewActivity whatsNewActivity);
}
