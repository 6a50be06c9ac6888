/*
 * Private table-name constants for the regular and search paged recipe-id tables.
 */
@file:JvmName("PagedSavedRecipeIdKt")

package se.valsanix.handla.recipes.db

private const val TABLE_NAME_REGULAR = "pagedSavedRecipeIds"

private const val TABLE_NAME_SEARCH = "searchPagedSavedRecipeIds"
