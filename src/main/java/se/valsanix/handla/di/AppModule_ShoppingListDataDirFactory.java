/*
 * Supplies a java.io.File to Dagger by passing a Context to
 * AppModule.INSTANCE.shoppingListDataDir. It is one of several File factories here, each bound to
 * its own module method.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.shoppingListDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ShoppingListDataDirFactory implements Factory<java.io.File> {
  // Resolved per call. Only this provider is stored.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_ShoppingListDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Delegates to the static method so that the null check is applied.
    return shoppingListDataDir(p0Provider.get());
  }

  public static AppModule_ShoppingListDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_ShoppingListDataDirFactory(p0Provider);
  }

  public static java.io.File shoppingListDataDir(android.content.Context p0) {
    // checkNotNullFromProvides throws if shoppingListDataDir returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.shoppingListDataDir(p0));
  }
}
