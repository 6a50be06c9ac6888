/*
 * Offers a recipe action sheet and a follow-up "save this recipe" dialog, each driven by a
 * MutableState whose non-null value shows the UI and whose null hides it. Both factory functions
 * return a setter or opener that callers use instead of touching the state. In
 * manageRecipeBottomSheet, each action hides the sheet first, then runs the caller's callback,
 * then clears the state. The add-to-shopping-list path goes through ManageRecipeViewModel, and on
 * its completion calls showSaveRecipeAddedToShoppingListDialog. That parameter has the same (T) ->
 * Unit shape as the opener returned by saveRecipeAddedToShoppingListDialog, whose Save button
 * calls the view model again and then onRecipeSaved.
 */
package se.valsanix.handla.recipes.managerecipe

import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.recipes.api2.RecipeV2
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCtaSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace as Space
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.recipes.compose.CloseButton
import se.valsanix.handla.recipes.managecollection.ManageRow
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.foundation.Size

/**
 * Wraps the RecipeV2.Recipe the sheet acts on. The default logging lambdas read recipe only when
 * invoked, not while this base class is being constructed, so a subclass that supplies recipe in
 * its own constructor is already initialised by then. Subclasses may override either lambda to log
 * differently.
 */
abstract class ManageRecipe {
    abstract val recipe: RecipeV2.Recipe

    open val logShoppingListOpen: () -> Unit = {
        logShoppingListOpen(recipe.id, recipe.title)
    }

    open val logSaveRecipe: () -> Unit = {
        logSaveRecipe(recipe.id, recipe.title)
    }
}

/**
 * Returns the state's setter: passing a recipe opens the sheet for it, and passing null closes it.
 * The default state is remembered at this call site. A caller that passes its own state can read
 * or reset the same value elsewhere. When onRemoveRecipe is null, the remove row is not shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : ManageRecipe> manageRecipeBottomSheet(
    model: ManageRecipeViewModel = hiltViewModel(),
    state: MutableState<T?> = remember { mutableStateOf(null) },
    onShareRecipe: (T) -> Unit,
    showSaveRecipeAddedToShoppingListDialog: (T) -> Unit,
    onRemoveRecipe: ((T) -> Unit)? = null,
): (T?) -> Unit {
    // Destructuring MutableState yields its current value and its setter. Reading the value here
    // makes this composable recompose whenever the sheet is opened or closed.
    val (manageRecipe, setShowManageRecipe) = state
    // skipPartiallyExpanded makes the sheet open straight to fully expanded, and makes hide() go
    // straight to hidden with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Hides the sheet first, then runs the callback.
    fun hideSheet(callback: suspend () -> Unit = {}) {
        // hide() suspends until the slide-out finishes, and only then does the callback run. If
        // the state were cleared first, the when below would drop ModalBottomSheet from
        // composition mid-animation. The scope belongs to this composition, so if the composable
        // leaves, the job is cancelled and the callback does not run.
        coroutineScope.launch {
            sheetState.hide()
            callback()
        }
    }

    // Binding the value to a local val lets the else branch treat sheetRecipe as a non-null T and
    // capture it in every action lambda.
    when (val sheetRecipe = manageRecipe) {
        null ->
            LaunchedEffect(Unit) {
                // Runs each time the null branch enters composition, including the first
                // composition. It brings the remembered sheet state back to hidden when the value
                // was cleared while the sheet still counted as visible.
                if (sheetState.isVisible) sheetState.hide()
            }

        else ->
            ModalBottomSheet(
                onDismissRequest = { setShowManageRecipe(null) },
                sheetState = sheetState,
                dragHandle = {
                    CloseSheetHandle(
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = {
                            hideSheet {
                                // The default drag handle is replaced by a close handle, which
                                // uses the same hide-then-clear order as the close button.
                                setShowManageRecipe(null)
                            }
                        },
                    )
                },
                containerColor = Colors.icaWhite,
            ) {
                ManageRecipeBottomSheet(
                    onClose = {
                        hideSheet {
                            setShowManageRecipe(null)
                        }
                    },
                    onShare = {
                        hideSheet {
                            // The share callback runs after the sheet is hidden but before the
                            // state is cleared. sheetRecipe is the captured value, so clearing the
                            // state does not affect it.
                            onShareRecipe(sheetRecipe)
                            setShowManageRecipe(null)
                        }
                    },
                    onAddToShoppingList = {
                        model.onAddRecipeToShoppingList(sheetRecipe) {
                            hideSheet {
                                showSaveRecipeAddedToShoppingListDialog(sheetRecipe)
                                setShowManageRecipe(null)
                            }
                        }
                    },
                    onRemove =
                        onRemoveRecipe?.let {
                            {
                                hideSheet {
                                    onRemoveRecipe(sheetRecipe)
                                    setShowManageRecipe(null)
                                }
                            }
                        },
                )
            }
    }

    // Returned as (T?) -> Unit, so one function both opens and closes the sheet.
    return setShowManageRecipe
}

/**
 * Stateless sheet content: a heading with a close button, then the shopping-list row and the share
 * row, which always appear, and the remove row only when onRemove is non-null. The opt-in covers
 * invisibleToUser on the dividers.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ManageRecipeBottomSheet(
    onClose: () -> Unit = {},
    onShare: () -> Unit = {},
    onAddToShoppingList: () -> Unit = {},
    onRemove: (() -> Unit)? = null,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Colors.icaWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button is aligned TopEnd, and the title is centred inside the same full-width
        // Box, so both share one row.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            CloseButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onCloseClicked = onClose,
            )
            Text(
                text = stringResource(R.string.manage_recipe_title),
                modifier =
                    Modifier
                        .semantics { heading() }
                        .align(Alignment.Center)
                        .padding(top = 20.dp),
                style =
                    TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = ComposableFonts.icaRubrikFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
            )
        }
        Space(size = 32.dp)
        Column(
            modifier =
                Modifier
                    .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ManageRow(
                iconRes = R.drawable.ic_shopping_list,
                titleResId = R.string.add_to_shoppinglist,
                subtitleResId = "lägga receptet i en inköpslista",
                onClick = onAddToShoppingList,
            )
            // invisibleToUser keeps accessibility services from landing on the purely visual
            // dividers between the rows.
            IcaDivider(
                modifier =
                    Modifier
                        .semantics { invisibleToUser() },
            )
            ManageRow(
                iconRes = R.drawable.ic_share,
                titleResId = R.string.label_share,
                subtitleResId = "dela receptet",
                onClick = onShare,
            )
            if (onRemove != null) {
                IcaDivider(
                    modifier =
                        Modifier
                            .semantics { invisibleToUser() },
                )
                ManageRow(
                    iconRes = R.drawable.ic_trash,
                    titleResId = R.string.recipe_collection_remove_from_collection,
                    subtitleResId = "ta bort receptet från samlingen",
                    onClick = onRemove,
                )
            }
        }
        // A fixed 44 dp gap, plus a spacer as tall as the navigation bar inset, keeps the last row
        // clear of the system navigation bar.
        Spacer(modifier = Modifier.height(44.dp))
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Shows a dialog asking to save a recipe while the state is non-null, and returns an opener for
 * it. Save logs true, starts the view model save, and closes the dialog. No thanks, back press and
 * outside tap all log false and close it.
 */
@Composable
fun <T : ManageRecipe> saveRecipeAddedToShoppingListDialog(
    model: ManageRecipeViewModel = hiltViewModel(),
    onRecipeSaved: (T) -> Unit = {},
    state: MutableState<T?> = remember { mutableStateOf(null) },
): (T) -> Unit {
    val coroutineScope = rememberCoroutineScope()
    val (manageRecipe, setShowDialog) = state

    when (val sheetRecipe = manageRecipe) {
        null ->
            LaunchedEffect(Unit) { setShowDialog(null) }

        else ->
            Dialog(
                onDismissRequest = {
                    logCtaSelect(false)
                    setShowDialog(null)
                },
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .background(Colors.icaWhite, RoundedCornerShape(20.dp))
                            .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Space(size = 8.dp)
                    Image(
                        painter = painterResource(id = R.drawable.dont_forget_to_save),
                        contentDescription = null,
                    )
                    Space(size = 16.dp)
                    Text(
                        text = stringResource(R.string.label_alert_save_recipe),
                        modifier =
                            Modifier
                                .heightIn(min = 28.dp)
                                .semantics { heading() },
                        style =
                            TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = ComposableFonts.icaRubrikFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 28.sp,
                            ),
                    )
                    Space(size = 4.dp)
                    Text(
                        text = stringResource(R.string.label_alert_save_recipe_description),
                        style =
                            TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = ComposableFonts.icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                            ),
                    )
                    Space(
                        size = 24.dp,
                    )
                    IcaButton(
                        variant = IcaButtons.ButtonVariant.PRIMARY,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.label_save),
                        onClick = {
                            logCtaSelect(true)
                            model.saveRecipeAddedToShoppingList(sheetRecipe) {
                                onRecipeSaved(sheetRecipe)
                            }
                            setShowDialog(null)
                        },
                        icon = R.drawable.ic_heart_save,
                        size = Size.LARGE,
                    )
                    Space(size = 8.dp)
                    IcaButton(
                        variant = IcaButtons.ButtonVariant.TERTIARY,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.no_thanks),
                        onClick = {
                            logCtaSelect(false)
                            setShowDialog(null)
                        },
                        icon = null,
                        size = Size.LARGE,
                    )
                }
            }
    }

    // The opener writes the state from a coroutine on the remembered scope, so the dialog appears
    // on a later frame rather than during the caller's own callback. After this composable leaves
    // composition, that scope is cancelled and the opener does nothing.
    return { recipe: T ->
        coroutineScope.launch {
            setShowDialog(recipe)
        }
    }
}
