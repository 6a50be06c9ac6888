/*
 * Renders the modify-collection sheet body for each animated state: either the add-recipes step or
 * the name and share form. Every finishing action goes through hideSheet, so the result reaches
 * onDone or onDismiss only after the sheet is hidden. For Create, the view model's check decides
 * between closing and writing addRecipesState, which moves the sheet to the add-recipes step.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesContent
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant

class SheetContentLambda(
    private val hideSheet: (onHidden: () -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
    private val collection: ModifyCollection,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val sharedEnabledState: State<Boolean>,
    private val modifyCollectionViewModel: ModifyCollectionViewModel,
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
    private val onDone: (result: ModifyResult) -> Unit,
) : Function2<AnimatedContentScope, AddRecipesVariant.New?, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        addRecipes: AddRecipesVariant.New?,
    ) {
        // Branches on the value passed in by the animation, not on addRecipesState, so during a
        // transition each side keeps rendering its own state.
        if (addRecipes != null) {
            AddRecipesContent(
                display = addRecipes,
                onDone = { run ->
                    hideSheet { run(); onDismiss() }
                },
            )
        } else {
            Content(
                collection = collection,
                onDismiss = { hideSheet(onDismiss) },
                onDone = {
                    when (collection) {
                        ModifyCollection.Create -> {
                            val name = textFieldValueState.value.text
                            // When sharing is disabled, the value is null even if the switch reads
                            // true, which keeps "not offered" apart from false.
                            val shared = if (sharedEnabledState.value) shareCollectionState.value else null
                            // With saved recipes available, continue to the add-recipes step instead of closing.
                            modifyCollectionViewModel.checkHasSavedRecipes { hasSavedRecipes ->
                                if (hasSavedRecipes) {
                                    // Name and shared are captured at tap time and carried into
                                    // the next step.
                                    setAddRecipes(addRecipesState, AddRecipesVariant.New(name = name, shared = shared))
                                } else {
                                    // Without saved recipes, Create closes with the values
                                    // captured above.
                                    hideSheet { onDone(Created(name = name, shared = shared)) }
                                }
                            }
                        }
                        is ModifyCollection.Rename -> hideSheet { onDone(RenameResult(newName = textFieldValueState.value.text)) }
                        // Unlike Create, the text and share values are read inside the hide
                        // callback, so they are taken when hiding finishes.
                        ModifyCollection.CreateAndAdd -> hideSheet {
                            onDone(
                                CreateAndAddResult(
                                    name = textFieldValueState.value.text,
                                    shared = if (sharedEnabledState.value) shareCollectionState.value else null,
                                ),
                            )
                        }
                    }
                },
                textFieldValueState = textFieldValueState,
                sharedEnabled = isSharedEnabled(sharedEnabledState),
                shareCollectionState = shareCollectionState,
                focusRequester = focusRequester,
            )
        }
    }
}
