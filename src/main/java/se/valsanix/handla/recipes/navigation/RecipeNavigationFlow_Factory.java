/*
 * Creates RecipeNavigationFlow, which takes no dependencies, through one shared, stateless factory
 * instance.
 */
package se.valsanix.handla.recipes.navigation;

import dagger.internal.Factory;

public final class RecipeNavigationFlow_Factory implements Factory<RecipeNavigationFlow> {
  @Override
  public RecipeNavigationFlow get() {
    return newInstance();
  }

  public static RecipeNavigationFlow_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecipeNavigationFlow newInstance() {
    // Builds a new flow on every call; get() keeps no copy, so each call returns a distinct flow.
    return new RecipeNavigationFlow();
  }

  private static final class InstanceHolder {
    static final RecipeNavigationFlow_Factory INSTANCE = new RecipeNavigationFlow_Factory();
  }
}
