/*
 * Base for a recipe's stored position: its page and its index within that page.
 */
package se.valsanix.handla.recipes.db

abstract class AbstractPagedSavedRecipe(
    open val id: Long,
    open val page: Int,
    open val indexInPage: Int,
    open val valid: Boolean = true
)
