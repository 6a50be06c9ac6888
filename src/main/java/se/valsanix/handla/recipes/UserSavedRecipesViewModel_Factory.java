/*
 * Builds UserSavedRecipesViewModel instances for the dependency graph. Four providers are held
 * from construction. Each get() call pulls one value from each provider, in the order recipes
 * repository, stores repository, survey manager and feature storage, and passes them to
 * newInstance, which calls the view model's constructor. The two create overloads differ only in
 * provider type: javax.inject providers are first wrapped with Providers.asDaggerProvider.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.surveys.SurveyManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class UserSavedRecipesViewModel_Factory implements Factory<UserSavedRecipesViewModel> {
  // Providers are held rather than their values, so each get() reads them again at build time
  // instead of when the factory is made.
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  public UserSavedRecipesViewModel_Factory(Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider, Provider<SurveyManager> surveyManagerProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.featureStorageProvider = featureStorageProvider;
  }

  // Returns a new view model on every call; whether the four dependencies are shared across calls
  // depends on what each provider returns.
  @Override
  public UserSavedRecipesViewModel get() {
    return newInstance(recipesRepositoryProvider.get(), storesRepositoryProvider.get(), surveyManagerProvider.get(), featureStorageProvider.get());
  }

  public static UserSavedRecipesViewModel_Factory create(
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<SurveyManager> surveyManagerProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider) {
    // Each javax.inject provider is adapted to Dagger's Provider type so that the single
    // constructor can take them.
    return new UserSavedRecipesViewModel_Factory(Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(surveyManagerProvider), Providers.asDaggerProvider(featureStorageProvider)
        );
  }

  public static UserSavedRecipesViewModel_Factory create(
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider, Provider<SurveyManager> surveyManagerProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    return new UserSavedRecipesViewModel_Factory(recipesRepositoryProvider, storesRepositoryProvider, surveyManagerProvider, featureStorageProvider);
  }

  // Static, so callers that already hold the dependencies can build the view model without any
  // providers.
  public static UserSavedRecipesViewModel newInstance(RecipeRepository recipesRepository,
      StoresRepository storesRepository, SurveyManager surveyManager, FeatureStorage featureStorage) {
    return new UserSavedRecipesViewModel(recipesRepository, storesRepository, surveyManager, featureStorage);
  }
}
