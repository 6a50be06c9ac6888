/*
 * Implements PushShoppingListWork_AssistedFactory by passing each create call to a
 * PushShoppingListWork_Factory. The caller supplies the Context and WorkerParameters, and the
 * delegate adds the storage and API dependencies. The static methods wrap one instance of this
 * class in a provider so the injection graph can share it.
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
public final class PushShoppingListWork_AssistedFactory_Impl implements PushShoppingListWork_AssistedFactory {
  // Holds the provider-backed factory that does the real construction.
  private final PushShoppingListWork_Factory delegateFactory;

  PushShoppingListWork_AssistedFactory_Impl(PushShoppingListWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushShoppingListWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  // Both static methods return a provider that gives back this same single instance on every get.
  // Only the declared provider interface differs.
  public static Provider<PushShoppingListWork_AssistedFactory> create(
      PushShoppingListWork_Factory delegateFactory) {
    return InstanceFactory.create(new PushShoppingListWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PushShoppingListWork_AssistedFactory> createFactoryProvider(
      PushShoppingListWork_Factory delegateFactory) {
    return InstanceFactory.create(new PushShoppingListWork_AssistedFactory_Impl(delegateFactory));
  }
}
