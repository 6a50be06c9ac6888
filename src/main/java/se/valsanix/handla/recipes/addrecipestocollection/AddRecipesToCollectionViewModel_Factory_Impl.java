/*
 * Adapts AddRecipesToCollectionViewModel_Factory to the AddRecipesToCollectionViewModel.Factory
 * interface, so code holding that interface can create a view model from just a variant.
 */
package se.valsanix.handla.recipes.addrecipestocollection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddRecipesToCollectionViewModel_Factory_Impl implements AddRecipesToCollectionViewModel.Factory {
  private final AddRecipesToCollectionViewModel_Factory delegateFactory;

  AddRecipesToCollectionViewModel_Factory_Impl(
      AddRecipesToCollectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddRecipesToCollectionViewModel create(AddRecipesVariant addRecipesVariant) {
    // Forwards to the delegate, which resolves the five injected dependencies at this moment.
    return delegateFactory.get(addRecipesVariant);
  }

  /**
   * Both static creators wrap a single new adapter in InstanceFactory, so each get on the returned
   * provider yields that same adapter. They differ only in the provider type they return.
   */
  public static Provider<AddRecipesToCollectionViewModel.Factory> create(
      AddRecipesToCollectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddRecipesToCollectionViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AddRecipesToCollectionViewModel.Factory> createFactoryProvider(
      AddRecipesToCollectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddRecipesToCollectionViewModel_Factory_Impl(delegateFactory));
  }
}
