/*
 * Fills three fields of ShoppingListRecipeSheetFragment: a CapHelper, a CrudSnackbarFlow and a
 * RecipeNavigationFlow. Each has its own provider, stored at construction. injectMembers reads
 * each provider once and passes the value to a static setter that writes the field directly. The
 * create overloads take Dagger or javax.inject providers; the javax form wraps each provider with
 * Providers.asDaggerProvider before constructing.
 */
package se.valsanix.handla.shoppinglists;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;

public final class ShoppingListRecipeSheetFragment_MembersInjector implements MembersInjector<ShoppingListRecipeSheetFragment> {
  private final Provider<CapHelper> capHelperProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  /**
   * The providers are kept, not called, so no dependency is built before injectMembers runs, and
   * each injectMembers call asks them again.
   */
  public ShoppingListRecipeSheetFragment_MembersInjector(Provider<CapHelper> capHelperProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    this.capHelperProvider = capHelperProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
  }

  public static MembersInjector<ShoppingListRecipeSheetFragment> create(
      Provider<CapHelper> capHelperProvider, Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    return new ShoppingListRecipeSheetFragment_MembersInjector(capHelperProvider, crudSnackbarFlowProvider, recipeNavigationFlowProvider);
  }

  public static MembersInjector<ShoppingListRecipeSheetFragment> create(
      javax.inject.Provider<CapHelper> capHelperProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    return new ShoppingListRecipeSheetFragment_MembersInjector(Providers.asDaggerProvider(capHelperProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeNavigationFlowProvider));
  }

  @Override
  public void injectMembers(ShoppingListRecipeSheetFragment instance) {
    // Each field is assigned right after its own get(). If a provider throws, the fields before it
    // are already set and the later ones are left untouched.
    injectCapHelper(instance, capHelperProvider.get());
    injectCrudSnackbarFlow(instance, crudSnackbarFlowProvider.get());
    injectRecipeNavigationFlow(instance, recipeNavigationFlowProvider.get());
  }

  /**
   * The static setters let other code set a single field without going through a provider. Each
   * one writes the package-visible field directly, with no null check.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListRecipeSheetFragment.capHelper")
  public static void injectCapHelper(ShoppingListRecipeSheetFragment instance, CapHelper capHelper) {
    instance.capHelper = capHelper;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListRecipeSheetFragment.crudSnackbarFlow")
  public static void injectCrudSnackbarFlow(ShoppingListRecipeSheetFragment instance,
      CrudSnackbarFlow crudSnackbarFlow) {
    instance.crudSnackbarFlow = crudSnackbarFlow;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListRecipeSheetFragment.recipeNavigationFlow")
  public static void injectRecipeNavigationFlow(ShoppingListRecipeSheetFragment instance,
      RecipeNavigationFlow recipeNavigationFlow) {
    instance.recipeNavigationFlow = recipeNavigationFlow;
  }
}
