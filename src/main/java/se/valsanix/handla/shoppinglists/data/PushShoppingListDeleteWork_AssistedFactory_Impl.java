/*
 * Implements PushShoppingListDeleteWork_AssistedFactory by passing each create call to a
 * PushShoppingListDeleteWork_Factory. The caller provides only the Context and WorkerParameters,
 * and the delegate fills in the storage and API dependencies. The static methods wrap a single
 * instance of this class in a provider for the injection graph.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushShoppingListDeleteWork_AssistedFactory_Impl implements PushShoppingListDeleteWork_AssistedFactory {
  // Holds the provider-backed factory that performs the actual construction.
  private final PushShoppingListDeleteWork_Factory delegateFactory;

  PushShoppingListDeleteWork_AssistedFactory_Impl(PushShoppingListDeleteWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushShoppingListDeleteWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  // Both static methods return a provider that yields this same instance on every get. They differ
  // only in the provider interface they declare.
  public static Provider<PushShoppingListDeleteWork_AssistedFactory> create(
      PushShoppingListDeleteWork_Factory delegateFactory) {
    return InstanceFactory.create(new PushShoppingListDeleteWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PushShoppingListDeleteWork_AssistedFactory> createFactoryProvider(
      PushShoppingListDeleteWork_Factory delegateFactory) {
    return InstanceFactory.create(new PushShoppingListDeleteWork_AssistedFactory_Impl(delegateFactory));
  }
}
