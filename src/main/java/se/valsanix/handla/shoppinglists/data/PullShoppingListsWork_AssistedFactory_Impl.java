/*
 * Implements PullShoppingListsWork_AssistedFactory by passing each create call to a
 * PullShoppingListsWork_Factory. The caller supplies the Context and WorkerParameters, and the
 * delegate adds the storage and API dependencies. The static methods wrap one instance of this
 * class in a provider so the injection graph can hand it out.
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
public final class PullShoppingListsWork_AssistedFactory_Impl implements PullShoppingListsWork_AssistedFactory {
  // Holds the provider-backed factory that does the real construction.
  private final PullShoppingListsWork_Factory delegateFactory;

  PullShoppingListsWork_AssistedFactory_Impl(PullShoppingListsWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PullShoppingListsWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  // Both static methods return a provider that gives back this same single instance on every get.
  // They differ only in the provider interface they declare.
  public static Provider<PullShoppingListsWork_AssistedFactory> create(PullShoppingListsWork_Factory delegateFactory) {
    return InstanceFactory.create(new PullShoppingListsWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PullShoppingListsWork_AssistedFactory> createFactoryProvider(PullShoppingListsWork_Factory delegateFactory) {
    return InstanceFactory.create(new PullShoppingListsWork_AssistedFactory_Impl(delegateFactory));
  }
}
