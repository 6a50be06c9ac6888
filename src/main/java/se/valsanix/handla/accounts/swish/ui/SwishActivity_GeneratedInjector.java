/*
 * Declares one method through which Dagger fills a SwishActivity's injected members.
 */
package se.valsanix.handla.accounts.swish.ui;

public interface SwishActivity_GeneratedInjector {
  void injectSwishActivity(SwishActivity swishActivity);
}
