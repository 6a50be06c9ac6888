/*
 * Supplies a java.io.File to Dagger by passing a Context to
 * AppModule.INSTANCE.recipeCollectionsDataDir. Several factories here return File, and each one
 * reaches a different module method.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.recipeCollectionsDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_RecipeCollectionsDataDirFactory implements Factory<java.io.File> {
  // Resolved on each get(). The factory stores only this provider, never the resulting File.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_RecipeCollectionsDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Delegates to the static method so that the null check is shared.
    return recipeCollectionsDataDir(p0Provider.get());
  }

  public static AppModule_RecipeCollectionsDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_RecipeCollectionsDataDirFactory(p0Provider);
  }

  public static java.io.File recipeCollectionsDataDir(android.content.Context p0) {
    // A null File from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.recipeCollectionsDataDir(p0));
  }
}
