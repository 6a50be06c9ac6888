package se.valsanix.handla.recipes.crudsnackbar

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe

/**
 * The save sheet's closing snackbar: a newly saved recipe shows "saved" (with its action to the
 * saved recipes); a recipe that was already saved shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SaveRecipeSnackbarTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private class Saved(override val recipe: RecipeV2.Recipe) : ManageSaveRecipe()

    private fun closeSheet(isSaved: Boolean?): CrudSnackbar? = runBlocking {
        val viewModel = CrudSnackbarViewModel(CrudSnackbarFlow())
        val shown = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeoutOrNull(500) { viewModel.flow.first() }
        }
        viewModel.emitSnackbarEvent(
            context = context,
            recipe = Saved(RecipeV2.Recipe(id = 7, title = "Pannkakor", isSaved = isSaved)),
            recipeRemoved = false,
            recipeSaved = false,
        )
        shown.await()
    }

    @Test
    fun newlySavedRecipeShowsTheSavedSnackbar() {
        assertTrue(closeSheet(isSaved = null) is CrudSnackbar.AddedToSavedRecipes)
    }

    @Test
    fun alreadySavedRecipeShowsNothing() {
        assertNull(closeSheet(isSaved = true))
    }
}
