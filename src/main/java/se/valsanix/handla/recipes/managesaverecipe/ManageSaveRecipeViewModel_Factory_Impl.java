/*
 * Implements the ManageSaveRecipeViewModel.Factory interface by forwarding each create(recipe)
 * call to a ManageSaveRecipeViewModel_Factory. The static helpers wrap a new implementation in an
 * InstanceFactory, so the wrapped provider keeps returning that same implementation object. The
 * two helpers differ only in whether the returned provider is typed as javax.inject.Provider or
 * dagger.internal.Provider.
 */
package se.valsanix.handla.recipes.managesaverecipe;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.valsanix.handla.recipes.api2.RecipeV2;

public final class ManageSaveRecipeViewModel_Factory_Impl implements ManageSaveRecipeViewModel.Factory {
  private final ManageSaveRecipeViewModel_Factory delegateFactory;

  ManageSaveRecipeViewModel_Factory_Impl(ManageSaveRecipeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ManageSaveRecipeViewModel create(RecipeV2.Recipe recipe) {
    // Relies on the delegate reading its providers on each call, so every created view model gets
    // the current dependencies and the given recipe.
    return delegateFactory.get(recipe);
  }

  public static Provider<ManageSaveRecipeViewModel.Factory> create(
      ManageSaveRecipeViewModel_Factory delegateFactory) {
    // Each call creates its own implementation object; the provider it returns then always yields
    // that one object.
    return InstanceFactory.create(new ManageSaveRecipeViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ManageSaveRecipeViewModel.Factory> createFactoryProvider(
      ManageSaveRecipeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ManageSaveRecipeViewModel_Factory_Impl(delegateFactory));
  }
}
