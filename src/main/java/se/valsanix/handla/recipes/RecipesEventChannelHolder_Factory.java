/*
 * Creates RecipesEventChannelHolder objects, which need no dependencies. The create method always
 * returns the same factory instance, but each get or newInstance call builds a new holder.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;

public final class RecipesEventChannelHolder_Factory implements Factory<RecipesEventChannelHolder> {
  @Override
  public RecipesEventChannelHolder get() {
    return newInstance();
  }

  public static RecipesEventChannelHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecipesEventChannelHolder newInstance() {
    return new RecipesEventChannelHolder();
  }

  /**
   * The shared factory is created when this holder class is first initialized, which happens on
   * the first create call.
   */
  private static final class InstanceHolder {
    static final RecipesEventChannelHolder_Factory INSTANCE = new RecipesEventChannelHolder_Factory();
  }
}
