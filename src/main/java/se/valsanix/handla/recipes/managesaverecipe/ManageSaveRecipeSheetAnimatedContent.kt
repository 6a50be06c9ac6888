/*
 * Serves as the content lambda for animated content keyed on a pending AddRecipesVariant.New,
 * choosing a branch on each call by whether the target is null. Both branches keep a dismissal
 * callback built from hideSheet and onDismiss in the composer's remembered slots, and rebuild it
 * only when one of those two changes, so recompositions reuse the same callback instance. The
 * editor branch also builds a SheetContentAction from the constructor's state holders and view
 * model, which it shares with the editor content. Trace events wrap the call while tracing is
 * active.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesContent
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.Content
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionViewModel

// Shows the add-recipes step while a new collection is pending, otherwise the collection editor.
class ManageSaveRecipeSheetAnimatedContent(
    private val hideSheet: (Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val thisSheet: ModifyCollection,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val sharedEnabledDelegate: State<Boolean>,
    private val modifyCollectionViewModel: ModifyCollectionViewModel,
    private val addRecipesStateDelegate: MutableState<AddRecipesVariant.New?>,
    private val onDone: (Boolean) -> Unit
) :
    Function4<AnimatedContentScope, AddRecipesVariant.New?, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetState: AddRecipesVariant.New?,
        composer: Composer,
        changed: Int
    ) {
        // Start and end tracing are each guarded by the same check, so a pair is either fully
        // emitted or skipped.
        if (isTraceInProgress()) {
            traceEventStart(
                -1159770036,
                changed,
                -1,
                "se.valsanix.handla.recipes.modifycollection.sheet.<anonymous>.<anonymous> (ModifyCollection.kt:176)"
            )
        }
        // Each branch opens a replace group with its own key, so switching branches drops the
        // other branch's remembered callback instead of reusing it.
        if (targetState != null) {
            composer.startReplaceGroup(-715260339)
            val hideAction = hideSheet
            val dismissAction = onDismiss
            composer.startReplaceGroup(-854355039)
            // Plain or, unlike ||, evaluates both changed calls, so each lambda is compared with
            // and recorded against the previous composition even when the first already differs.
            val invalid =
                composer.changed(hideAction) or composer.changed(
                    dismissAction
                )
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on first composition, so the callback
            // is created then or after either input changes.
            if (invalid || remembered == Composer.Empty) {
                val value = AddRecipesHideAction(hideAction, dismissAction)
                composer.updateRememberedValue(value)
                remembered = value
            }
            composer.endReplaceGroup()
            AddRecipesContent(
                targetState,
                remembered as Function1<Boolean, Unit>,
                composer,
                changed shr 3 and 14
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-715014416)
            // Reading the state during composition makes this branch recompose when the
            // shared-enabled value changes.
            val isCreatedByUser = sharedEnabledDelegate.value
            val selectedRecipeCollection = thisSheet
            val hideAction = hideSheet
            val dismissAction = onDismiss
            composer.startReplaceGroup(-854347921)
            val invalid =
                composer.changed(hideAction) or composer.changed(
                    dismissAction
                )
            var remembered = composer.rememberedValue()
            if (invalid || remembered == Composer.Empty) {
                val value = AddRecipesDismissAction(hideAction, dismissAction)
                composer.updateRememberedValue(value)
                remembered = value
            }
            composer.endReplaceGroup()
            // SheetContentAction is not remembered; a new one is built each time this branch runs.
            selectedRecipeCollection.Content(
                remembered as Function0<Unit>,
                SheetContentAction(
                    thisSheet,
                    textFieldValueState,
                    shareCollectionState,
                    modifyCollectionViewModel,
                    hideSheet,
                    sharedEnabledDelegate,
                    addRecipesStateDelegate,
                    onDone
                ),
                textFieldValueState,
                isCreatedByUser,
                shareCollectionState,
                focusRequester,
                composer,
                1772544
            )
            composer.endReplaceGroup()
        }
        // Closes the trace section opened at the start.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
