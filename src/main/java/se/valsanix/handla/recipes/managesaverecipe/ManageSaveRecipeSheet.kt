/*
 * Shows a bottom sheet for managing a saved recipe. manageSaveRecipeSheet returns a setter: a
 * non-null value composes the sheet, and null tears it down. While the sheet is shown, a
 * ManageSaveRecipeViewModel built from the value's recipe supplies a SaveRecipeViewState.
 * ManageSaveRecipeContent renders that state as loading, empty, error or a list of collections,
 * each with a flag for whether the recipe is in it. User actions go through callbacks to the view
 * model, whose completion callbacks record a save or removal and then hide the sheet. When the
 * shown branch leaves composition, a dispose hook passes those flags to CrudSnackbarViewModel as a
 * snackbar event.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.rememberDisposableHiltViewModelStoreOwner
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.compose.CloseButton
import se.valsanix.handla.recipes.compose.CreateRecipeCollectionRow
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel
import se.valsanix.handla.recipes.isPrivate
import se.valsanix.handla.recipes.isShared
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.sheet
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.components.lists.RecipeListItem
import se.valsanix.ids.components.lists.RecipeListItemEndContent
import se.valsanix.ids.foundation.Size
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Keeps the shown value in [state] and returns its setter: calling it with a value opens the sheet
 * for that value, and calling it with null closes it. The default state is remembered here, so a
 * caller that needs to read or share the value can pass its own MutableState instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : ManageSaveRecipe?> manageSaveRecipeSheet(
    state: MutableState<T?> = remember { mutableStateOf(null) },
): (T) -> Unit {
    // Obtained with the caller's default store owner rather than the per-sheet owner below, and
    // used from the dispose hook of the shown branch.
    val crudSnackbarViewModel = hiltViewModel<CrudSnackbarViewModel>()
    // Pause before hiding after an add, remove-from-collection or remove-saved action completes,
    // e.g. the hide animation starts 300 ms after the view model's callback runs.
    val hideDuration: Duration = 300.milliseconds
    // Reading currentSetting here subscribes this composable to the state, so setting null
    // recomposes into the else branch and disposes everything composed in the if branch.
    val (currentSetting, setManageSaveRecipe) = state

    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes hide() go straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs [lambda] first, then hides the sheet and clears the current recipe.
    fun hideSheet(lambda: suspend () -> Unit = {}) {
        // All steps run in one coroutine, so their order holds. hide() suspends until the
        // animation ends, so the value is cleared only once the sheet is off screen. Clearing it
        // then disposes the shown branch, which fires the snackbar dispose hook.
        scope.launch {
            lambda()
            sheetState.hide()
            setManageSaveRecipe(null)
        }
    }

    if (currentSetting != null) {
        // Keyed on currentSetting, so both flags start false for each new value. Callbacks set
        // them true before hiding, and the dispose hook reads them when the branch goes away.
        var showRemovedByCrud by remember(currentSetting) { mutableStateOf(false) }
        var showSavedByCrud by remember(currentSetting) { mutableStateOf(false) }

        val manageSaveRecipeStoreOwner = rememberDisposableHiltViewModelStoreOwner()
        // The view model lives in the store owner remembered just above rather than the caller's,
        // and the factory lambda builds it from currentSetting.recipe when that store has no
        // instance yet.
        val manageSaveRecipeViewModel =
            hiltViewModel<ManageSaveRecipeViewModel, ManageSaveRecipeViewModel.Factory>(
                viewModelStoreOwner = manageSaveRecipeStoreOwner,
            ) { factory -> factory.create(currentSetting.recipe) }
        val androidContext = LocalContext.current

        // Keyed on Unit, so this is set up once per entry into the branch. onDispose reads the
        // flag states at dispose time, so it reports the values callbacks set before hideSheet
        // cleared the state, e.g. a completed add gives recipeSaved = true and recipeRemoved =
        // false.
        DisposableEffect(Unit) {
            onDispose {
                crudSnackbarViewModel.emitSnackbarEvent(
                    context = androidContext,
                    recipe = currentSetting,
                    recipeRemoved = showRemovedByCrud,
                    recipeSaved = showSavedByCrud,
                )
            }
        }

        // collectAsState recomposes the content each time the view model emits a new view state.
        val saveRecipeViewState by manageSaveRecipeViewModel.saveRecipeViewStateFlow.collectAsState()

        // Unlike the add path, the saved flag is set before the view model call rather than in its
        // callback. The view model's callback then hides the sheet with no extra delay, and
        // dismissing the nested sheet hides this one as well.
        val showCreateNewCollectionSheet = ModifyCollection.CreateAndAdd.sheet(
            onDone = { result ->
                showSavedByCrud = true
                manageSaveRecipeViewModel.createCollectionAndAddRecipe(
                    result.name,
                    currentSetting.recipe,
                    result.shareCollection,
                ) {
                    hideSheet()
                }
            },
            onDismiss = ::hideSheet,
        )

        // Returns a setter for the dialog's visibility. Confirming runs onRemove, which asks the
        // view model to remove the saved recipe; in its completion callback, the removal is
        // marked, logged through currentSetting, and the sheet hides after hideDuration.
        val showRemoveSavedRecipeDialog = removeSavedRecipeDialog(
            onRemove = {
                manageSaveRecipeViewModel.onRemoveSavedRecipe {
                    showRemovedByCrud = true
                    // Logged only inside the view model's completion callback, so it follows a
                    // reported removal.
                    currentSetting.logSavedRecipeRemoved()
                    hideSheet { delay(hideDuration) }
                }
            },
        )

        ManageSaveRecipeContent(
            saveRecipeViewState = saveRecipeViewState,
            sheetState = sheetState,
            onCreateRecipeCollection = {
                scope.launch {
                    // This sheet is hidden first and only then is the create sheet shown, because
                    // hide() suspends until the animation ends. The value is not cleared, so this
                    // branch and its view model stay composed behind the new sheet.
                    sheetState.hide()
                    showCreateNewCollectionSheet(true)
                }
            },
            onRemoveSavedRecipe = {
                showRemoveSavedRecipeDialog(true)
            },
            onRemoveRecipe = { collection ->
                manageSaveRecipeViewModel.removeRecipeFromCollection(collection) {
                    // Removing from a collection waits hideDuration, then hides, but sets neither
                    // flag, so the dispose hook reports no save or removal for this path.
                    hideSheet { delay(hideDuration) }
                }
            },
            onAddToCollection = { recipeCollection ->
                manageSaveRecipeViewModel.addRecipeToCollection(recipeCollection) {
                    // Set only once the view model reports the add, so the snackbar event reflects
                    // a completed save.
                    showSavedByCrud = true
                    hideSheet { delay(hideDuration) }
                }
            },
            onHideSheet = {
                setManageSaveRecipe(null)
            },
            onHide = ::hideSheet,
        )
    } else {
        // Runs each time the else branch enters composition, including a first composition with a
        // null value. It hides the sheet and sets null again, which leaves the state unchanged.
        LaunchedEffect(Unit) {
            hideSheet()
        }
    }

    // Typed (T) -> Unit with T bounded by a nullable type, so callers may pass null to close the
    // sheet.
    return setManageSaveRecipe
}

/**
 * Renders the sheet without holding state: the recipe header and divider always show, and the area
 * below switches on the view state. The drag handle and close button call onHide, which animates
 * the hide and then clears the value. A system dismiss request calls onHideSheet, which only
 * clears the value.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
private fun ManageSaveRecipeContent(
    saveRecipeViewState: SaveRecipeViewState,
    sheetState: SheetState,
    onCreateRecipeCollection: () -> Unit,
    onRemoveSavedRecipe: (RecipeV2.Recipe) -> Unit,
    onRemoveRecipe: (RecipeCollection) -> Unit,
    onAddToCollection: (RecipeCollection) -> Unit,
    onHideSheet: () -> Unit,
    onHide: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onHideSheet,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = Colors.icaWhite,
        dragHandle = {
            CloseSheetHandle(
                modifier = Modifier.padding(top = 8.dp),
                onClick = { onHide() },
            )
        },
        content = {
            CloseButton(
                modifier = Modifier.align(Alignment.End),
                onCloseClicked = onHide,
            )
            getSpace(8.dp)
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                content = {
                    SelectedRecipeRow(
                        recipe = saveRecipeViewState.recipe,
                        onRemoveSavedRecipe = { onRemoveSavedRecipe(saveRecipeViewState.recipe) },
                    )
                    IcaDivider(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .semantics { invisibleToUser() },
                    )
                    when (saveRecipeViewState) {
                        is SaveRecipeViewState.Loading -> {
                            // fillMaxSize lets the spinner centre in the space left below the
                            // header.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                content = {
                                    CircularProgressIndicator(
                                        modifier = Modifier.align(Alignment.Center),
                                        color = colorResource(R.color.ica_red_dark),
                                    )
                                },
                            )
                        }

                        is SaveRecipeViewState.Empty -> EmptyState(onCreateRecipeCollection)
                        is SaveRecipeViewState.Error -> ErrorState()
                        is SaveRecipeViewState.Success -> {
                            CreateRecipeCollectionRow(
                                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                                title = stringResource(id = R.string.recipe_collections_add_to_collection),
                                onClick = onCreateRecipeCollection,
                            )
                            // Each entry is a pair of a collection and whether the recipe is in
                            // it, destructured per item. The trailing spacer item adds room after
                            // the last collection on top of the list's bottom padding.
                            LazyColumn(
                                modifier = Modifier.padding(bottom = 16.dp),
                                verticalArrangement = Arrangement.Absolute.spacedBy(24.dp),
                                content = {
                                    itemsIndexed(saveRecipeViewState.recipeCollectionList) { _, (collection, isInCollection) ->
                                        RecipeCollectionListItem(
                                            collection = collection,
                                            isInCollection = isInCollection,
                                            onAddToCollection = onAddToCollection,
                                            onRemoveFromCollection = onRemoveRecipe,
                                        )
                                    }
                                    item {
                                        Spacer(modifier = Modifier.height(16.dp))
                                    }
                                },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                },
            )
        },
    )
}

/**
 * The heart's icon, state, variant and click change only when isSaved is exactly true. A null or
 * false value shows the plain heart, and clicking it does nothing.
 */
@Composable
private fun SelectedRecipeRow(
    recipe: RecipeV2.Recipe,
    onRemoveSavedRecipe: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same placeholder drawable is shown while loading and on failure. ContentScale.Inside
        // only scales the image down to fit the 104 dp box, never up.
        AsyncImage(
            model = recipe.listImageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(104.dp)
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(R.drawable.ic_placeholder_images),
            error = painterResource(R.drawable.ic_placeholder_images),
            contentScale = ContentScale.Inside,
        )
        getSpace(16.dp)
        Text(
            text = stringResource(R.string.recipe_is_saved),
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics {
                    heading()
                    contentDescription = "${recipe.title} är sparat"
                },
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            ),
        )
        getSpace(16.dp)
        // The content description is fixed and does not change with isSaved.
        ButtonCircle(
            modifier = Modifier.semantics { contentDescription = "Ta bort sparat recept" },
            icon = if (recipe.isSaved == true) R.drawable.ic_heart_remove else R.drawable.ic_heart,
            state = if (recipe.isSaved == true) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT,
            variant = if (recipe.isSaved == true) IcaButtons.ButtonVariant.SECONDARY else IcaButtons.ButtonVariant.TERTIARY,
            onClick = if (recipe.isSaved == true) onRemoveSavedRecipe else { {} },
        )
    }
}

/**
 * Shown for the Empty state: an image, a title, body text and a button whose onClick opens the
 * create-collection flow. Merging descendants lets accessibility services read the texts as one
 * node, and the image is decorative.
 */
@Composable
private fun EmptyState(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        getSpace(80.dp)
        Image(
            painter = painterResource(R.drawable.recipe_collection),
            contentDescription = null,
        )
        getSpace(16.dp)
        Text(
            text = stringResource(R.string.save_recipe_modal_bottomsheet_empty_state_title),
            modifier = Modifier
                .heightIn(min = 24.dp)
                .semantics { heading() },
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        Text(
            text = stringResource(R.string.save_recipe_modal_bottomsheet_empty_state_text),
            modifier = Modifier.heightIn(min = 48.dp),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        getSpace(16.dp)
        IcaButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.button_create_recipe_collection),
            size = Size.MEDIUM,
            variant = IcaButtons.ButtonVariant.PRIMARY,
            onClick = onClick,
        )
        // The weighted spacer takes the remaining column height, keeping the content near the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Same layout as EmptyState with a different image and texts, but with no button, so this state
 * offers no action.
 */
@Composable
private fun ErrorState() {
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        getSpace(80.dp)
        Image(
            painter = painterResource(R.drawable.egg),
            contentDescription = null,
            modifier = Modifier.height(104.dp),
        )
        getSpace(16.dp)
        Text(
            text = stringResource(R.string.error_title_general),
            modifier = Modifier
                .heightIn(min = 24.dp)
                .semantics { heading() },
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        // heightIn sets only a minimum, so longer text can still grow past 72 dp.
        Text(
            text = stringResource(R.string.recipe_collections_error_state_text),
            modifier = Modifier.heightIn(min = 72.dp),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Draws one row per collection. The end button and the accessibility click action toggle
 * membership the same way: remove when isInCollection is true, add otherwise. Tapping the row body
 * does nothing.
 */
@Composable
private fun RecipeCollectionListItem(
    collection: RecipeCollection,
    isInCollection: Boolean,
    onAddToCollection: (RecipeCollection) -> Unit,
    onRemoveFromCollection: (RecipeCollection) -> Unit,
) {
    // Arguments go to RecipeListItem by position. A null name becomes an empty string, and a null
    // or empty image list gives a null image URL.
    RecipeListItem(
        Modifier.clearAndSetSemantics {
            // Semantics are cleared and rebuilt, so screen readers get a single description from
            // the name, the recipe count and, only when shareStatus.isShared() is true, a shared
            // suffix. The action label and state description follow isInCollection.
            contentDescription = "${collection.name}, ${collection.numberOfRecipes} st recept" +
                (if (collection.shareStatus.isShared()) ", delad samling" else "")
            onClick(
                label = if (isInCollection) "ta bort receptet ur samlingen " else "lägga till receptet i samlingen",
            ) {
                if (isInCollection) {
                    onRemoveFromCollection(collection)
                } else {
                    onAddToCollection(collection)
                }
                // Returning true reports the accessibility action as handled.
                true
            }
            stateDescription = if (isInCollection) "Tillagt" else "Inte tillagt"
        },
        "not used",
        collection.name ?: "",
        collection.imageUrls.orEmpty().firstOrNull(),
        "${collection.numberOfRecipes} recept",
        collection.shareStatus?.ownerName,
        collection.shareStatus.isPrivate(),
        isInCollection,
        endContent = RecipeListItemEndContent.Add {
            if (isInCollection) {
                onRemoveFromCollection(collection)
            } else {
                onAddToCollection(collection)
            }
        },
        onItemClicked = {},
    )
}

/**
 * Shows a confirmation dialog while the flag is true and returns the flag's setter. The default
 * state is a new mutableStateOf on each call, but remember keeps the first instance across
 * recompositions, so the flag persists. Confirm closes the dialog before calling onRemove, while
 * cancel and outside dismissal only close it.
 */
@Composable
private fun removeSavedRecipeDialog(
    state: MutableState<Boolean> = mutableStateOf(false),
    onRemove: () -> Unit,
): (Boolean) -> Unit {
    val (isDialogVisible, showRemoveSavedRecipeDialog) = remember { state }
    if (isDialogVisible) {
        AlertDialog(
            onDismissRequest = { showRemoveSavedRecipeDialog(false) },
            confirmButton = {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.delete_collection_alert_confirm),
                    size = Size.LARGE,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                    onClick = {
                        showRemoveSavedRecipeDialog(false)
                        onRemove()
                    },
                )
            },
            dismissButton = {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.delete_collection_alert_cancel),
                    size = Size.LARGE,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = { showRemoveSavedRecipeDialog(false) },
                )
            },
            title = {
                Text(text = "Ta bort sparat recept?")
            },
            text = {
                Text(text = "Receptet tas bort från dina sparade recept.")
            },
            shape = RoundedCornerShape(24.dp),
            containerColor = Colors.icaWhite,
        )
    }
    return showRemoveSavedRecipeDialog
}

/**
 * Renders the Success state with three mock private collections that all contain the recipe.
 * isSaved is null, so the heart appears unsaved and clicking it does nothing. A standard sheet
 * state set to Expanded is passed as the sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true, locale = "sv")
@Composable
private fun ManageRecipeSheetContentPreview() {
    val recipeCollections = buildList {
        repeat(3) {
            add(Pair(RecipeCollection.mockPrivate(), true))
        }
    }
    val recipe = RecipeV2.Recipe(
        id = 1222,
        title = "Recept",
        commentCount = 0,
        averageRating = 3.0f,
        numberOfUserRatings = 2,
        isSaved = null,
        ingredientCount = 3,
    )
    ManageSaveRecipeContent(
        saveRecipeViewState = SaveRecipeViewState.Success(
            recipe = recipe,
            recipeCollectionList = recipeCollections,
        ),
        sheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Expanded,
        ),
        onCreateRecipeCollection = {},
        onRemoveSavedRecipe = {},
        onRemoveRecipe = {},
        onAddToCollection = {},
        onHideSheet = {},
        onHide = {},
    )
}

/**
 * Passes a remembered true state so the dialog is visible in the preview.
 */
@Preview(showBackground = true, locale = "sv")
@Composable
private fun RemoveSavedRecipeDialog() {
    removeSavedRecipeDialog(
        state = remember { mutableStateOf(true) },
        onRemove = {},
    )
}

@Preview(showBackground = true, locale = "sv")
@Composable
private fun EmptyStatePreview() {
    EmptyState(onClick = {})
}

@Preview(showBackground = true, locale = "sv")
@Composable
private fun ErrorStatePreview() {
    ErrorState()
}

/**
 * Previews the create-collection row on its own with the add-to-collection title.
 */
@Preview(showBackground = true, locale = "sv")
@Composable
private fun CreateRecipeCollectionRowPreview() {
    CreateRecipeCollectionRow(
        title = stringResource(id = R.string.recipe_collections_add_to_collection),
        onClick = {},
    )
}
