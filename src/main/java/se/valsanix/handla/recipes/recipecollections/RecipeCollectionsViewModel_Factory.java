/*
 * Builds RecipeCollectionsViewModel from four dependencies supplied through providers. A component
 * obtains the factory through a create overload, which keeps the four providers. Each get call
 * resolves them in constructor order (collections repository, recipe repository, survey manager,
 * connectivity callback owner) and passes the results to newInstance, which is the only place the
 * constructor is invoked. The factory itself holds no view model, so every get produces a new
 * instance.
 */
package se.valsanix.handla.recipes.recipecollections;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.surveys.SurveyManager;

public final class RecipeCollectionsViewModel_Factory implements Factory<RecipeCollectionsViewModel> {
  /**
   * The four provider fields are set once in the constructor and are only read in get, in the same
   * order as the view model constructor's parameters.
   */
  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider;

  public RecipeCollectionsViewModel_Factory(
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.networkConnectivityCallbackOwnerProvider = networkConnectivityCallbackOwnerProvider;
  }

  @Override
  public RecipeCollectionsViewModel get() {
    // Calls get on each provider at this moment rather than at factory creation, so a dependency
    // is only resolved when a view model is actually requested.
    return newInstance(recipeCollectionsRepositoryProvider.get(), recipeRepositoryProvider.get(), surveyManagerProvider.get(), networkConnectivityCallbackOwnerProvider.get());
  }

  public static RecipeCollectionsViewModel_Factory create(
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<SurveyManager> surveyManagerProvider,
      javax.inject.Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so the stored fields all
    // share Dagger's Provider type.
    return new RecipeCollectionsViewModel_Factory(Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(surveyManagerProvider), Providers.asDaggerProvider(networkConnectivityCallbackOwnerProvider));
  }

  public static RecipeCollectionsViewModel_Factory create(
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    // Takes Dagger providers as they are, with no wrapping; the argument order must match the
    // constructor's field order.
    return new RecipeCollectionsViewModel_Factory(recipeCollectionsRepositoryProvider, recipeRepositoryProvider, surveyManagerProvider, networkConnectivityCallbackOwnerProvider);
  }

  public static RecipeCollectionsViewModel newInstance(
      RecipeCollectionsRepository recipeCollectionsRepository, RecipeRepository recipeRepository,
      SurveyManager surveyManager, NetworkConnectivityCallbackOwner networkConnectivityCallbackOwner) {
    // Static so callers holding already-resolved dependencies can build the view model without a
    // provider; a change to the constructor's parameters must be mirrored here and in get.
    return new RecipeCollectionsViewModel(recipeCollectionsRepository, recipeRepository, surveyManager, networkConnectivityCallbackOwner);
  }
}
