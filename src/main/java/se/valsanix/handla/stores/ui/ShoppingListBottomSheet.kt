/*
 * Builds the sheet where the user picks a shopping list to add selected offers and discounts to.
 * There are two hosts: a Compose host built on ModalBottomSheet, and a plain rounded Column for
 * XML hosts. Both entry points send user taps to the view model's onEvent and react to what its
 * uiEvent stream emits. Create and add events turn into ShoppingListEvent calls in the Compose
 * host but are passed to callbacks in the XML host. Dialog events switch the flag that decides
 * whether the name dialog is composed. The list body, the empty state and the dialog are shared by
 * both hosts.
 */
package se.valsanix.handla.stores.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDialogEvent
import se.valsanix.handla.shoppinglists.ShoppingListEvent
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.utils.ui.ObserveEvent
import androidx.compose.material3.Scaffold
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.icaColors

/**
 * Compose host. It keeps the dialog flag in local state and hides the sheet through the given
 * SheetState. When a list is created or chosen, it builds the Create or Add event from the
 * caller's selectedOffers, selectedDiscounts and storeId. The default state skips the partially
 * expanded stop, so the sheet opens straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongParameterList")
fun ShoppingListBottomSheetComposeEntry(
    storeId: Int?,
    snackbarPlacement: SnackbarPlacement,
    shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    shoppingLists: List<ShoppingList>,
    selectedOffers: Map<OfferModels.StoreOffer, Pair<Int, Int>>,
    selectedDiscounts: List<OfferModels.Discount>,
    optionalCleanupCallback: () -> Unit = {},
) {
    // SheetState.hide is a suspend function, so it needs a scope tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    var showDialog by remember { mutableStateOf(false) }
    // Hide reaches the view model only after the hide animation has completed or been cancelled,
    // and only if the sheet really ended up hidden. If the hide is interrupted and the sheet is
    // still visible, no Hide event is sent.
    val hideShoppingListMenu: () -> Unit = {
        coroutineScope
            .launch {
                state.hide()
            }.invokeOnCompletion {
                if (!state.isVisible) {
                    shoppingListBottomSheetViewModel.onEvent(ShoppingListBottomSheetEvent.Hide)
                }
            }
    }
    // Each event from the view model's uiEvent stream is handled here; event types not listed fall
    // through to the no-op branch.
    ObserveEvent(shoppingListBottomSheetViewModel.uiEvent) { event ->
        when (event) {
            is ShoppingListBottomSheetEvent.CreateShoppingList -> {
                // The snackbar placement comes from the event, not from this composable's
                // snackbarPlacement parameter.
                shoppingListBottomSheetViewModel.onEvent(
                    ShoppingListEvent.Create(
                        name = event.title,
                        offers = selectedOffers,
                        discounts = selectedDiscounts,
                        storeId = storeId,
                        snackbarPlacement = event.snackbarPlacement,
                    ),
                )
                // Steps run in this order: close the dialog, run the caller's cleanup, then start
                // the hide. The cleanup therefore runs before the sheet finishes animating away.
                showDialog = false
                optionalCleanupCallback()
                hideShoppingListMenu()
            }
            is ShoppingListBottomSheetEvent.AddToShoppingList -> {
                shoppingListBottomSheetViewModel.onEvent(
                    ShoppingListEvent.Add(
                        shoppingList = event.shoppingList,
                        offers = selectedOffers,
                        discounts = selectedDiscounts,
                        storeId = storeId,
                        snackbarPlacement = event.snackbarPlacement,
                    ),
                )
                // Unlike the Create branch, showDialog is not touched here.
                optionalCleanupCallback()
                hideShoppingListMenu()
            }
            is ShoppingListBottomSheetEvent.Dialog -> {
                when (event.action) {
                    ShoppingListDialogEvent.Dismiss -> showDialog = false
                    // also runs the logging and then yields true for the assignment, so every Show
                    // event is logged, even when the dialog is already open.
                    ShoppingListDialogEvent.Show -> showDialog = true.also { logShoppingListOpen() }
                }
            }
            else -> {
                // no op
            }
        }
    }

    // When the flag turns false, the dialog leaves composition and its remembered text is dropped.
    // The next time it opens, the field starts again from the default title.
    if (showDialog) {
        ShoppingListDialog(
            snackbarPlacement = snackbarPlacement,
            onEvent = shoppingListBottomSheetViewModel::onEvent,
        )
    }

    // Swipe and scrim dismissals go through hideShoppingListMenu as well, so they also end in a
    // Hide event once the animation is done.
    ShoppingListBottomSheetCompose(
        snackbarPlacement = snackbarPlacement,
        onDismiss = hideShoppingListMenu,
        shoppingLists = shoppingLists,
        state = state,
        onEvent = shoppingListBottomSheetViewModel::onEvent,
    )
}

/**
 * XML host. It holds no state of its own: the caller owns the dialog flag through showDialog and
 * setShowDialog. Create and add events go out unchanged to onCreate and onAdd, so the caller must
 * attach offers and hide the sheet itself. Snackbar placement is always XML.
 */
@Composable
@Suppress("LongParameterList")
fun ShoppingListBottomSheetXMLEntry(
    viewModel: ShoppingListBottomSheetViewModel,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    onDismiss: () -> Boolean,
    onAdd: (ShoppingListBottomSheetEvent.AddToShoppingList) -> Unit,
    onCreate: (ShoppingListBottomSheetEvent.CreateShoppingList) -> Unit,
    shoppingLists: List<ShoppingList>,
) {
    ObserveEvent(viewModel.uiEvent) { event ->
        when (event) {
            is ShoppingListBottomSheetEvent.CreateShoppingList -> {
                onCreate(event)
            }
            is ShoppingListBottomSheetEvent.AddToShoppingList -> {
                onAdd(event)
            }
            is ShoppingListBottomSheetEvent.Dialog -> {
                when (event.action) {
                    ShoppingListDialogEvent.Dismiss -> setShowDialog(false)
                    // setShowDialog returns Unit; also runs the logging after the flag has been
                    // set.
                    ShoppingListDialogEvent.Show -> setShowDialog(true).also { logShoppingListOpen() }
                }
            }
            else -> {
                // no op
            }
        }
    }

    // Dialog visibility follows the caller's flag; the dialog's own events go back through
    // viewModel.onEvent.
    if (showDialog) {
        ShoppingListDialog(
            snackbarPlacement = SnackbarPlacement.XML,
            onEvent = viewModel::onEvent,
        )
    }

    // onDismiss is passed through; the sheet body uses it only as an accessibility action.
    ShoppingListBottomSheetXML(
        shoppingLists = shoppingLists,
        onDismiss = onDismiss,
        onEvent = viewModel::onEvent,
    )
}

/**
 * Sheet body for hosts without ModalBottomSheet: it draws its own rounded top, drag handle and
 * content. The host supplies dragging and scrim. The Boolean returned by onDismiss is ignored
 * here.
 */
@Composable
fun ShoppingListBottomSheetXML(
    shoppingLists: List<ShoppingList>,
    onDismiss: () -> Boolean,
    onEvent: (ShoppingListBottomSheetEvent) -> Unit,
) {
    // One string serves as both the handle's description and the label of its close action.
    val outsideItemDescription = stringResource(id = R.string.accessibility_generic_bottom_sheet_close)
    Column(
        modifier =
            Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .fillMaxWidth()
                .background(icaColors.current.surfaceElevatedDefault),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The handle area becomes the accessible close control. Screen reader users can dismiss
        // the sheet through the custom action even though the handle has no click handler.
        Box(
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    contentDescription = outsideItemDescription
                    customActions =
                        listOf(
                            CustomAccessibilityAction(label = outsideItemDescription) {
                                onDismiss()
                            },
                        )
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // With a null contentDescription, only the surrounding Box's description is announced.
            Image(
                painter = painterResource(R.drawable.drag_handle_single),
                contentDescription = null,
                modifier = Modifier.padding(top = 5.dp, bottom = 16.dp),
            )
        }

        // An empty list shows the create prompt; otherwise the lists are shown with the placement
        // fixed to XML.
        if (shoppingLists.isEmpty()) {
            ShoppingListBottomSheetEmptyState { event -> onEvent(event) }
        } else {
            ShoppingListBottomSheetContent(shoppingLists, SnackbarPlacement.XML, onEvent)
        }
    }
}

/**
 * Compose sheet. Its default state allows the partially expanded stop, unlike the entry's default,
 * but the entry always passes its own state.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongParameterList")
fun ShoppingListBottomSheetCompose(
    state: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false),
    shoppingLists: List<ShoppingList>,
    snackbarPlacement: SnackbarPlacement,
    onEvent: (ShoppingListBottomSheetEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // statusBarsPadding keeps the sheet's top below the status bar. The zero contentWindowInsets
    // stop the sheet from adding inset padding inside its content.
    ModalBottomSheet(
        modifier =
            Modifier.statusBarsPadding(),
        onDismissRequest = { onDismiss() },
        sheetState = state,
        shape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius, 0.dp, 0.dp),
        containerColor = icaColors.current.surfaceElevatedDefault,
        contentColor = icaColors.current.surfaceElevatedDefault,
        scrimColor = icaColors.current.backgroundOverlay,
        dragHandle = {
            Box(
                modifier = Modifier.clearAndSetSemantics {
                    // The drag handle is hidden from accessibility services entirely; the XML
                    // variant turns it into a close action instead.
                    invisibleToUser()
                },
            ) {
                Image(
                    painter = painterResource(R.drawable.drag_handle_single),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 5.dp, bottom = 16.dp),
                )
            }
        },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // Same empty-versus-content choice as the XML body, but the caller's snackbar placement is
        // passed through.
        if (shoppingLists.isEmpty()) {
            ShoppingListBottomSheetEmptyState { event ->
                onEvent(event)
            }
        } else {
            ShoppingListBottomSheetContent(shoppingLists, snackbarPlacement, onEvent)
        }
    }
}

/**
 * Scaffold capped at 85 percent of the available height. The create button sits in the top bar, so
 * it stays in place while the lists scroll below it.
 */
@Suppress("LongMethod")
@Composable
fun ShoppingListBottomSheetContent(
    shoppingLists: List<ShoppingList>,
    snackbarPlacement: SnackbarPlacement,
    onEvent: (ShoppingListBottomSheetEvent) -> Unit,
) {
    // The context is read once and handed to every item helper.
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.fillMaxHeight(fraction = 0.85f),
        topBar = {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // Gradient Fade
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        icaColors.current.transparent,
                                        icaColors.current.surfaceElevatedDefault.copy(alpha = 0.12f),
                                    ),
                                ),
                            ),
                )

                // This only asks for the name dialog. The entry observing the view model decides
                // whether it opens.
                IcaButton(
                    text = stringResource(id = R.string.label_create_new_shoppinglist),
                    onClick = { onEvent(ShoppingListBottomSheetEvent.Dialog(ShoppingListDialogEvent.Show)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    icon = R.drawable.ic_plus,
                    size = Size.LARGE,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                )
            }
        },
        containerColor = icaColors.current.surfaceElevatedDefault,
    ) { innerPadding ->
        Column(
            modifier =
                Modifier
                    .padding(top = innerPadding.calculateTopPadding() + 22.dp, bottom = innerPadding.calculateBottomPadding())
                    .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Heading semantics let screen reader users jump straight to the section title.
            Text(
                text = stringResource(id = R.string.label_add_list),
                modifier =
                    Modifier
                        .padding(bottom = 12.dp)
                        .semantics(mergeDescendants = false) {
                            heading()
                        },
                style =
                    TextStyle(
                        color = icaColors.current.foregroundPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = ComposableFonts.icaRubrikPSFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
            )
            // Only this LazyColumn scrolls; the title above it and the spacer below it stay put.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The item value is ignored. ShoppingListBottomSheetContentItemContent gets the
                // whole list and is called with the index, and a new helper is built for every
                // item on each composition.
                itemsIndexed(
                    shoppingLists,
                ) { index, _ ->
                    with(ShoppingListBottomSheetContentItemContent(shoppingLists, context, onEvent, snackbarPlacement, shoppingLists)) { Item(index) }
                }
            }
            // Keeps the last list clear of the bottom edge of the Scaffold content.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Empty state. Creating a list is the only action offered, and it sends the same Dialog Show event
 * as the button above the lists.
 */
@Composable
fun ShoppingListBottomSheetEmptyState(
    onEvent: (ShoppingListBottomSheetEvent) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(start = 45.dp, top = 22.dp, end = 45.dp, bottom = 55.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the same heading text and style as the list view, so both states read alike.
        Text(
            text = stringResource(id = R.string.label_add_list),
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    heading()
                },
            style =
                TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                ),
        )
        Image(
            painter = painterResource(id = R.drawable.shopping_list_modal_empty_state),
            contentDescription = null,
            modifier = Modifier.padding(top = 36.dp),
        )
        Text(
            text = stringResource(id = R.string.label_shopping_lists_bottom_sheet_empty),
            modifier =
                Modifier
                    .padding(top = 24.dp),
            style =
                TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
        )
        // heightIn keeps the button at least 48dp tall as a touch target.
        IcaButton(
            text = stringResource(id = R.string.label_create_new_shoppinglist),
            onClick = { onEvent(ShoppingListBottomSheetEvent.Dialog(ShoppingListDialogEvent.Show)) },
            icon = null,
            size = Size.LARGE,
            modifier =
                Modifier
                    .padding(top = 24.dp)
                    .heightIn(min = 48.dp),
            variant = IcaButtons.ButtonVariant.PRIMARY,
        )
    }
}

/**
 * Name dialog. The field starts with the default title and the cursor collapsed at its end: a
 * 17-character title gives TextRange(17), so typing appends to it. remember has no keys, so the
 * title is read only once each time the dialog enters composition.
 */
@Composable
fun ShoppingListDialog(
    snackbarPlacement: SnackbarPlacement,
    onEvent: (ShoppingListBottomSheetEvent) -> Unit,
) {
    val context = LocalContext.current
    val title = DefaultShoppingListTitle(context)
    val inputValue =
        remember {
            mutableStateOf(
                TextFieldValue(
                    text = title.get(),
                    selection = TextRange(title.get().length),
                ),
            )
        }
    // The dialog never closes itself. Back or an outside tap sends Dialog Dismiss, and the host's
    // flag removes it from composition.
    Dialog(onDismissRequest = { onEvent(ShoppingListBottomSheetEvent.Dialog(ShoppingListDialogEvent.Dismiss)) }) {
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = icaColors.current.surfaceDefault),
        ) {
            // The dialog body is built by ShoppingListDialogColumnContent, which gets the current
            // colors, the text state, onEvent and the snackbar placement.
            with(ShoppingListDialogColumnContent(icaColors.current, inputValue, onEvent, snackbarPlacement)) { invoke() }
        }
    }
}

/**
 * One shopping list row: an icon in a circle, then the name and item count. The row has no click
 * handler of its own, so behaviour comes from the caller's modifier.
 */
@Composable
fun ShoppingListButton(
    name: String,
    itemCount: Int,
    shoppingListIconTintColor: Color,
    shoppingListIconCircleColor: Color,
    modifier: Modifier = Modifier,
) {
    // Only exactly 1 takes the singular: 1 gives "1 vara", while 0 and 2 give "0 varor" and "2
    // varor".
    val itemCountText =
        if (itemCount == 1) {
            "$itemCount vara"
        } else {
            "$itemCount varor"
        }
    val listItemAccessibilityDescription = stringResource(R.string.accessibility_add_to_shoppinglist, name)
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // clearAndSetSemantics replaces the children's semantics, so the name, count
                    // and icon text are not announced; only this add-to-list description is read.
                    contentDescription = listItemAccessibilityDescription
                },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(shoppingListIconCircleColor),
            contentAlignment = Alignment.Center,
        ) {
            // The Row's cleared semantics override this contentDescription.
            Image(
                painterResource(R.drawable.ic_shopping_list),
                contentDescription = "inköpslista",
                modifier = Modifier.size(25.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(shoppingListIconTintColor),
            )
        }
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = name,
                color = icaColors.current.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            )

            Text(
                text = itemCountText,
                color = icaColors.current.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp,
            )
        }
    }
}

/**
 * Previews the filled sheet with a standard state started fully expanded, so the content shows
 * without an opening animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun ShoppingListBottomSheetPreview() {
    val shoppingLists =
        mutableListOf<ShoppingList>().apply {
            // repeat counts from 0, which gives names "ShoppingList 0" through "ShoppingList 3".
            repeat(4) {
                add(ShoppingList.createWith("ShoppingList $it"))
            }
        }
    ShoppingListBottomSheetCompose(
        state = rememberStandardBottomSheetState(initialValue = SheetValue.Expanded, skipHiddenState = false),
        snackbarPlacement = SnackbarPlacement.Compose,
        onEvent = { },
        onDismiss = { },
        shoppingLists = shoppingLists,
    )
}

/**
 * Previews the empty-state branch of the same sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun ShoppingListBottomSheetEmptyPreview() {
    val shoppingLists = emptyList<ShoppingList>()
    ShoppingListBottomSheetCompose(
        state = rememberStandardBottomSheetState(initialValue = SheetValue.Expanded, skipHiddenState = false),
        snackbarPlacement = SnackbarPlacement.Compose,
        onEvent = { },
        onDismiss = { },
        shoppingLists = shoppingLists,
    )
}

/**
 * With the onEvent lambda doing nothing, dismissing this preview dialog has no effect.
 */
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun ShoppingListDialogPreview() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(icaColors.current.surfaceElevatedDefault),
        contentAlignment = Alignment.Center,
    ) {
        ShoppingListDialog(SnackbarPlacement.Compose, {})
    }
}

/**
 * An item count of 2 shows the plural text form.
 */
@Preview(showBackground = true, widthDp = 350)
@Composable
fun PreviewShoppingListItem() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(icaColors.current.surfaceDefault),
    ) {
        ShoppingListButton(
            name = "Handla 07 februari",
            itemCount = 2,
            shoppingListIconTintColor = icaColors.current.accent,
            shoppingListIconCircleColor = icaColors.current.surfaceThemeYellow,
        )
    }
}
