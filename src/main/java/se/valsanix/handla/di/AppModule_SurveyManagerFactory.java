/*
 * Builds a SurveyManager for Dagger from two SharedPreferences passed to
 * AppModule.INSTANCE.surveyManager. Both inputs have the same type, so only their position tells
 * them apart.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SurveyManager from AppModule.surveyManager. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_SurveyManagerFactory implements Factory<se.valsanix.handla.surveys.SurveyManager> {
  // Becomes the first argument of surveyManager.
  private final Provider<android.content.SharedPreferences> p0Provider;

  // Becomes the second argument. Because both providers share one type, passing them to create()
  // in the wrong order would compile and silently swap the two preferences.
  private final Provider<android.content.SharedPreferences> p1Provider;

  public AppModule_SurveyManagerFactory(Provider<android.content.SharedPreferences> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.surveys.SurveyManager get() {
    // Resolves the first provider before the second and asks the module for a new manager on every
    // call.
    return surveyManager(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_SurveyManagerFactory create(Provider<android.content.SharedPreferences> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    return new AppModule_SurveyManagerFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.surveys.SurveyManager surveyManager(android.content.SharedPreferences p0, android.content.SharedPreferences p1) {
    // A null SurveyManager from the module throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.surveyManager(p0, p1));
  }
}
