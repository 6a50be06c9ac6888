/*
 * Declares the single method through which a PrivacyConsentActivity receives its injected
 * dependencies.
 */
package se.valsanix.handla.privacy.ui;

public interface PrivacyConsentActivity_GeneratedInjector {
  void injectPrivacyConsentActivity(PrivacyConsentActivity privacyConsentActivity);
}
