/*
 * Declares the method that injects dependencies into a UserSavedRecipesFragment instance.
 */
package se.valsanix.handla.recipes;

public interface UserSavedRecipesFragment_GeneratedInjector {
  void injectUserSavedRecipesFragment(UserSavedRecipesFragment userSavedRecipesFragment);
}
