/*
 * Supplies a RecipesEventChannelHolder to Dagger by calling
 * AppModule.INSTANCE.provideRecipesEventHolder. The factory takes no inputs and keeps no state, so
 * a graph can build it with create() and ask get() for a holder whenever one is needed.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipesEventChannelHolder from AppModule.provideRecipesEventHolder. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideRecipesEventHolderFactory implements Factory<se.valsanix.handla.recipes.RecipesEventChannelHolder> {
  public AppModule_ProvideRecipesEventHolderFactory() {
  }

  @Override
  public se.valsanix.handla.recipes.RecipesEventChannelHolder get() {
    return provideRecipesEventHolder();
  }

  public static AppModule_ProvideRecipesEventHolderFactory create() {
    return new AppModule_ProvideRecipesEventHolderFactory();
  }

  public static se.valsanix.handla.recipes.RecipesEventChannelHolder provideRecipesEventHolder() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null holder.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecipesEventHolder());
  }
}
