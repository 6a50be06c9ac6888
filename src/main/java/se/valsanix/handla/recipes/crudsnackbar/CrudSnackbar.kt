/*
 * Models the outcomes of recipe and collection actions as a closed set of snackbar states, which
 * one composable turns into display data. toSnackbarData picks a localized message for each
 * subtype. It picks the icon and colors only by whether the instance is Error, and it adds an
 * action button only for subtypes that implement ClickableIcaSnackbar. Subtypes hold the lambdas
 * their action or dismissal runs. RemovedFromCollection waits until dismissal to remove, and an
 * atomic flag stops removal once undo is tapped.
 */
package se.valsanix.handla.recipes.crudsnackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.ClickableIcaSnackbar
import se.valsanix.handla.compose.ui.DismissableIcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbarData
import se.valsanix.handla.recipes.RecipeCollection

sealed class CrudSnackbar : IcaSnackbar {

    /**
     * Error stays for 4.5 seconds and every other subtype stays for 5 seconds.
     */
    override val delayTimeMillis: Duration
        get() = if (this == Error) 4500.toDuration(DurationUnit.MILLISECONDS) else 5000.toDuration(DurationUnit.MILLISECONDS)

    @Composable
    override fun toSnackbarData(): IcaSnackbarData {
        // The when has no else branch, so a new subtype does not compile until it gets a message
        // here. A missing collection name falls back to hardcoded literals rather than string
        // resources.
        val message = when (this) {
            is AddedToCollection -> stringResource(R.string.snackbar_added_to_collection, recipeCollection.name ?: "samling")
            is AddedToShoppingList -> stringResource(
                R.string.recipe_collection_recipe_added_to_shopping_list,
                shoppingListTitle
            )
            Error -> stringResource(R.string.snackbar_error)
            is CollectionCreated ->
                stringResource(
                    R.string.recipe_collections_created_message,
                    if (recipeCollection.name != null) recipeCollection.name else "Samling"
                )
            is CollectionNameChanged -> stringResource(R.string.snackbar_collection_name_changed)
            is DeletedCollection -> stringResource(
                R.string.recipe_collection_deleted_snackbar_message,
                if (recipeCollection.name != null) recipeCollection.name else "Samling"
            )
            is AddedToSavedRecipes -> stringResource(R.string.snackbar_added_to_saved_recipes)
            is RemovedFromCollection -> stringResource(
                R.string.snackbar_removed_from_collection,
                recipeCollection?.name ?: "samlingen"
            )
            is RemovedFromSavedRecipes -> stringResource(R.string.snackbar_removed_from_saved_recipes)

            // Unlike AddedToCollection, this message does not include the collection name.
            AddedToSameCollection -> stringResource(R.string.added_to_collection)
        }

        // Error is the only subtype that gets the warning icon and red styling. All others get the
        // check icon and green colors.
        val isError = this == Error
        val iconRes = if (isError) R.drawable.ic_warning else R.drawable.ic_check
        val iconTint = if (isError) Colors.icaRed else Colors.icaGreenDark
        val backgroundColor = if (isError) Colors.errorSnackbarBackground else Colors.icaGreenLightest
        val textColor = if (isError) Colors.icaRed else Colors.icaGreenDark

        return object : IcaSnackbarData() {
            override val description = message
            override val iconResAndTint = iconRes to iconTint
            override val backgroundColor = backgroundColor
            override val textColor = textColor
            /**
             * this@CrudSnackbar is needed because a plain this here would be the anonymous
             * IcaSnackbarData. A null pair means the snackbar shows no action.
             */
            override val actionAndOnClick = when (val snackbar = this@CrudSnackbar) {
                is ClickableIcaSnackbar -> {
                    // The bound reference captures this snackbar instance, so a tap runs the
                    // lambda it was built with.
                    snackbar.actionStringRes to snackbar::onClick
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Because recipeCollection is nullable, the message can fall back to a generic collection
     * word.
     */
    data class RemovedFromCollection(
        val recipeCollection: RecipeCollection?,
        private val undo: () -> Unit = {},
        private val remove: () -> Unit = {}
    ) : CrudSnackbar(), DismissableIcaSnackbar {

        override val actionStringRes = R.string.label_undo

        // Cleared by undo so that dismissing afterwards does not remove the recipe
        override var shouldPerformDismissAction: AtomicBoolean =
            AtomicBoolean(true)

        // getAndSet checks and clears the flag in one step. So remove runs at most once, even if
        // onDismiss is called again, and not at all after onClick has cleared the flag.
        override fun onDismiss() {
            if (shouldPerformDismissAction.getAndSet(false)) {
                remove()
            }
        }

        // The flag is cleared before undo runs, so a dismissal that follows the tap does not
        // remove the recipe.
        override fun onClick() {
            shouldPerformDismissAction.set(false)
            undo()
        }
    }

    data object Error : CrudSnackbar()

    data class DeletedCollection(
        val recipeCollection: RecipeCollection,
    ) : CrudSnackbar()

    /**
     * The lambdas are constructor properties, so they count in data-class equality. Two instances
     * with different lambda objects are not equal.
     */
    data class AddedToCollection(
        val recipeCollection: RecipeCollection,
        private val showCollection: () -> Unit = {},
        override val actionStringRes: Int = R.string.show
    ) : CrudSnackbar(), ClickableIcaSnackbar {
        override fun onClick() = showCollection()
        // Only ids are compared. If the shown snackbar's collection has the same id as the given
        // one, it returns AddedToSameCollection; otherwise it returns this instance unchanged.
        fun transformIfAlreadyShowing(recipeCollection: RecipeCollection): CrudSnackbar =
            if (this.recipeCollection.id == recipeCollection.id) AddedToSameCollection else this
    }

    data object CollectionNameChanged : CrudSnackbar()

    data object RemovedFromSavedRecipes : CrudSnackbar()

    data object AddedToSameCollection : CrudSnackbar()

    data class AddedToSavedRecipes(
        private val showSavedRecipes: () -> Unit = {}
    ) : CrudSnackbar(), ClickableIcaSnackbar {
        override fun onClick() = showSavedRecipes()
        override val actionStringRes = R.string.show
    }

    /**
     * showShoppingList has no default, so every caller must supply the navigation action.
     */
    data class AddedToShoppingList(
        val shoppingListTitle: String,
        private val showShoppingList: () -> Unit,
        override val actionStringRes: Int = R.string.confirmation_to_list_second
    ) : CrudSnackbar(), ClickableIcaSnackbar {
        override fun onClick() = showShoppingList()
    }

    data class CollectionCreated(
        val recipeCollection: RecipeCollection,
        private val onShowCollection: () -> Unit = {},
    ) : CrudSnackbar(), ClickableIcaSnackbar {
        override val actionStringRes = R.string.show
        override fun onClick() = onShowCollection()
    }
}
