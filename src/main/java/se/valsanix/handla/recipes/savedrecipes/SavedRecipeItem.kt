/*
 * Draws one row of a lazy list of saved recipes: given the row's index, it casts items[i] to
 * PagedSavedRecipe and shows a Card once its recipe is loaded, or a LoadingRecipeCard while the
 * recipe is null. The three click handlers passed to Card are kept in the composer's remembered
 * slots and rebuilt only when the recipe instance or the matching callback changes, so later
 * recompositions hand Card the same lambdas. Each startReplaceGroup is matched by an
 * endReplaceGroup in the same order on every path, which keeps the slot layout stable between
 * compositions.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.Card
import se.valsanix.handla.recipes.compose.LoadingRecipeCard

@OptIn(ComposeCompilerApi::class)
class SavedRecipeItem(
    private val items: List<Any?>,
    private val onMoreClicked: (RecipeV2.Recipe) -> Unit,
    private val onRecipeClicked: (RecipeV2.Recipe) -> Unit,
    private val onSaveButtonClicked: (RecipeV2.Recipe) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        it: LazyItemScope,
        i: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Work out which of the scope and index have changed since the last composition.
        var dirty = changed
        // Bits under mask 6 carry the caller's report on the scope; only when they are unset is
        // the scope compared here, giving 4 if it changed and 2 if not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(it)) 4 else 2) or changed
        }
        // The index uses the bits under 0x30 the same way, giving 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        // With changed = 0 and nothing changed, dirty is 2 or 16 = 18, and 18 and 0x93 is 18, not
        // 146, so the body runs.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
            )
        }
        // A row whose item is not a PagedSavedRecipe makes this cast throw.
        val savedRecipe = items[i] as DisplaySavedRecipes.PagedSavedRecipe
        composer.startReplaceGroup(463454629)
        val recipe = savedRecipe.recipe
        composer.startReplaceGroup(846234894)
        if (recipe != null) {
            val onMoreClicked = onMoreClicked
            composer.startReplaceGroup(1743801849)
            // The handler captures both the callback and this recipe, so a change in either must
            // replace the stored lambda.
            val invalidMore = composer.changed(onMoreClicked) or composer.changedInstance(recipe)
            val onMoreClick =
                composer.rememberedValue()
                    .let {
                        // Composer.Empty means nothing is stored in this slot yet, as on the first
                        // composition.
                        if (invalidMore || it === Composer.Empty) {
                            val it = {
                                onMoreClicked(recipe)
                            }
                            composer.updateRememberedValue(it)
                            it
                        } else {
                            it
                        }
                    } as () -> Unit
            composer.endReplaceGroup()
            val onRecipeClicked = onRecipeClicked
            composer.startReplaceGroup(1743803921)
            val invalidRecipe = composer.changedInstance(recipe) or composer.changed(onRecipeClicked)
            val onRecipeClick =
                composer.rememberedValue().let {
                    if (invalidRecipe || it === Composer.Empty) {
                        // The selection is logged before the callback runs, on every click.
                        val it = {
                            logSelectRecipe(recipe.id, recipe.title)
                            onRecipeClicked(recipe)
                        }
                        composer.updateRememberedValue(it)
                        it
                    } else {
                        it
                    }
                } as () -> Unit
            composer.endReplaceGroup()
            val onSaveButtonClicked = onSaveButtonClicked
            composer.startReplaceGroup(1743811455)
            val invalidSave = composer.changed(onSaveButtonClicked) or composer.changedInstance(recipe)
            val onSaveButtonClick =
                composer.rememberedValue().let {
                    if (invalidSave || it === Composer.Empty) {
                        val it = {
                            onSaveButtonClicked(recipe)
                        }
                        composer.updateRememberedValue(it)
                        it
                    } else {
                        it
                    }
                } as () -> Unit
            composer.endReplaceGroup()
            Card(recipe, onMoreClick, onRecipeClick, onSaveButtonClick, composer, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(846234142)
        // The loading card has its own group, so switching between the null and loaded states does
        // not reuse the other branch's slots.
        if (recipe == null) {
            LoadingRecipeCard(composer, 0)
        }
        composer.endReplaceGroup()
        // Closes the outer group opened before the recipe was read.
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
