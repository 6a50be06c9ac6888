/*
 * Describes a partial update to the item named by itemId. Each editable field is paired with a
 * Changed flag, so setting a field to null differs from leaving it alone. Instances come only from
 * Builder: its setters store a value and raise the matching flag, and build copies every pair into
 * the private constructor. Readers are expected to check each flag before using its value.
 */
package se.valsanix.handla.shoppinglists

import java.util.UUID

@Suppress("RedundantVisibilityModifier")
public class ShoppingListItemChangeRequest private constructor(
    public val itemId: UUID,
    public val title: String? = null,
    public val titleChanged: Boolean = false,
    public val isChecked: Boolean? = null,
    public val isCheckedChanged: Boolean = false,
    public val quantity: Quantity? = null,
    public val quantityChanged: Boolean = false,
    public val recipes: List<RecipeInfo>? = null,
    public val recipesChanged: Boolean = false,
    public val articleGroupId: String? = null,
    public val articleGroupIdChanged: Boolean = false,
    public val articleGroupIdExtended: String? = null,
    public val articleGroupIdExtendedChanged: Boolean = false
) {
    /**
     * Only the flags count, so a request from a Builder with no setter calls returns false even
     * though itemId is set.
     */
    public fun hasChange(): Boolean {
        return titleChanged || isCheckedChanged || recipesChanged || quantityChanged || articleGroupIdChanged || articleGroupIdExtendedChanged
    }

    /**
     * Mutable and chainable, with each setter returning this. Calling a setter twice keeps the
     * last value, and the flag stays raised.
     */
    public class Builder(private val itemId: UUID) {

        private var title: String? = null
        private var titleChanged = false
        private var isChecked: Boolean? = null
        private var isCheckedChanged = false
        private var quantity: Quantity? = null
        private var quantityChanged = false
        private var recipes: List<RecipeInfo>? = null
        private var recipesChanged = false
        private var articleGroupId: String? = null
        private var articleGroupIdChanged = false
        private var articleGroupIdExtended: String? = null
        private var articleGroupIdExtendedChanged = false

        public fun title(title: String): Builder {
            this.title = title
            titleChanged = true
            return this
        }

        public fun isChecked(isChecked: Boolean): Builder {
            this.isChecked = isChecked
            isCheckedChanged = true
            return this
        }

        /**
         * Accepts null, so quantity(null) records a change that clears the quantity rather than
         * leaving it unchanged.
         */
        public fun quantity(quantity: Quantity?): Builder {
            this.quantity = quantity
            quantityChanged = true
            return this
        }

        public fun recipes(recipes: List<RecipeInfo>?): Builder {
            this.recipes = recipes
            recipesChanged = true
            return this
        }

        public fun articleGroupId(articleGroupId: String?): Builder {
            this.articleGroupId = articleGroupId
            articleGroupIdChanged = true
            return this
        }

        public fun articleGroupIdExtended(articleGroupIdExtended: String?): Builder {
            this.articleGroupIdExtended = articleGroupIdExtended
            articleGroupIdExtendedChanged = true
            return this
        }

        /**
         * Arguments are positional, so their order must track the constructor's parameter list
         * exactly.
         */
        public fun build(): ShoppingListItemChangeRequest {
            return ShoppingListItemChangeRequest(itemId, title, titleChanged, isChecked, isCheckedChanged, quantity, quantityChanged, recipes, recipesChanged, articleGroupId, articleGroupIdChanged, articleGroupIdExtended, articleGroupIdExtendedChanged)
        }
    }
}
