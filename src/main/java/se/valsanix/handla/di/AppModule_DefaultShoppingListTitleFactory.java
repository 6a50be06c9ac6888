/*
 * Dagger factory that supplies a DefaultShoppingListTitle by passing the provider's Context to
 * AppModule.INSTANCE.defaultShoppingListTitle. get asks the provider for the context and calls the
 * module method on each call. The static defaultShoppingListTitle method offers the same call with
 * its null check for callers that have a Context already.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle;

public final class AppModule_DefaultShoppingListTitleFactory implements Factory<DefaultShoppingListTitle> {
  private final Provider<Context> contextProvider;

  public AppModule_DefaultShoppingListTitleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultShoppingListTitle get() {
    return defaultShoppingListTitle(contextProvider.get());
  }

  public static AppModule_DefaultShoppingListTitleFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_DefaultShoppingListTitleFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_DefaultShoppingListTitleFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_DefaultShoppingListTitleFactory(contextProvider);
  }

  public static DefaultShoppingListTitle defaultShoppingListTitle(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method yields null,
    // so callers always receive a non-null title object.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.defaultShoppingListTitle(context));
  }
}
