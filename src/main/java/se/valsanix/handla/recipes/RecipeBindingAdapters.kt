package se.valsanix.handla.recipes

/**
 * Private to this file, so no other file can reference this name.
 */
private const val LIST_NAME = "liknande recept"
