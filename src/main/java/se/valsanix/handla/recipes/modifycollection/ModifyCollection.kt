/*
 * Shows a modal bottom sheet in which the user names a new collection or renames an existing one.
 * sheet() owns the visibility state and returns its setter, so the caller opens or closes the
 * sheet by passing true or false. While it is visible, the sheet hosts either the name form
 * (Content) or AddRecipesContent, sliding horizontally between them. Submitting the form calls
 * ModifyCollectionViewModel.modify with the typed name and the share flag; the sheet is then
 * hidden and onDone runs. Content postpones submission until the soft keyboard is gone, tracking
 * the keyboard through rememberImeVisible and ImeVisibilityObserver, and it clears the blank-name
 * snackbar after three seconds.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.space
import se.valsanix.handla.compose.ui.AnimatedSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesContent
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.compose.CloseButton
import se.valsanix.handla.recipes.compose.ManageShareCollectionRow
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel

/**
 * Each modification kind is bound to its own result type R, so the onDone passed to sheet receives
 * exactly the matching result: Created, RenameResult or CreateAndAddResult.
 */
sealed interface ModifyCollection<R : ModifyResult> {

    // The type parameter R shadows the resource class, hence the qualified references.
    @get:StringRes
    val actionStringRes: Int
        get() = when (this) {
            is Create, CreateAndAdd -> se.valsanix.handla.R.string.recipe_collections_create_collection_text
            is Rename -> se.valsanix.handla.R.string.recipe_collections_change_name
        }

    data object Create : ModifyCollection<Created>

    /**
     * A null currentName is treated like an empty one, so the field starts empty.
     */
    data class Rename(val currentName: String?) : ModifyCollection<RenameResult>

    data object CreateAndAdd : ModifyCollection<CreateAndAddResult>
}

/**
 * Must be called on every composition. The returned setter shows the sheet when passed true; when
 * passed false, the else branch below animates the sheet away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <R : ModifyResult> ModifyCollection<R>.sheet(
    modifyCollectionViewModel: ModifyCollectionViewModel = hiltViewModel(),
    onDone: (result: R) -> Unit = {},
    onDismiss: () -> Unit = {}
): (newSheetVisibility: Boolean) -> Unit {

    // Destructured into value and setter; the same setter is returned to the caller and is also
    // used by hideSheetAndRun.
    val (sheetVisible, setSheetVisible) = remember { mutableStateOf(false) }
    // With the partial state skipped, opening goes straight to SheetValue.Expanded, which is the
    // state the focus effect below waits for.
    val skipPartiallyExpanded = true
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded
    )
    val coroutineScope = rememberCoroutineScope()
    // Only Rename pre-fills the field; Create, CreateAndAdd and Rename(null) all start with "".
    val currentName = (this as? ModifyCollection.Rename)?.currentName ?: ""

    // Every close path inside the sheet goes through this helper. It animates the sheet down, then
    // removes it from composition, then runs the given action, so onDismiss or onDone fires only
    // after the sheet is gone. invokeOnCompletion also runs if the hide coroutine is cancelled, so
    // the sheet is still removed. The lambda is remembered so its identity stays stable across
    // recompositions.
    val hideSheetAndRun = remember(coroutineScope, modalBottomSheetState, setSheetVisible) {
        { action: () -> Unit ->
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }.invokeOnCompletion {
                setSheetVisible(false)
                action()
            }
            // Discards the DisposableHandle from invokeOnCompletion so the helper's type is (() ->
            // Unit) -> Unit.
            Unit
        }
    }

    // Created outside the visibility branch and shared by the focus effect and the name field
    // inside Content.
    val focusRequester = remember { FocusRequester() }

    // Moves focus to the name field once the sheet is fully expanded.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // The effect reruns each time the sheet settles, but focus is requested only on Expanded.
        // The field's focus listener then opens the keyboard.
        if (modalBottomSheetState.currentValue == SheetValue.Expanded) {
            focusRequester.requestFocus()
        }
    }

    // The sheet and everything remembered inside this branch exist only while visible, so each
    // opening starts with fresh form state.
    if (sheetVisible) {

        // The Unit key makes this run once each time the sheet enters composition, that is, once
        // per opening.
        LaunchedEffect(Unit) {
            trackModifyCollectionSheetOpen(this@sheet)
        }

        // sharedEnabled decides whether Content shows the share row; Content shows it only for
        // Create.
        val sharingViewModel: RecipeCollectionSharingViewModel = hiltViewModel()
        val sharedEnabled by sharingViewModel.sharedEnabledFlow.collectAsState()
        // Null shows the name form and a non-null value shows the add-recipes content. Because the
        // state lives inside the visible branch, it is back to null on every reopening.
        var addRecipesState by remember { mutableStateOf<AddRecipesVariant.New?>(null) }

        // A swipe-down or scrim tap also closes through hideSheetAndRun and ends in onDismiss.
        ModalBottomSheet(
            onDismissRequest = { hideSheetAndRun(onDismiss) },
            modifier = Modifier.statusBarsPadding(),
            sheetState = modalBottomSheetState,
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            containerColor = Colors.icaWhite,
            dragHandle = {
                BottomSheetDefaults.DragHandle(
                    modifier = Modifier.semantics {
                        // Gives accessibility services a dismiss action on the drag handle;
                        // returning true reports the action as handled.
                        dismiss {
                            hideSheetAndRun(onDismiss)
                            true
                        }
                    }
                )
            },
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            // Remembered above AnimatedContent, so the typed name survives a switch to the
            // add-recipes content and back. The cursor starts at the end: for currentName "Pasta",
            // the selection is TextRange(5).
            val textFieldValueState = remember {
                mutableStateOf(
                    TextFieldValue(
                        text = currentName,
                        selection = TextRange(currentName.length)
                    )
                )
            }
            // Defaults to true. The toggle is shown only for Create with sharing enabled, but this
            // value is passed to modify for every kind.
            val shareCollectionState = remember { mutableStateOf(true) }

            // In the form branch, onComplete sends the field text and share flag to modify.
            // modify's callback then hides the sheet and calls onDone with the typed result. In
            // the add-recipes branch, hideSheet runs onDismiss and then the given action, both
            // after the sheet is hidden.
            AnimatedContent(
                targetState = addRecipesState,
                transitionSpec = {
                    if (addRecipesState != null) {
                        // Opening the add-recipes content: it slides in from the right by its full
                        // width while the form slides out to the left.
                        slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                    } else {
                        // Returning to the form reverses the direction.
                        slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                    }
                }
            ) { addRecipesStateValue ->

                if (addRecipesStateValue == null) {
                    // Create or Rename Collection
                    this@sheet.Content(
                        onDismiss = { hideSheetAndRun(onDismiss) },
                        onComplete = {
                            modifyCollectionViewModel.modify(
                                modifyCollection = this@sheet,
                                name = textFieldValueState.value.text,
                                shareCollection = shareCollectionState.value
                            ) { result ->
                                hideSheetAndRun { onDone(result) }
                            }
                        },
                        textFieldValueState = textFieldValueState,
                        sharedEnabled = sharedEnabled,
                        shareCollectionState = shareCollectionState,
                        focusRequester = focusRequester
                    )
                } else {
                    // Add Recipes to Collection
                    addRecipesStateValue.AddRecipesContent(
                        hideSheet = { action -> hideSheetAndRun { onDismiss(); action() } }
                    )
                }
            }
        }
    } else {

        // Runs each time this branch enters composition, including the first composition. A false
        // from the returned setter therefore animates the sheet down and leaves the sheet state
        // Hidden for the next opening.
        LaunchedEffect(Unit) {
            modalBottomSheetState.hide()
            setSheetVisible(false)
        }
    }
    return setSheetVisible
}

/**
 * Renders the name form. The button submits only a non-blank name, and if the keyboard is up it
 * first hides the keyboard and submits once it is gone.
 */
@Composable
fun ModifyCollection<*>.Content(
    onDismiss: () -> Unit,
    onComplete: () -> Unit,
    textFieldValueState: MutableState<TextFieldValue>,
    sharedEnabled: Boolean,
    shareCollectionState: MutableState<Boolean>,
    focusRequester: FocusRequester
) {
    // The name is valid as soon as it contains something other than whitespace.
    val isNameValid by remember { derivedStateOf { !textFieldValueState.value.text.isBlank() } }

    // Holds the snackbar to show, or null; it resets itself to null three seconds after being set.
    val emptyNameSnackbarState = rememberEmptyNameSnackbarState()
    // May be null, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Set when completing has to wait until the keyboard has been hidden.
    var completeWhenImeHidden by remember { mutableStateOf(false) }
    // Read at the button tap to decide whether submission must wait for the keyboard.
    val imeVisible = rememberImeVisible()

    // When the keyboard closes, focus is dropped. If the button deferred submission, onComplete
    // runs now; this is the only place a deferred submission completes.
    ImeVisibilityObserver(
        onImeDismissed = {
            focusManager.clearFocus()
            if (completeWhenImeHidden) {
                onComplete()
            }
        })

    Scaffold(
        containerColor = Colors.icaWhite,
        bottomBar = {
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                onClick = {
                    if (!isNameValid) {
                        // EmptyNameSnackbar is a data class, and mutableStateOf compares values by
                        // equality. A second tap while the same snackbar is still set does not
                        // change the state, so the three-second timer is not restarted.
                        emptyNameSnackbarState.value =
                            EmptyNameSnackbar(this@Content)
                    } else if (imeVisible) {
                        // Instead of submitting, hiding the keyboard hands completion to
                        // ImeVisibilityObserver's dismissal callback.
                        completeWhenImeHidden = true
                        keyboardController?.hide()
                    } else {
                        // The keyboard is already hidden, so submission happens immediately.
                        onComplete()
                    }
                }
            ) {
                // Uses the same label as the heading: "create" for Create and CreateAndAdd,
                // "change name" for Rename.
                Text(text = stringResource(id = actionStringRes))
            }
        },
        snackbarHost = {
            AnimatedSnackbar(emptyNameSnackbarState)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Making the Box a traversal group means the traversalIndex values below order
                // only its two children for screen readers.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .semantics {
                            isTraversalGroup = true
                        }
                ) {

                    // Index 1 puts the close button after the heading in screen-reader order, even
                    // though it sits at the top end.
                    CloseButton(
                        Modifier
                            .align(Alignment.TopEnd)
                            .semantics {
                                traversalIndex = 1f
                            },
                        onDismiss
                    )


                    Text(modifier = Modifier
                        .semantics {
                            // set as traversal index 0 to ensure that the heading is
                            // traversed first by screen readers
                            traversalIndex = 0f
                            heading()
                        }
                        .align(Alignment.Center)
                        .padding(top = 20.dp),
                        text = stringResource(id = actionStringRes),
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = ComposableFonts.icaRubrikFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )

                    )
                }
                32.dp.space
                // The keyboard's Done only clears focus and hides the keyboard; it never submits,
                // so the user still has to press the button.
                CollectionNameTextField(
                    textFieldValueState = textFieldValueState,
                    focusRequester = focusRequester,
                    keyboardController = keyboardController,
                    onKeyboardDoneAction = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
                24.dp.space
                // The share row appears only for Create, not for CreateAndAdd or Rename, and only
                // when sharing is enabled. It is bound to shareCollectionState.
                if (this@Content is ModifyCollection.Create && sharedEnabled) {
                    ManageShareCollectionRow(
                        shareStatus = ShareStatus.Owner(
                            shared = true, ownerName = ""
                        ),
                        context = LocalContext.current,
                        localSharing = shareCollectionState
                    )
                }

                // Both this Scaffold and the sheet zero their window insets, so this spacer is
                // what keeps the content clear of the navigation bar.
                Spacer(
                    modifier = Modifier.windowInsetsBottomHeight(
                        WindowInsets.navigationBars
                    )
                )

            }
        })
}

/**
 * Renders a bordered field with a visible label above it. The label is hidden from accessibility
 * and reused as the field's content description, so screen readers announce it once through the
 * merged Column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CollectionNameTextField(
    textFieldValueState: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onKeyboardDoneAction: (KeyboardActionScope).() -> Unit
) {
    val createCollectionTextFieldPlaceholder =
        stringResource(id = R.string.create_collection_textfield_placeholder)
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                1.dp,
                Colors.icaGreyDark,
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    invisibleToUser()
                },
            text = createCollectionTextFieldPlaceholder,
            style = TextStyle(
                color = Color(0xFF757575),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                lineHeight = 24.sp
            )
        )
        // singleLine with ImeAction.Done gives a one-line field whose Done key calls
        // onKeyboardDoneAction.
        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = { textFieldValueState.value = it },
            modifier = Modifier
                .semantics {
                    contentDescription = createCollectionTextFieldPlaceholder
                }
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused && keyboardController != null) {
                        // Gaining focus opens the keyboard; together with the expanded-sheet focus
                        // request, this makes the keyboard appear as the sheet finishes opening.
                        keyboardController.show()
                    }
                }
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                fontSize = 16.sp, // TODO Use style from theme.
                fontFamily = ComposableFonts.icaTextFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = onKeyboardDoneAction
            ),
            singleLine = true
        )
    }
}

/**
 * Treats any non-zero bottom IME inset as a visible keyboard. During a keyboard animation the
 * pixel value changes many times, but the result flips only when it crosses 0: 0 → 300 → 800 px
 * gives one change from false to true. The state is updated in an effect, so the new value reaches
 * callers on the following recomposition.
 */
@Composable
fun rememberImeVisible(): Boolean {
    val density = LocalDensity.current
    val imeBottomPx = WindowInsets.ime.getBottom(density)
    var imeVisible by remember { mutableStateOf(imeBottomPx > 0) }
    LaunchedEffect(imeBottomPx) {
        imeVisible = imeBottomPx > 0
    }
    return imeVisible
}

/**
 * Detects transitions rather than levels. onImeDismissed fires only on a visible-to-hidden change
 * and onImeShown only on a hidden-to-visible change.
 */
@Composable
fun ImeVisibilityObserver(
    onImeDismissed: () -> Unit = {},
    onImeShown: () -> Unit = {}
) {
    // Starts false, so a keyboard already visible at first composition fires onImeShown once.
    var imeWasVisible by remember { mutableStateOf(false) }
    val imeVisible = rememberImeVisible()

    LaunchedEffect(imeVisible) {
        if (imeWasVisible && !imeVisible) {
            onImeDismissed()
        } else if (!imeWasVisible && imeVisible) {
            onImeShown()
        }
        // Recorded after the callbacks so the next run compares against this value.
        imeWasVisible = imeVisible
    }
}

/**
 * Returns a snackbar holder that clears itself. Setting a different non-null snackbar restarts the
 * three-second wait, and setting null cancels a pending wait.
 */
@Composable
private fun rememberEmptyNameSnackbarState(): MutableState<IcaSnackbar?> {
    val emptyNameSnackbarState = remember {
        mutableStateOf<IcaSnackbar?>(
            null
        )
    }
    // Keyed on the value, so the effect restarts whenever the snackbar changes; when the value
    // becomes null, nothing is scheduled.
    LaunchedEffect(key1 = emptyNameSnackbarState.value) {
        if (emptyNameSnackbarState.value != null) {
            delay(3.seconds)
            emptyNameSnackbarState.value = null
        }
    }
    return emptyNameSnackbarState
}

/**
 * Previews the Create form in landscape with Swedish strings, an empty name and sharing enabled,
 * so the share row is shown.
 */
@Preview(showBackground = true, device = "spec:parent=pixel_5,orientation=landscape", locale = "sv")
@Composable
private fun CreateCollectionPreview() {

    ModifyCollection.Create.Content(
        onDismiss = {},
        onComplete = {},
        textFieldValueState = remember {
            mutableStateOf(
                TextFieldValue(
                    text = ""
                )
            )
        },
        true,
        shareCollectionState = remember { mutableStateOf(false) },
        focusRequester = remember {
            FocusRequester()
        }
    )
}
