/*
 * Sets seven dependency fields on an existing UserPropertiesService: the analytics facade, the
 * stores, account, shopping list, recipe and recipe collection repositories, and a store id use
 * case. Each dependency comes from its own provider, passed to the constructor or to one of the
 * create overloads. injectMembers resolves every provider in a fixed order and passes each value
 * to a matching static setter that writes straight into the service's field. The setters are
 * public and static, so code holding a service can assign one field without building the injector.
 */
package se.valsanix.handla.analytics;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

public final class UserPropertiesService_MembersInjector implements MembersInjector<UserPropertiesService> {
  /**
   * These are held as providers rather than values, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<TagManagerFacade> analyticsFacadeProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  /**
   * Stores the seven providers unchanged with no null checks, so a null provider fails only when
   * injectMembers calls get on it.
   */
  public UserPropertiesService_MembersInjector(Provider<TagManagerFacade> analyticsFacadeProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
  }

  /**
   * Takes dagger.internal providers and passes them to the constructor as they are, returning the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<UserPropertiesService> create(
      Provider<TagManagerFacade> analyticsFacadeProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    return new UserPropertiesService_MembersInjector(analyticsFacadeProvider, storesRepositoryProvider, accountRepoProvider, shoppingListRepositoryProvider, recipesRepositoryProvider, recipeCollectionsRepositoryProvider, storeIdsUseCaseProvider);
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider, in parameter order,
   * before it reaches the constructor.
   */
  public static MembersInjector<UserPropertiesService> create(
      javax.inject.Provider<TagManagerFacade> analyticsFacadeProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<AccountRepository> accountRepoProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    return new UserPropertiesService_MembersInjector(Providers.asDaggerProvider(analyticsFacadeProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(accountRepoProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider));
  }

  /**
   * Calls get() on every provider once per call, so injecting the same service twice replaces all
   * seven fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(UserPropertiesService instance) {
    // Providers are resolved one at a time in this order. If one get() throws, the fields before
    // it are already set on the instance and the ones after it keep whatever they held.
    injectAnalyticsFacade(instance, analyticsFacadeProvider.get());
    injectStoresRepository(instance, storesRepositoryProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
    injectRecipesRepository(instance, recipesRepositoryProvider.get());
    injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    injectStoreIdsUseCase(instance, storeIdsUseCaseProvider.get());
  }

  /**
   * Writes directly to the field, which therefore cannot be private. The annotation string names
   * that field by its full path.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.analyticsFacade")
  public static void injectAnalyticsFacade(UserPropertiesService instance,
      TagManagerFacade analyticsFacade) {
    instance.analyticsFacade = analyticsFacade;
  }

  /**
   * Like the other six setters, it accepts any value, including null, with no check.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.storesRepository")
  public static void injectStoresRepository(UserPropertiesService instance,
      StoresRepository storesRepository) {
    instance.storesRepository = storesRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.accountRepo")
  public static void injectAccountRepo(UserPropertiesService instance,
      AccountRepository accountRepo) {
    instance.accountRepo = accountRepo;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.shoppingListRepository")
  public static void injectShoppingListRepository(UserPropertiesService instance,
      ShoppingListRepository shoppingListRepository) {
    instance.shoppingListRepository = shoppingListRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.recipesRepository")
  public static void injectRecipesRepository(UserPropertiesService instance,
      RecipeRepository recipesRepository) {
    instance.recipesRepository = recipesRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.recipeCollectionsRepository")
  public static void injectRecipeCollectionsRepository(UserPropertiesService instance,
      RecipeCollectionsRepository recipeCollectionsRepository) {
    instance.recipeCollectionsRepository = recipeCollectionsRepository;
  }

  /**
   * Runs last in injectMembers, after the other six fields are already assigned.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.analytics.UserPropertiesService.storeIdsUseCase")
  public static void injectStoreIdsUseCase(UserPropertiesService instance,
      StoreIdsUseCase storeIdsUseCase) {
    instance.storeIdsUseCase = storeIdsUseCase;
  }
}
