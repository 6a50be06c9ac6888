/*
 * Declares a page size of 20 that is private to this file.
 */
package se.valsanix.handla.recipes.savedrecipes

private const val PAGE_SIZE = 20
