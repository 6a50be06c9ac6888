/*
 * Renders the screen that lists a user's saved recipe collections and wires its taps, swipe
 * refresh and dialogs to UserSavedRecipesViewModel. CollectionsScreen observes the model's
 * LiveData and StateFlow values, turns them into plain values and lambdas, and passes them to
 * ContentUi, to the survey dialog and to AlertUi, which picks a dialog from the current
 * AlertUIState. Create, delete and error results run through snackbarHandler during composition
 * and land in file-level snackbar state. AnimatedSnackBar and SnackBarIca read that state, and a
 * main-looper Handler clears it after a delay. Each collection card loads up to four images with
 * Coil and shows a spinner until every requested load has finished.
 */
package se.valsanix.handla.recipes.collections

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.Pair
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.CrudResult
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.stores.ui.SurveyDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.handla.compose.ComposableFonts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import se.valsanix.handla.compose.ui.IcaSwipeRefresh
import se.valsanix.handla.recipes.api2.Folders
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Icon
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintLayout
import se.valsanix.handla.compose.ui.clickableModifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.platform.LocalConfiguration
import se.valsanix.handla.compose.ui.PerfectCircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.material.AlertDialog
import se.valsanix.handla.compose.ui.NoElevationButton

/**
 * Evaluates to 144, the same number used as the full collage side (144 dp) in ImageCollage and
 * PlaceHolderImage.
 */
const val LONG = 6 * 24
/**
 * Equals the 70 dp half tiles of the collage: two tiles plus the 4 dp spacer give 70 + 4 + 70 =
 * 144.
 */
const val SHORT = 70

/**
 * Height of every collection card. The collage row pads 8 dp at the top and bottom, leaving 160 -
 * 16 = 144 dp, which is exactly the collage height.
 */
private val cardHeight = 160.dp
/**
 * Fixed width given both to a collection card's outer row and to its collage row, which
 * right-aligns the collage inside it.
 */
private val cardContentWidth = 347.dp

/**
 * Top-level screen composable. It collects every observable it needs once per composition, wraps
 * view-model calls in lambdas so the child composables never see the model, and runs
 * snackbarHandler on each recomposition before drawing the content, the optional survey and the
 * current alert.
 */
@Composable
fun CollectionsScreen(model: UserSavedRecipesViewModel) {
    // The initial (NONE, "") value makes snackbarHandler return early until the model emits a real
    // result.
    val crudListener = model.crudResults.observeAsState(Pair(CrudResult.NONE, ""))
    // Starts at AlertUIState.None, so AlertUi draws no dialog until the model publishes another
    // state.
    val crudStateListener = model.crudListener.observeAsState(AlertUIState.None)
    val collections = model.collections.observeAsState(emptyList())
    // Has no initial value, so the liked-recipe count passed to the header is null until the
    // favourites list first arrives.
    val favourites = model.favourites.observeAsState()
    // The pair carries a load error (or null) and a loading flag; ContentUi reads the flag as the
    // swipe-refresh indicator.
    val showError = model.errorLoadingListener().observeAsState()
    // Shared by the create and rename dialogs; both hand a folder id and the typed name to the
    // same model call.
    val showCreateFolder = { folderId: Long, name: String ->
        model.createUpdateCollection(folderId, name)
    }
    // Used both by the empty state's button and by the bottom add button in ContentUi.
    val showCreateFolderCallback = model::askToCreate
    // Invoked from the delete confirmation with the id taken from AlertUIState.DeleteData. The
    // completion lambda passed to the model is empty.
    val showDeleteFolder: (Long) -> Unit = { folderId ->
        model.executeDeleteCollectionConfirmed(folderId) { }
    }
    // Called by a card's chevron button; it only writes the folder id into the model's LiveData
    // and shows nothing itself.
    val onContentItem = { folderId: Long ->
        model.actionMenuCommandListener.value = folderId
    }
    // The current collection is cleared before the new (id, name) pair is published, so anything
    // observing openCollection does not pair the new id with the old collection's data.
    val onFavoriteSelected: (Pair<Long, String>) -> Unit = {
        model.clearCurrentCollection()
        model.openCollection.value = it
    }
    // Passed to the header as its callback and forwards to the model's
    // openSavedRecipesFragmentListener.
    val createNewFolder: () -> Unit = {
        model.openSavedRecipesFragmentListener.call()
    }
    val resetAlertUiState = { model.resetAlertUiState() }
    // Triggered by the swipe-refresh gesture; it asks the model to load the folders again.
    val retry = { model.getFolders() }
    // Read through collectAsStateWithLifecycle, so the flow is collected only while the lifecycle
    // is at least started.
    val checkSurveyState by model.isShowingSurvey.collectAsStateWithLifecycle()
    // Runs on every recomposition; snackbarHandler ignores a result pair it has already handled,
    // so recompositions for unrelated reasons do not restart its timer.
    snackbarHandler(crudListener.value, model)

    // Until the error listener has emitted, errorLoadingPair falls back to (null, true), which
    // shows the refresh indicator and keeps the empty state hidden.
    ContentUi(
        collections = collections.value,
        numberOfLikedRecipes = favourites.value?.size,
        errorLoadingPair = showError.value ?: Pair(null, true),
        reloadCallback = retry,
        actionCallback = onContentItem,
        openCreateDialog = showCreateFolderCallback,
        openFragmentCallback = createNewFolder,
        openCollectionCallback = onFavoriteSelected,
    )
    // The survey dialog is shown only while the model's flag is true. Its dismiss callback hands
    // the dialog's boolean choice back to the model.
    if (checkSurveyState) {
        val title = stringResource(R.string.recipe_survey_title)
        val description = stringResource(R.string.recipe_survey_text)
        SurveyDialog(
            title = title,
            description = description,
            imageResId = R.drawable.recipe_survey,
            onDismiss = { showSurvey ->
                model.dismissSurvey(showSurvey)
            })
    }
    // Maps the current AlertUIState to a dialog; with None it draws nothing.
    AlertUi(crudStateListener.value, showCreateFolder, showDeleteFolder, resetAlertUiState)
}

/**
 * File-level and therefore shared by every composition in the process. It holds the (result,
 * collection name) pair that the snackbar shows; writes from snackbarHandler or from the timer
 * trigger recomposition of AnimatedSnackBar and SnackBarIca.
 */
private var crudSnackbarState: MutableState<Pair<CrudResult, String>> = mutableStateOf(Pair(CrudResult.NONE, ""))
/**
 * Bound to the main looper, so the delayed reset runs on the main thread, where the Compose state
 * and the model are touched.
 */
private var timer = Handler(Looper.getMainLooper())
/**
 * Together with lastCrudCollectionName, this records the last pair snackbarHandler received,
 * including NONE pairs, so only a change in either part is processed.
 */
private var lastCrudCommand = CrudResult.NONE

private var lastCrudCollectionName = ""

/**
 * Preview composable fed with MockData and fixed values.
 */
@Composable
fun PreviewContentUi() {
    // Writes the shared snackbar state directly, bypassing snackbarHandler, so no timer is posted
    // to clear it.
    crudSnackbarState.value = Pair(CrudResult.ADDED, "Julmat")
    ContentUi(
        collections = MockData.mockData,
        favourites = 55,
        errorState = Pair(null, true),
        handleError = {},
        showActionMenu = {},
        showCreateCollectionDialog = {},
        createNewFolder = {},
        showCollection = {},
    )
}

/**
 * Card made of an info icon, then a bold title and a normal-weight message, all at 13 sp, on the
 * error snackbar colours.
 */
@Composable
fun ErrorState() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 0.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Colors.errorSnackbarBackground,
        border = BorderStroke(1.dp, SolidColor(Colors.errorSnackbarBorder)),
        elevation = 0.dp,
        content = {
            val title = stringResource(id = R.string.collections_error_title)
            val text = stringResource(id = R.string.collections_error_text)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
            ) {
                // The platform info drawable is tinted black; the empty string is its content
                // description.
                Image(
                    painter = painterResource(android.R.drawable.ic_dialog_info),
                    "",
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(Color.Black)
                )
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = title,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Default,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Normal,
                    )
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = text,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Default,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                    )
                }
            }
        }
    )
}

/**
 * Centred prompt shown when the user has no collections: a 20 sp line above a 22 sp message, then
 * a 216 × 48 dp button whose click calls openCreateDialog.
 */
@Composable
fun EmptyState(openCreateDialog: () -> Unit) {
    // The 80 dp top padding pushes the prompt down from the centre point that ContentUi aligns it
    // to.
    Row(modifier = Modifier.padding(start = 0.dp, top = 80.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier
            .align(alignment = Alignment.CenterVertically)
            .padding(start = 48.dp, top = 0.dp, end = 48.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(id = R.string.recipe_collection_create_collections),
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = Colors.icaRed, fontSize = 20.sp, fontWeight = FontWeight.W300, fontFamily = ComposableFonts.icaHandFamily,
                textAlign = TextAlign.Center)
            Text(text = stringResource(id = R.string.recipe_collection_create_collections_message),
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                color = Colors.icaBrownDark, fontSize = 22.sp, fontWeight = FontWeight.W600, fontFamily = ComposableFonts.icaRubrikFamily,
                textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.size(30.dp))
            // Goes straight to openCreateDialog, the same action as the bottom add button that
            // ContentUi shows once collections exist.
            Button(
                onClick = { openCreateDialog() },
                modifier = Modifier.width(216.dp).height(48.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaPrimaryBackground),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.45.dp),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
            ) {
            }
        }
    }
}

/**
 * Layers three things in one Box: the refreshable list, an empty-state overlay, and a bottom
 * column with the snackbar and the add button. Data flows in only through the parameters and every
 * action leaves through the callbacks, so this composable holds no view-model reference.
 */
@Composable
fun ContentUi(
    collections: List<Folders.Folder>,
    numberOfLikedRecipes: Int?,
    errorLoadingPair: Pair<Throwable?, Boolean>,
    reloadCallback: () -> Unit,
    actionCallback: (Long) -> Unit,
    openCreateDialog: () -> Unit,
    openFragmentCallback: () -> Unit,
    openCollectionCallback: (Pair<Long, String>) -> Unit,
) {
    // Children of a Box draw in order, so the empty state and the bottom column sit on top of the
    // list.
    Box {
        // errorLoadingPair.second drives the indicator; pulling down calls reloadCallback,
        // whatever that flag currently is.
        IcaSwipeRefresh(
            refreshing = errorLoadingPair.second,
            onRefresh = { reloadCallback() }
        ) {
            // The 80 dp bottom padding keeps the last cards clear of the bottom add-button card,
            // which overlays the list.
            LazyColumn(
                modifier = Modifier
                    .background(Colors.windowBackground)
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Show load-error
                if (errorLoadingPair.first != null) {
                    // An error banner item is inserted above the header only while a load error is
                    // present.
                    item {
                        LoadingErrorItem()
                    }
                }

                // Show content header
                item {
                    // The header is always the first content item, even when there are no
                    // collections.
                    ContentUiHeader(
                        numberOfLikedRecipes = numberOfLikedRecipes,
                        openFragmentCallback = openFragmentCallback
                    )
                }

                // One item per collection index. ContentUiItem receives the whole list and picks
                // its own element by index.
                items(collections.size) { index ->
                    ContentUiItem(
                        collections = collections,
                        actionCallback = actionCallback,
                        openCollectionCallback = openCollectionCallback,
                        index = index
                    )
                }
            }
        }

        // All three conditions must hold: no collections, no error and not loading. For example,
        // (emptyList, (null, true)) still shows only the indicator and no empty state.
        if (collections.isEmpty() &&
            errorLoadingPair.first == null &&
            errorLoadingPair.second.not()
        ) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                EmptyState(openCreateDialog = openCreateDialog)
            }
        }

        // Aligned to the bottom of the Box; the snackbar is laid out above the add-button card, so
        // a visible snackbar pushes upward from the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,

            horizontalAlignment = Alignment.Start
        ) {
            // Reads the file-level snackbar state itself rather than taking a parameter.
            AnimatedSnackBar()
            // With no collections, the add button here is hidden and the empty state's own button
            // is the way to create one.
            if (collections.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Card(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = colorResource(
                            id = R.color.ica_white
                        ),
                        elevation = 16.dp,
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Full-width pill button with 16 dp card padding around it; its label
                            // is limited to one line and ellipsized.
                            Button(
                                onClick = { openCreateDialog() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp),
                                elevation = ButtonDefaults.elevation(
                                    0.dp,
                                    0.45.dp
                                ),
                                shape = CircleShape,
                                colors = ButtonDefaults.buttonColors(
                                    Colors.icaPrimaryBackground
                                ),
                                contentPadding = PaddingValues(0.dp),
                            ) {
                                Text(
                                    color = Colors.icaOnPrimaryText,
                                    text = stringResource(R.string.collections_screen_content_add_collection_button),
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Shared snackbar state and its handler, plus the animated and plain snackbar composables
// that display the result of a collection create, delete or error action.


@Composable
fun AnimatedSnackBar() {

    // Needed to turn the 56 dp slide distance into pixels for the animation offsets.
    val density = LocalDensity.current
    // Both parts must be set: a non-NONE result and a non-empty name. For example, (DELETED,
    // "Julmat") is visible, while (ERROR, "") is not.
    val isVisible = crudSnackbarState.value.first != CrudResult.NONE && crudSnackbarState.value.second != ""

    // Visibility toggles when snackbarHandler or the timer rewrites crudSnackbarState; the same 56
    // dp distance is used for the slide in and the slide out.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(
            // Slide in from 56 dp below.
            initialOffsetY = { with(density) { 56.dp.roundToPx() } }
        ),
        exit = slideOutVertically(targetOffsetY = {
            // Slide out 56 dp downwards.
            with(density) { 56.dp.roundToPx() }
        }),
    ) {
        SnackBarIca()
    }
}

/**
 * Draws the snackbar card for the current shared result. The warning icon and red colours are
 * chosen for ERROR, and the check icon and green colours for every other result that reaches the
 * card.
 */
@Composable
fun SnackBarIca() {
    // ERROR ignores the name, while CREATED and DELETED put it in the message. Any other
    // result draws nothing.
    val createdText = when (crudSnackbarState.value.first) {
        // A fixed text used instead of a string resource, so it is not localized.
        CrudResult.ERROR -> "Tekniskt fel - försök igen om ett tag"
        // For CREATED the pair's second part is already the collection name, because
        // snackbarHandler swaps the incoming id for the name before storing it.
        CrudResult.CREATED -> stringResource(R.string.recipe_collections_created_message, crudSnackbarState.value.second)
        CrudResult.DELETED -> stringResource(R.string.recipe_collection_deleted_snackbar_message, crudSnackbarState.value.second)
        else -> return
    }
    // The icon, its tint, the background and the text colour are each picked by the same ERROR
    // test, so all four switch together.
    val image = if (crudSnackbarState.value.first == CrudResult.ERROR) {
        painterResource(R.drawable.ic_warning)
    } else {
        painterResource(R.drawable.ic_check)
    }
    val imageColor =
        if (crudSnackbarState.value.first == CrudResult.ERROR) Colors.icaRed else Colors.icaGreenDark
    val bgColor = if (crudSnackbarState.value.first == CrudResult.ERROR) {
        Colors.errorSnackbarBackground
    } else {
        Colors.icaGreenLightest
    }
    val textColor =
        if (crudSnackbarState.value.first == CrudResult.ERROR) Colors.icaRed else Colors.icaGreenDark

    // Square-cornered, full-width card with 16 dp elevation, matching the add-button card it sits
    // on.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = bgColor,
        elevation = 16.dp
    ) {

        // The row is 56 dp high, the same distance AnimatedSnackBar slides it in and out.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(56.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the icon chosen above at 24 dp, tinted with the chosen colour.
            Icon(
                image,
                contentDescription = "check",
                modifier = Modifier.size(24.dp),
                tint = imageColor
            )

            // Message text in the snackbar typography, coloured to match the icon.
            Text(
                createdText,
                modifier = Modifier.padding(9.dp),
                color = textColor,
                style = ComposableFonts.snackBarTypography.h4
            )
        }
    }
}

/**
 * Called from CollectionsScreen on every composition. It filters out repeats, then either forwards
 * a pending recipe add to the model or copies a result into crudSnackbarState and posts a timer
 * that clears it and resets the model's state. Example: (DELETED, "Julmat") is stored as is and
 * shown, and after 2500 ms the state returns to (NONE, "") and resetCrudState runs.
 */
private fun snackbarHandler(
    crudResultsPair: Pair<CrudResult, String>,
    viewModel: UserSavedRecipesViewModel
) {

    // A pair identical to the last one, such as the same result recomposed again, is dropped. Any
    // change in either part is recorded and processed.
    if (lastCrudCommand == crudResultsPair.first && lastCrudCollectionName == crudResultsPair.second) {
        return // same crud status and same collection, skip
    } else {
        lastCrudCommand = crudResultsPair.first
        lastCrudCollectionName = crudResultsPair.second
    }

    // A NONE pair is remembered above but shows nothing, which lets a later identical result pass
    // the repeat check again.
    if (crudResultsPair.first == CrudResult.NONE) {
        return
    }

    // Errors stay on screen for 4500 ms and the other results for 2500 ms. This is computed before
    // the CREATED_NOT_YET_ADDED branch, which does not use it.
    val duration = if (crudResultsPair.first == CrudResult.ERROR) {
        4500L
    } else {
        2500L
    }
    // Here the second part must be a numeric folder id; toLong throws NumberFormatException
    // otherwise. The model is asked to add the recipe to that folder, and no snackbar or timer is
    // started.
    if (crudResultsPair.first == CrudResult.CREATED_NOT_YET_ADDED) {
        viewModel.addRecipeToCollection(crudResultsPair.second.toLong(), true, true)
        return
    }
    // ERROR and DELETED pairs are shown exactly as received, with the second part as the displayed
    // name.
    if (crudResultsPair.first == CrudResult.ERROR) {
        crudSnackbarState.value = crudResultsPair
    }
    if (crudResultsPair.first == CrudResult.DELETED) {
        crudSnackbarState.value = crudResultsPair
    }
    // For CREATED the second part is a folder id; it is looked up and replaced by the collection's
    // name. If no collection or name is found, the snackbar is not updated, but the timer below is
    // still posted.
    if (crudResultsPair.first == CrudResult.CREATED) {
        val createdCollectionId = viewModel.getCollection(crudResultsPair.second.toLong())?.name
        if (createdCollectionId != null) {
            crudSnackbarState.value = Pair(CrudResult.CREATED, createdCollectionId)
        }
    }
    // Only these three results schedule a reset; results such as ADDED end here without one.
    if (crudResultsPair.first == CrudResult.CREATED || crudResultsPair.first == CrudResult.DELETED || crudResultsPair.first == CrudResult.ERROR) {
        // Dropping every pending callback first means that only the newest result's reset fires.
        // For example, a DELETED followed 1 s later by an ERROR clears the snackbar 4500 ms after
        // the ERROR.
        timer.removeCallbacksAndMessages(null)
        timer.postDelayed({
            // Clears the shared snackbar state, which hides AnimatedSnackBar, and then tells the
            // model to reset its own crud state.
            crudSnackbarState.value = Pair(CrudResult.NONE, "")
            viewModel.resetCrudState()
        }, duration)
    }
}

// The liked recipe card: a card that holds a constraint layout and reacts to taps.
@Composable
fun LikedRecipeCard(
    numberOfSaved: Int,
    onClick: () -> Unit
) {
    // The height is applied before the padding, so the 8 dp top gap lies inside the 160 dp, and
    // the click area covers only the padded part.
    val modifier = Modifier
        .fillMaxWidth()
        .height(cardHeight)
        .padding(start = 6.dp, top = 8.dp, end = 6.dp)
        .clickableModifier(true) { onClick() }
    // White card with 2 dp corners and 2 dp elevation, the same look as the collection cards.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(R.color.ica_white),
        elevation = 2.dp
    ) {
        ConstraintLayout {
        }
    }
}


// Card showing one recipe collection with its name, recipe count and image collage.
@Composable
fun Collection(folder: Folders.Folder, actionCallback: (Long) -> Unit, openCollectionCallback: (Pair<Long, String>) -> Unit) {
    // The screen width in dp sets the width of the text column beside the collage.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Tapping anywhere on the card opens the collection, passing its id and name as text; only the
    // chevron button sends the id to actionCallback instead.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 0.dp)
            .clickableModifier(true, onClick = { openCollectionCallback(Pair(folder.id, folder.name.toString())) }),
        elevation = 2.dp,
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(
            R.color
                .ica_white
        )
    )
    {
        // Inner row fixed at cardContentWidth by cardHeight, holding the text column and the
        // collage row.
        Row(
            modifier = Modifier
                .padding(0.dp)
                .size(cardContentWidth, cardHeight),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The width leaves room for the 144 dp collage plus 24 dp. For example, a 360 dp
            // screen gives 360 - 144 - 24 = 192 dp for the name and count.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(screenWidth - 144.dp - 24.dp, cardHeight),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // The name wraps up to three lines and is ellipsized after that.
                Text(
                    text = "${folder.name}",
                    modifier = Modifier.padding(start = 22.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                    color = Colors.textPrimaryDefault,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ComposableFonts.typography.h2
                )
                // The recipe count is followed by a fixed " recept" suffix rather than a string
                // resource.
                Text(
                    text = folder.numberOfRecipes.toString() + " recept",
                    modifier = Modifier
                        .padding(0.dp),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    style = ComposableFonts.typography.subtitle1,
                )
            }
            // The collage row uses the same fixed size as its parent and pushes its content to the
            // end, so the collage sits at the right edge of the card.
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .size(cardContentWidth, cardHeight)
                ,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // The chevron button is stacked over the collage's top-end corner, inset 4 dp from
                // the top and the end.
                Box {
                    ImageCollage(folder)
                    Box(modifier = Modifier
                        .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                        .size(40.dp)
                        .align(alignment = Alignment.TopEnd)

                    ) {
                        // A 40 dp white circular button; its click sends only the folder id to
                        // actionCallback.
                        Button(
                            onClick = {
                                actionCallback(folder.id)
                            },
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.45.dp,
                            ),
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaWhite),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Icon(Icons.Filled.ChevronRight, null, tint = Colors.primary, modifier = Modifier.size(48.dp))
                        }
                    }
                }
            }
        }
    }
}

// Passes the folder's id and name to the selection callback.
private fun selectFolder(onFolderSelected: ((Pair<Long?, String>) -> Unit), folder: Folders.Folder) {
    // The name must be non-null here; the !! operator throws NullPointerException otherwise.
    onFolderSelected(Pair(folder.id, folder.name!!))
}

/**
 * A 40 dp circle outline with the vertical-dots icon centred inside it, padded 6 dp.
 */
@Composable
internal fun MoreMenu() {
    Box {
        Box(modifier = Modifier.align(Alignment.Center).size(40.dp)) {
            PerfectCircleShape(strokeColor = Colors.icaWhite, size = 40.dp)
            Icon(painterResource(R.drawable.ic_more_vertical_red), "More", modifier = Modifier.padding(6.dp).align(Alignment.Center), tint = Colors.icaSecondaryTextCtaLink)
        }

    }
}

/**
 * Lays out one to four images in a 144 × 144 dp square and overlays a spinner until each image it
 * shows has finished loading, whether it succeeded or failed. It falls back to the placeholder
 * when there are no URLs.
 */
@Composable
private fun ImageCollage(folder: Folders.Folder) {
    // Both a null list and an empty list lead to the placeholder, so the image code below always
    // has at least one URL.
    if (folder.imageUrls.isNullOrEmpty()) {
        PlaceHolderImage()
    } else  {
        val size = folder.imageUrls.size
        // Both counters are remembered across recompositions, so a finished load is not counted
        // twice when the card redraws.
        val currentLoadedImages = remember { mutableStateOf(0) }
        val loading = remember { mutableStateOf(true) }
        // Counts finished image loads and hides the progress indicator once all are done
        val loadedListener = remember(size) {
            {
                // Each success or error callback raises the count. The spinner is hidden once the
                // count reaches min(size, 4), which equals the number of images the layout below
                // requests; for example, 6 URLs need 4 callbacks.
                currentLoadedImages.value++
                if (currentLoadedImages.value >= minOf(size, 4)) {
                    loading.value = false
                }
            }
        }
        Box {
            // The tile layout is chosen by URL count; every case fills 144 × 144 dp, either as a
            // single tile or as 70 dp tiles with 4 dp spacers (70 + 4 + 70 = 144).
            when (size) {
                // One URL fills the whole square.
                1 -> ImageWithUrl(144, 144, folder.imageUrls.first(), loadedListener)
                // Two URLs are stacked as two full-width 144 × 70 strips.
                2 -> Column {
                    ImageWithUrl(144, 70, folder.imageUrls.first(), loadedListener)
                    Spacer(modifier = Modifier.size(4.dp))
                    ImageWithUrl(144, 70, folder.imageUrls.last(), loadedListener)
                }
                // Three URLs give a wide top strip using the last URL and a row of two squares
                // using the first and second.
                3 -> Column {
                    ImageWithUrl(144, 70, folder.imageUrls.last(), loadedListener)
                    Spacer(modifier = Modifier.size(4.dp))
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls.first(), loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls[1], loadedListener)
                    }
                }
                else -> Column {
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls.first(), loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls[1], loadedListener)
                    }
                    Spacer(modifier = Modifier.size(4.dp))
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls[2], loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls.last(), loadedListener)
                    }
                }
            }
            // The spinner is centred over the collage while at least one requested image is still
            // loading.
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.ica_red_dark)
                )
            }
        }
    }
}

/**
 * Loads one URL into a fixed-size tile with rounded 4 dp corners and reports through
 * loadedListener when the request ends, on success or on error.
 */
@Composable
fun ImageWithUrl(
    width: Int,
    height: Int,
    url: String,
    loadedListener: () -> Unit
) {
    val modifier = Modifier
        .size(width.dp, height.dp)
    // Square tiles are cropped to fill them; wide strips such as 144 × 70 scale the image to the
    // tile's width instead.
    val contentScale = if (width == height) ContentScale.Crop else ContentScale.FillWidth

    Box(
        modifier = Modifier.size(
            width = width.dp,
            height = height.dp
        )
    ) {
        val localContext = LocalContext.current
        // The image request is built with the local Context, so it uses the Coil image loader that
        // rememberAsyncImagePainter resolves from it.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(localContext).data(url).apply {
                // On failure the placeholder drawable is shown, and the listener still reports
                // completion, so a failed image does not keep the spinner up.
                error(R.drawable.ic_recsam_emptys)
                // Notifies the caller once the image has been loaded
                listener(
                    onSuccess = { _, _ ->
                        loadedListener()
                    },
                    onError = { _, _ ->
                        loadedListener()
                    }
                )
                // Tells Coil not to use hardware bitmaps for this request, so the image is decoded
                // into a software bitmap.
                allowHardware(false)
            }.build(),
        )
        // The tile is sized, aligned to the start of its box and clipped, and the content scale
        // chosen above is applied.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = contentScale
        )
    }
}

/**
 * 144 dp square with 4 dp rounded corners, the same footprint as a full collage, showing the empty
 * drawable scaled to fit.
 */
@Composable
fun PlaceHolderImage() {
    val modifier = Modifier
        .size(144.dp)
        .clip(RoundedCornerShape(4.dp))
    Image(
        painter = painterResource(R.drawable.ic_recsam_emptys),
        modifier = modifier,
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

/**
 * Maps each AlertUIState to a dialog. The create and rename states share one dialog composable
 * with different texts, and every dialog reports closing through dismissCallback.
 */
@Composable
fun AlertUi(
    uiState: AlertUIState,
    createUpdateCallback: (Long, String) -> Unit,
    deleteCallback: (Long) -> Unit,
    dismissCallback: () -> Unit
) {
    when (uiState) {
        is AlertUIState.None -> {
            /*do nothing*/
        }
        is AlertUIState.CreateData -> {
            // The create dialog gets no collection id or name, so it opens with the dialog's own
            // defaults.
            AlertCrudDialog(
                title = R.string.recipe_collections_create_collection_text,
                message = R.string.recipe_collections_create_collection_message,
                actionText = R.string.create_label,
                createCallback = createUpdateCallback,
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.UpdateData -> {
            // The rename dialog is pre-filled with the collection's id and current name, and it
            // reuses the create message and the same create/update callback.
            AlertCrudDialog(
                title = R.string.recipe_collections_change_name,
                message = R.string.recipe_collections_create_collection_message,
                actionText = R.string.label_edit,
                collectionId = uiState.collectionId,
                name = uiState.name,
                createCallback = createUpdateCallback,
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.DeleteData -> {
            // The delete dialog receives the recipe count and name from the state.
            AlertDialogDelete(
                title = R.string.recipe_collections_delete_title,
                message = R.string.recipe_collections_delete_message,
                confirm = R.string.label_delete,
                numberOfRecipes = uiState.numberOfRecipes,
                collectionName = uiState.name,
                deleteCallBack = remember(deleteCallback, uiState) {
                    {
                        deleteCallback(uiState.collectionId)
                    }
                },
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.Error -> {
            // Uses only the generic error title and text, so the state's contents are not shown.
            AlertDialogError(
                title = R.string.general_error_label,
                message = R.string.general_error_text,
                dismissCallback = dismissCallback
            )
        }
    }
}

// Asks for confirmation before deleting a collection; shows nothing until the collection is known.
@Composable
fun AlertDialogDelete(
    title: Int,
    message: Int,
    confirm: Int,
    numberOfRecipes: Int,
    collectionName: String,
    deleteCallBack: () -> Unit,
    dismissCallback: () -> Unit
) {
    // -1 recipes or an empty name means the delete data is not ready, and then no dialog is shown.
    if (numberOfRecipes == -1 || collectionName == "") return
    // Both an outside tap and the cancel button call dismissCallback. The confirm text is red
    // unless the confirm resource is the OK label, so the delete label used by AlertUi shows in
    // red.
    AlertDialog(
        onDismissRequest = {
            dismissCallback()
        },
        confirmButton = {
            NoElevationButton(
                content = {
                    Text(
                        stringResource(confirm),
                        color = if (confirm == R.string.alert_ui_state_button_text_ok) Colors.textLinkDefault else Colors.icaRed
                    )
                },
                onClick = {
                    deleteCallBack()
                },
                buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault
                )
            )
        },
        dismissButton = {
            NoElevationButton(
                content = { Text(stringResource(R.string.alert_ui_state_button_text_cancel)) },
                onClick = { dismissCallback() },
                buttonColors = ButtonDefaults.buttonColors(
                    contentColor = Colors.icaRed,
                    backgroundColor = Colors.transparent
                )
            )
        },
        title = {
            Text(
                text = stringResource(title) + " " + collectionName + "?"
            )
        },
        text = {
            Text(text = stringResource(message).replace("#", numberOfRecipes.toString()))
        }
    )
}

/**
 * Information-only dialog: the OK button and an outside tap both call dismissCallback, and there
 * is no retry action.
 */
@Composable
fun AlertDialogError(
    title: Int,
    message: Int,
    dismissCallback: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            dismissCallback()
        },
        confirmButton = {
            NoElevationButton(
                content = { Text(text = stringResource(R.string.alert_ui_state_button_text_ok)) },
                onClick = { dismissCallback() },
                buttonColors = ButtonDefaults.buttonColors(
                    contentColor = Colors.textLinkDefault,
                    backgroundColor = Colors.transparent
                )
            )
        },
        title = {
            Text(stringResource(title))
        },
        text = {
            Text(stringResource(message))
        }
    )
}
