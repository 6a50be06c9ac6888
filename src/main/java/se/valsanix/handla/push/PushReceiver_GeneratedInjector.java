/*
 * Declares the single method through which a PushReceiver receives its injected dependencies.
 */
package se.valsanix.handla.push;

public interface PushReceiver_GeneratedInjector {
  void injectPushReceiver(PushReceiver pushReceiver);
}
