/*
 * Supplies a java.io.File to Dagger by passing a Context to AppModule.INSTANCE.recipesDataDir. The
 * factory holds only the Context provider.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.recipesDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_RecipesDataDirFactory implements Factory<java.io.File> {
  // The Context is resolved on every get(). The File itself is never stored here.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_RecipesDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Routes through the static method, which carries the null check.
    return recipesDataDir(p0Provider.get());
  }

  public static AppModule_RecipesDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_RecipesDataDirFactory(p0Provider);
  }

  public static java.io.File recipesDataDir(android.content.Context p0) {
    // checkNotNullFromProvides raises an exception if recipesDataDir returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.recipesDataDir(p0));
  }
}
