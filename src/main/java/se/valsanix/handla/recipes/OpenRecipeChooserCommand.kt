/*
 * Immutable value holding a collection id and two boolean flags.
 */
package se.valsanix.handla.recipes

data class OpenRecipeChooserCommand(
  val collectionId: Long,
  val isAutoOpened: Boolean,
  val shouldForwardToCollection: Boolean
)
