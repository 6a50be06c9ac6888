/*
 * Runtime exception that wraps a saved-recipe sync failure and keeps its cause.
 */
package se.valsanix.handla.recipes.work

class SavedRecipesSyncException(cause: Throwable) : RuntimeException(cause)
