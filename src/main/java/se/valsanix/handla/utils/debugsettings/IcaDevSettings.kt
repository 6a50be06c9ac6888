/*
 * Builds a Compose developer-settings panel whose rows read flags, limits and mock switches from
 * the view model and write changes back to it, along with reusable row composables for switches,
 * buttons, text, sliders and drop-down menus. IcaDevSettingsPanel draws a full-height box that
 * closes on outside taps, a card with a close icon, an optional logout icon and a commit line,
 * then DevSettingsPanelContents in a scrolling column, with logout and log-upload confirmation
 * dialogs drawn over it. Most rows read their value from the view model on each recomposition and
 * pass the user's change straight to a view-model method. The four shopping-list sliders instead
 * keep a remembered local float and hand it on only when the drag ends.
 * isInteractingWithCameraViewProperties() is read throughout: while it is true the card and header
 * text turn transparent, icons turn white, and the local SwitchRow rows blank their content but
 * keep their height.
 */
package se.valsanix.handla.utils.debugsettings

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import java.util.Locale
import se.valsanix.handla.R
import se.valsanix.handla.common.dialogCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.common.IcaDialog
import se.valsanix.handla.compose.ui.noRippleClickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import kotlin.math.roundToInt
import se.valsanix.handla.MainActivity
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.mss.ui.common.debug.ButtonRow
import se.valsanix.mss.ui.common.debug.SliderRow
import se.valsanix.mss.ui.common.debug.SwitchRow as panelSwitchRow
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.MutableState
import se.valsanix.handla.utils.ui.allDigits
import androidx.compose.foundation.layout.PaddingValues
import se.valsanix.handla.compose.ui.StandardRedButton
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.setValue
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Hosts the whole panel. modifier styles the inner column that holds the card, and
 * containerModifier styles the full-height outer box. dimmed allows the translucent scrim. onClose
 * runs for the close icon and for taps outside the card. showLogout decides whether the logout
 * icon is drawn in the header.
 */
@Composable
fun IcaDevSettingsPanel(
    viewModel: IcaDevSettingsViewModel,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    dimmed: Boolean = true,
    onClose: () -> Unit = {},
    showLogout: Boolean = true
) {
    val context = LocalContext.current

    // collectAsState turns the view model's errorLoggingOut flow into Compose state, so the effect
    // below can be keyed on its current value.
    val errorLoggingOut by viewModel.errorLoggingOut.collectAsState()
    // The effect restarts only when the flag's value changes, so a long toast shows each time it
    // goes from false to true. A flag that stays true across later recompositions does not show
    // the toast again.
    LaunchedEffect(errorLoggingOut) {
        if (errorLoggingOut) {
            Toast.makeText(context, "Kunde inte logga ut.", Toast.LENGTH_LONG).show()
        }
    }

    // Any tap on this full-height box outside the inner column closes the panel. The translucent
    // black scrim is used only when dimmed is true and the camera-view properties are not being
    // adjusted; otherwise the background is transparent.
    Box(
        modifier = containerModifier
            .fillMaxHeight()
            .background(if (dimmed && !viewModel.isInteractingWithCameraViewProperties()) Color(0x80000000) else Color.Transparent)
            .noRippleClickable(onClose)
    ) {
        // Clicks inside the panel must not close it
        Column(
            modifier = modifier
                .padding(bottom = 8.dp)
                .noRippleClickable { }
        ) {
            // A 15dp square rotated 45 degrees, aligned to the end and shifted 10dp inward and
            // 11dp down. The card drawn after it covers the lower part, which leaves a pointed tip
            // above the card's right side in the same colour as the card.
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .align(Alignment.End)
                    .offset(x = -10.dp, y = 11.dp)
                    .rotate(45f)
                    .background(if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaWhite)
            )
            // Card body, clipped to dialogCornerRadius. It is white normally and fully transparent
            // while camera-view properties are being adjusted.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaWhite)
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp)
            ) {
                // Title
                Box(modifier = Modifier
                    .padding(start = 4.dp, end = 14.dp)
                    .fillMaxWidth()) {
                    // The 34dp close button sits at the start of the title box. The title text
                    // below is padded 36dp from the start, so it begins just past the button.
                    IconButton(
                        onClick = { onClose() },
                        modifier = Modifier
                            .size(34.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier.size(28.dp),
                            tint = if( viewModel.isInteractingWithCameraViewProperties() ) Colors.icaWhite else Colors.icaBlack
                        )
                    }
                    // The title turns transparent rather than being removed while camera-view
                    // properties are adjusted, so the header keeps its height and the controls do
                    // not jump.
                    Text(
                        text = "Utvecklarinställningar - v4.67.0",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 36.dp),
                        color = if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaRubrikFamily
                    )
                    // The logout icon exists only when showLogout is true. Tapping it calls
                    // viewModel.logout(context); the only failure feedback handled in this
                    // composable is the errorLoggingOut toast above.
                    if( showLogout ) {
                        IconButton(onClick = {
                            viewModel.logout(context)
                        }, modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.CenterEnd)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_logout),
                                contentDescription = stringResource(R.string.label_logout),
                                tint = if( viewModel.isInteractingWithCameraViewProperties() ) Colors.icaWhite else Colors.icaBlack
                            )
                        }
                    }
                }
                // Commit line, indented 44dp from the card's start. Its text also turns
                // transparent during camera-view adjustment.
                Row(modifier = Modifier.padding(start = 44.dp)) {
                    Text(
                        "Commit: ",
                        color = if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = ComposableFonts.icaRubrikFamily
                    )
                    // SelectionContainer lets the user long-press and copy the value text.
                    SelectionContainer() {
                        Text(
                            text = "".takeLast(6).uppercase(Locale.getDefault()),
                            modifier = Modifier.padding(start = 4.dp),
                            color = if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaBlack,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W300,
                            fontFamily = ComposableFonts.icaRubrikFamily
                        )
                    }
                }

                // Body
                Spacer(modifier = Modifier.height(10.dp))
                // The content receives a weight(1f) modifier from this column's scope, and onClose
                // is passed in as its onConfirm callback.
                DevSettingsPanelContents(
                    Modifier.weight(1f),
                    viewModel,
                    { onClose() }
                )
            }
        }

        // The dialogs are children of the outer box placed after the panel column, so they draw on
        // top of it. They fade in and out as the view model's pendingLogoutConfirmation flag
        // changes.
        AnimatedVisibility(
            visible = viewModel.pendingLogoutConfirmation,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The dialog's button callbacks do not call logout directly. Each one sends an event
            // through viewModel.onEvent, and the view model decides what follows and when
            // pendingLogoutConfirmation clears.
            IcaDialog(
                "Logga ut",
                "Vill du verkligen logga ut användaren?",
                onPositiveButtonClick = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                },
                onNegativeButtonClick = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                }
            )
        }

        AnimatedVisibility(
            visible = viewModel.pendingUploadLogConfirmation,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Same pattern as the logout dialog, driven by pendingUploadLogConfirmation. Both
            // button callbacks route through onEvent with the upload-log confirmation event.
            IcaDialog(
                "Ladda upp logg",
                "Vill du verkligen ladda upp den lokala loggen?",
                onPositiveButtonClick = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                },
                onNegativeButtonClick = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                }
            )
        }
    }
}

private
/**
 * Label style for the number field near the end of the contents. It is built once at file level
 * instead of on every recomposition.
 */
val generatedTextTextStyle =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaTextFamily,
    )

/**
 * Lays out every setting row in one vertically scrolling column. Most rows read their value from
 * model directly, so they show the model's current value whenever this recomposes. Nearly all rows
 * pass !model.isInteractingWithCameraViewProperties() as their visible or enabled flag.
 */
@Composable
private fun DevSettingsPanelContents(
    modifier: Modifier = Modifier,
    model: IcaDevSettingsViewModel,
    onConfirm: () -> Unit = {},
) {
    // context is passed to the model calls that need it, such as updateEnvironment, and is used to
    // find the activity for the kill-app button.
    val context = LocalContext.current
    val fillMaxWidth = Modifier.fillMaxWidth()
    // 16dp start and end inset, reused by nearly every row below so they line up.
    val padding4Hor = Modifier.padding(start = 16.dp, end = 16.dp)

    // The scroll state is remembered, so the scroll position survives recomposition while the
    // panel stays in composition.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // DEV - TOGGLE BETWEEN ENVIROMENTS
        DividerRow(!model.isInteractingWithCameraViewProperties(), padding4Hor)
        TextRow("Environment", "", !model.isInteractingWithCameraViewProperties(), padding4Hor)
        // The environment is an index: 0 selects the first radio button (PROD), 1 the centred one
        // (VNEXT) and 2 the one at the end (VER).
        val environment = model.environment
        // Three label-and-radio columns are aligned to the start, centre and end of one full-width
        // box. A button is selected when environment equals its index, and tapping it calls
        // updateEnvironment with that index and the context.
        Box(modifier = padding4Hor.fillMaxWidth()) {
            Column(
                modifier = Modifier.align(Alignment.CenterStart),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "PROD",
                    modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
                    color = Colors.icaBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
                RadioButton(
                    selected = environment == 0,
                    onClick = { model.updateEnvironment(0, context) },
                )
            }
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "VNEXT",
                    modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
                    color = Colors.icaBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
                RadioButton(
                    selected = environment == 1,
                    onClick = { model.updateEnvironment(1, context) },
                )
            }
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "VER",
                    modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
                    color = Colors.icaBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
                RadioButton(
                    selected = environment == 2,
                    onClick = { model.updateEnvironment(2, context) },
                )
            }
        }

        // FEATURE FLAG FOR SHOPPING LIST AI INTEGRATION
        DividerRow(!model.isInteractingWithCameraViewProperties(), padding4Hor)
        // The flag is re-read on each recomposition. The switch shows it and passes the new
        // checked value to toggleShoppingListAiFeature.
        val forceEnableDeactivateAiShoppingListFeature =
            model.forceEnableAiShoppingListFeature

        SwitchRow(
            "AI-kategorisering i inköpslistan",
            forceEnableDeactivateAiShoppingListFeature,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleShoppingListAiFeature(it) },
            padding4Hor,
        )

        // DEV - HIDE/SHOW STORE ID ON STORE CARD
        DividerRow(!model.isInteractingWithCameraViewProperties(), padding4Hor)
        // This getter is called on every recomposition, so the switch reflects whatever the model
        // returns at that moment.
        val showStoreId = model.getShouldShowStoreId()

        SwitchRow(
            "Visa storeId på butikskort",
            showStoreId,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleStoreIdVisibility(it) },
            padding4Hor,
        )

        // This divider passes true, so it stays visible even while camera-view properties are
        // being adjusted, unlike the dividers tied to that flag.
        DividerRow(true, padding4Hor)
        val hideSystemMessages = model.getHideSystemMessages()

        SwitchRow(
            "Dölj systemmeddelanden",
            hideSystemMessages,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleHideSystemMessages(it) },
            padding4Hor,
        )
        // This explanatory text has no visibility flag, so it is always drawn, including during
        // camera-view adjustment.
        Text(
            text = "Mocka systemmeddelanden. Återställs vid omstart av app.",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )

        // shouldMockUrgentMessages drives the mock switch, and sendMockSystemMessages receives the
        // new checked value.
        val shouldMockSystemMessages = model.shouldMockUrgentMessages
        SwitchRow(
            "Mocka systemmeddelanden",
            shouldMockSystemMessages,
            !model.isInteractingWithCameraViewProperties(),
            { model.sendMockSystemMessages(it) },
            padding4Hor,
        )
        val provideShouldSkipSmartRemindersWaitingWeek =
            model.shouldSkipSmartRemindersWaitingWeek

        SwitchRow(
            "Hoppa över vänte-vecka för smarta påminnelser",
            provideShouldSkipSmartRemindersWaitingWeek,
            !model.isInteractingWithCameraViewProperties(),
            { model.updateShouldSkipSmartRemindersWaitingWeek(it) },
            padding4Hor,
        )

        val provideShouldEnableUpdateDeleteRecipeComments =
            model.shouldEnableUpdateDeleteRecipeComments

        SwitchRow(
            "Aktivera update & delete av receptkommentarer",
            provideShouldEnableUpdateDeleteRecipeComments,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleEnableDisableRecipeComments(it) },
            padding4Hor,
        )

        DividerRow(true, padding4Hor)

        // The named arguments label, enabled and onButtonClick match the ButtonRow imported from
        // the debug package. The local ButtonRow further down takes optionText, visible and
        // onButtonClicked instead.
        ButtonRow(
            label = "Återställ visa migrerat kort-info",
            buttonText = "Återställ",
            enabled = !model.isInteractingWithCameraViewProperties(),
            onButtonClick = { model.resetShowMigratedCardInfo() },
            modifier = padding4Hor,
        )

        DividerRow(true, padding4Hor)

        val getShouldShowCateringCard =
            model.getShouldShowCateringCard()

        SwitchRow(
            "Visa Cateringkort",
            getShouldShowCateringCard,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleShowCateringCard(it) },
            padding4Hor,
        )

        DividerRow(true, padding4Hor)
        val debugActualBarcodeScanArea =
            model.getDebugActualBarcodeScanArea()

        SwitchRow(
            "Visa scanningsfält på kameravyn i betala",
            debugActualBarcodeScanArea,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleDebugActualScanArea(it) },
            padding4Hor,
        )
        DividerRow(true, padding4Hor)

        // remember reads the model's limit only when this composable first enters composition. A
        // later change in the model is not shown until the panel leaves and re-enters composition.
        // The value is held as a Float because Slider works in floats.
        var limitInShoppingList = remember { mutableStateOf(model.getLimitInShoppingList().toFloat()) }

        Text(
            text = "Sätt max antal varor i shoppinglistor: ${limitInShoppingList.value.roundToInt()}",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        // onValueChange rounds every position to a whole number, so the state and label stay
        // integral: dragging to 37.6 stores 38.0 and the label reads 38. The model is told only in
        // onValueChangeFinished, once the drag ends.
        Slider(
            value = limitInShoppingList.value,
            onValueChange = { limitInShoppingList.value = it.roundToInt().toFloat() },
            modifier = padding4Hor.padding(top = 0.dp),
            valueRange = 1f..250f,
            steps = 250,
            onValueChangeFinished = {
                onLimitInShoppingListFinished(model, limitInShoppingList)
            },
            colors = SliderDefaults.colors(
                thumbColor = Colors.devSettingsDark2,
                activeTrackColor = Colors.devSettingsDark2,
                inactiveTrackColor = Colors.devSettingsLight1,
                activeTickColor = Colors.devSettingsDark2,
                inactiveTickColor = Colors.devSettingsLight1,
            )
        )

        // Same remember-then-commit pattern over 1 to 500. steps = 0 makes the slider continuous,
        // and rounding in onValueChange still keeps the value whole.
        var limitShoppingLists = remember { mutableStateOf(model.getLimitShoppingLists().toFloat()) }

        Text(
            text = "Sätt max antal shoppinglistor: ${limitShoppingLists.value.roundToInt()}",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        Slider(
            value = limitShoppingLists.value,
            onValueChange = { limitShoppingLists.value = it.roundToInt().toFloat() },
            modifier = padding4Hor.padding(top = 0.dp),
            valueRange = 1f..500f,
            steps = 0,
            onValueChangeFinished = {
                onLimitShoppingListsFinished(model, limitShoppingLists)
            },
            colors = SliderDefaults.colors(
                thumbColor = Colors.devSettingsDark2,
                activeTrackColor = Colors.devSettingsDark2,
                inactiveTrackColor = Colors.devSettingsLight1,
                activeTickColor = Colors.devSettingsDark2,
                inactiveTickColor = Colors.devSettingsLight1,
            )
        )

        // The threshold count for the warning uses the same pattern: a local float over 1 to 500,
        // rounded on change and committed when the drag finishes.
        var triggerLimitShoppingLists = remember { mutableStateOf(model.getTriggerLimitShoppingLists().toFloat()) }
        Text(
            text = "Sätt vid vilket antal användaren triggas för varning: ${triggerLimitShoppingLists.value.roundToInt()}",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        Slider(
            value = triggerLimitShoppingLists.value,
            onValueChange = { triggerLimitShoppingLists.value = it.roundToInt().toFloat() },
            modifier = padding4Hor.padding(top = 0.dp),
            valueRange = 1f..500f,
            steps = 0,
            onValueChangeFinished = {
                onTriggerLimitFinished(model, triggerLimitShoppingLists)
            },
            colors = SliderDefaults.colors(
                thumbColor = Colors.devSettingsDark2,
                activeTrackColor = Colors.devSettingsDark2,
                inactiveTrackColor = Colors.devSettingsLight1,
                activeTickColor = Colors.devSettingsDark2,
                inactiveTickColor = Colors.devSettingsLight1,
            )
        )

        // The number of days before a list counts as inactive, over 1 to 180. It is rounded the
        // same way and handed to the model when the drag ends.
        var inactiveLimitShoppingLists = remember { mutableStateOf(model.getInactiveLimitShoppingLists().toFloat()) }
        Text(
            text = "Sätt limit för när en shoppinglista blir inaktiv (dagar): ${inactiveLimitShoppingLists.value.roundToInt()}",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        Slider(
            value = inactiveLimitShoppingLists.value,
            onValueChange = { inactiveLimitShoppingLists.value = it.roundToInt().toFloat() },
            modifier = padding4Hor.padding(top = 0.dp),
            valueRange = 1f..180f,
            steps = 0,
            onValueChangeFinished = {
                onInactiveLimitFinished(model, inactiveLimitShoppingLists)
            },
            colors = SliderDefaults.colors(
                thumbColor = Colors.devSettingsDark2,
                activeTrackColor = Colors.devSettingsDark2,
                inactiveTrackColor = Colors.devSettingsLight1,
                activeTickColor = Colors.devSettingsDark2,
                inactiveTickColor = Colors.devSettingsLight1,
            )
        )

        // Resets the stored HappyReview prompt state through the model. The button is enabled only
        // while camera-view properties are not being adjusted.
        ButtonRow(
            label = "HappyReview-prompt",
            buttonText = "Återställ",
            enabled = !model.isInteractingWithCameraViewProperties(),
            onButtonClick = { model.resetHappyReviewPrompt() },
            modifier = padding4Hor,
        )

        // Offer card type selector
        val offerCardTypeState = model.getSelectedOfferCardType()
        // The options are the enum entries' names, so DebugOfferCardType.valueOf(it) in
        // onItemSelected always finds a matching entry.
        val cardTypeNames = DebugOfferCardType.entries.map { it.name }
        DropDownMenuRow(
            label = "Erbjudandekort-typ",
            dropDownOptions = cardTypeNames,
            dropDownSelectedOption = currentOfferCardType(offerCardTypeState).name,
            enabled = true,
            onItemSelected = { model.debugOfferCardType = DebugOfferCardType.valueOf(it) },
            modifier = padding4Hor,
        )

        // Offer card variant selector (only visible when not DEFAULT)
        val variantState = model.getSelectedOfferCardVariant()
        // The variant selector appears only when the current offer card type is not DEFAULT. The
        // variant state is still read above in either case.
        if (currentOfferCardType(offerCardTypeState) != DebugOfferCardType.DEFAULT) {
            val variantNames = DebugOfferCardVariant.entries.map { it.name }
            DropDownMenuRow(
                label = "Erbjudandekort-variant",
                dropDownOptions = variantNames,
                dropDownSelectedOption = currentOfferCardVariant(variantState).name,
                enabled = true,
                onItemSelected = { model.debugOfferCardVariant = DebugOfferCardVariant.valueOf(it) },
                modifier = padding4Hor,
            )
        }

        // Reads .value of the state the model returns. The switch ignores the new checked value
        // and calls mockFavoriteStoreOnboarding() with no argument, so the model decides the new
        // state.
        val mockFavoriteStoreOnboarding = model.getMockFavoriteStoreOnboarding().value
        SwitchRow(
            "Visa favoritbutiksonboarding",
            mockFavoriteStoreOnboarding,
            !model.isInteractingWithCameraViewProperties(),
            { model.mockFavoriteStoreOnboarding() },
            padding4Hor,
        )

        // Same pattern as the onboarding switch: the shown value comes from
        // getMockCookieConsent().value, and a tap calls mockCookieConsent() without the new
        // checked value.
        val showCookieConsentOnboarding = model.getMockCookieConsent().value
        SwitchRow(
            "Visa cookie consent",
            showCookieConsentOnboarding,
            !model.isInteractingWithCameraViewProperties(),
            { model.mockCookieConsent() },
            padding4Hor,
        )

        // getMainActivity may return null for this context. In that case the safe call skips
        // finish() and the tap does nothing.
        IcaButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "Döda appen",
            onClick = {
                val mainActivity = MainActivity.getMainActivity(context)
                mainActivity?.finish()
            }
        )

        // Bonus mock test
        DividerRow(!model.isInteractingWithCameraViewProperties(), padding4Hor)

        // panelSwitchRow is the SwitchRow imported from the debug package under an alias, not the
        // SwitchRow declared in this file.
        panelSwitchRow(
            "Aktivera mockat bonusdata enligt nedan",
            model.getShouldEnableMockedBonusData(),
            !model.isInteractingWithCameraViewProperties(),
            { model.updateShouldEnableMockedBonusData(it) },
            padding4Hor,
        )

        // The imported SliderRow covers bonus points from 0 to 10000, and every change goes
        // straight to updateBonusPoints, not only when the drag ends.
        SliderRow(
            label = "Bonuspoäng ICA-butik",
            value = model.getBonusPoints(),
            steps = 0f,
            minValue = 0f,
            maxValue = 10000f,
            isThumbSolid = { },
            onValueChanged = { model.updateBonusPoints(it) },
            modifier = padding4Hor,
        )

        panelSwitchRow(
            "Aktivera extra bonusnivå",
            model.getShouldEnableExtraBonusLevel(),
            !model.isInteractingWithCameraViewProperties(),
            { model.updateShouldEnableExtraBonusLevel(it) },
            padding4Hor,
        )

        ButtonRow(
            label = "Extra bonusnivå visad?",
            buttonText = "Reset",
            enabled = !model.isInteractingWithCameraViewProperties(),
            onButtonClick = { model.resetExtraBonusLevelShownState() },
            modifier = padding4Hor,
        )

        panelSwitchRow(
            "Aktivera felstate",
            model.getShouldProvokeFailstate(),
            !model.isInteractingWithCameraViewProperties(),
            { model.updateShouldProvokeBonusFailstate(it) },
            padding4Hor,
        )

        DividerRow(true, padding4Hor)

        // The text field's state starts at "50" and is remembered, so typed text survives
        // recomposition.
        val generatedText = remember { mutableStateOf("50") }
        Row(
            modifier = fillMaxWidth,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Generera",
                modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
                color = Colors.icaBlack,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
            )
            // Each edit calls onGeneratedTextChanged with the fixed "50", the text state and the
            // new input; that function decides what the field keeps.
            OutlinedTextField(
                value = generatedText.value,
                onValueChange = { onGeneratedTextChanged("50", generatedText, it) },
                modifier =
                    Modifier
                        .width(150.dp)
                        .padding(end = 16.dp),
                readOnly = false,
                label = {
                    Text(
                        text = "Generera",
                        style = generatedTextTextStyle,
                    )
                },
            )

            // weight(1f, false) lets the spacer take up to the remaining width without being
            // forced to fill it, which pushes the OK button toward the end when there is room.
            Spacer(Modifier.weight(1f, false))

            // OK hands the model, the onConfirm callback and the text state to onConfirmClicked.
            ButtonRow(
                label = "",
                buttonText = "Ok",
                enabled = !model.isInteractingWithCameraViewProperties(),
                onButtonClick = { onConfirmClicked(model, onConfirm, generatedText) },
                modifier = padding4Hor,
            )
        }

        DividerRow(true, padding4Hor)
    }
}

/**
 * Float.toInt truncates toward zero, so 37.9 would become 37. The sliders above round in
 * onValueChange, so a value like 38.0 reaches the model as 38.
 */
private fun updateLimitInShoppingList(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateLimitInShoppingList(slider.value.toInt())
}

/**
 * Same conversion for the shopping-list count: truncates the slider's float and passes it to
 * updateLimitShoppingLists.
 */
private fun updateLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateLimitShoppingLists(slider.value.toInt())
}

/**
 * Same conversion for the warning threshold, passed to updateTriggerLimitShoppingLists.
 */
private fun updateTriggerLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateTriggerLimitShoppingLists(slider.value.toInt())
}

/**
 * Same conversion for the inactivity limit in days, passed to updateInactiveLimitShoppingLists.
 */
private fun updateInactiveLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateInactiveLimitShoppingLists(slider.value.toInt())
}

/**
 * Returns the state's current value. A read during composition subscribes the caller to later
 * changes.
 */
private fun offerCardType(state: MutableState<DebugOfferCardType>) = state.value

private fun offerCardVariant(state: MutableState<DebugOfferCardVariant>) = state.value

/**
 * Function-call form of the text state's value, used by addRecipesFromState.
 */
private fun MutableState<String>.value() = this.value

// Keeps the previous text unless the new input consists of digits only.
private fun onTextChanged(
    previous: String,
    state: MutableState<String>,
    new: String,
) {
    // For example, with previous "50": the input "5a" puts "50" back, and the input "75" is kept
    // as "75".
    setTextStateValue(state, if (allDigits(new)) new else previous)
}

/**
 * toInt throws NumberFormatException when the text is not a valid Int, such as empty text or a
 * number above Int.MAX_VALUE. That happens before the model call, and the keyboard is hidden only
 * after addRecipesToCollection returns.
 */
private fun addRecipesFromState(
    model: IcaDevSettingsViewModel,
    hideKeyboard: () -> Unit,
    set: MutableState<String>,
) {
    model.addRecipesToCollection(set.value().toInt())
    hideKeyboard()
}

/**
 * The row is always 10dp tall whether or not the divider is drawn, so switching showDivider does
 * not move the rows below.
 */
@Composable
fun DividerRow(
    showDivider: Boolean,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showDivider) {
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp)
            )
        }
    }
}

/**
 * The switch is controlled by the caller: it shows state and only reports taps through
 * onCheckedChange. It moves on screen only when the caller recomposes with a new state. When
 * isVisible is false, the 38dp row stays empty but keeps its height.
 */
@Composable
fun SwitchRow(
    optionText: String,
    state: Boolean,
    isVisible: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isVisible) {
            Text(
                text = optionText,
                fontFamily = ComposableFonts.icaTextFamily,
                fontWeight = FontWeight.W500,
                modifier = Modifier.weight(1f)
            )
            // The 6dp offset nudges the switch slightly toward the end, past the row's content
            // edge.
            Switch(
                checked = state,
                onCheckedChange = { onCheckedChange(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Colors.devSettingsDark2,
                    checkedTrackColor = Colors.devSettingsLight1
                ),
                modifier = Modifier.offset(x = 6.dp)
            )
        }
    }
}

/**
 * Preview of the local ButtonRow inside a 500dp box, with an empty click handler passed as the
 * trailing lambda.
 */
@Composable
fun ButtonRowPreview() {
    Box(
        modifier = Modifier.size(500.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ButtonRow(
            optionText = "Återställ HappyReview-prompt",
            buttonText = "Återställ",
            visible = true
        ) { }
    }
}

// A settings row with a label on the left and a red action button on the right.
@Composable
fun ButtonRow(
    optionText: String,
    buttonText: String,
    visible: Boolean,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Adds its own 16dp start and end padding on top of whatever the caller's modifier already
    // applies.
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .height(38.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When visible is false, the 38dp row is left empty. When true, the spacer's weight pushes
        // the red button to the row's end.
        if (visible) {
            Text(
                text = optionText,
                modifier = Modifier.padding(end = 16.dp),
                style = ComposableFonts.typography.body1,
            )
            Spacer(modifier = Modifier.weight(1f))
            StandardRedButton(
                modifier = Modifier.height(38.dp),
                padding = PaddingValues(8.dp),
                buttonText,
            ) { onButtonClicked() }
        }
    }
}

// A settings row showing a name on the left and its value on the right.
@Composable
fun TextRow(
    optionName: String,
    optionText: String,
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // The name's weight(1f) takes the spare width, so the value text sits at the row's end. A
    // hidden row keeps its 38dp height.
    Row(
        modifier = modifier.height(38.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (visible) {
            Text(
                text = optionName,
                modifier = Modifier.weight(1f),
                style = ComposableFonts.typography.body2,
            )

            Text(
                text = optionText,
                style = ComposableFonts.typography.h4,
            )
        }
    }
}

/**
 * A labelled slider with a Reset button. onIsUpdating reports when touching starts and stops, and
 * onValueUpdated receives every new value as well as the default on reset.
 */
@Composable
@Suppress("LongParameterList")
fun SliderRow(
    optionName: String,
    value: Float,
    default: Float,
    sliderMin: Float,
    sliderMax: Float,
    sliderPrintedValueUnit: String? = null,
    onIsUpdating: (Boolean) -> Unit,
    onValueUpdated: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // sliderValue is seeded from value only on first composition. After that the thumb follows
    // local drags and resets, not later changes to the value parameter.
    var sliderValue by remember { mutableStateOf(value) }
    var isUpdating by remember { mutableStateOf(false) }

    // One interaction source is shared with the Slider, so its presses and drags can be observed
    // here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isDragged by interactionSource.collectIsDraggedAsState()

    // Report whenever the user starts or stops touching the slider
    if ((isPressed || isDragged) != isUpdating) {
        // This flips at most once per recomposition. On a press, isPressed becomes true while
        // isUpdating is false, so onIsUpdating(true) is reported. When both press and drag end,
        // false is reported. The callback runs during composition.
        isUpdating = !isUpdating
        onIsUpdating(isUpdating)
    }

    Column(
        modifier = modifier.defaultMinSize(minHeight = 58.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // The label formats the value parameter with two decimals in the default locale. 1.5
        // prints as 1.50, or 1,50 where the comma is the decimal separator.
        val formattedValue = String.format(Locale.getDefault(), "%.2f", value)

        // listOfNotNull drops a null unit. "Zoom", 1.5 and a null unit give "Zoom 1.50"; with unit
        // "x" the label is "Zoom 1.50 x".
        val labelText = listOfNotNull("$optionName", formattedValue, sliderPrintedValueUnit).joinToString(" ")
        Text(
            text = labelText,
            style = ComposableFonts.Typography.body1,
        )
        Row(Modifier) {
            // steps = 100 gives 102 allowed positions including both ends. Each change is stored
            // locally and passed to onValueUpdated at once.
            Slider(
                value = sliderValue,
                onValueChange = {
                    sliderValue = it
                    onValueUpdated(sliderValue)
                },
                modifier = Modifier.weight(1f),
                valueRange = sliderMin..sliderMax,
                steps = 100,
                interactionSource = interactionSource,
            )
            Spacer(Modifier.width(8.dp))
            // Reset reports default to the caller first, then moves the thumb to it. It does not
            // call onIsUpdating.
            StandardRedButton(
                text = "Reset",
                modifier = Modifier.height(32.dp),
                onClick = {
                    onValueUpdated(default)
                    sliderValue = default
                },
            )
        }
    }
}

/**
 * Preview with three placeholder options, the second one selected and the label shown.
 */
@Composable
fun DropDownMenuRowPreview() {
    DropDownMenuRow(
        "<Name>",
        listOf("<Option 1>", "<Option 2>", "<Option 3>"),
        "<Option 2>",
        true,
        onItemSelected = {},
    )
}

/**
 * A labelled drop-down selector. checkBoxState is the menu's expanded flag and is local to this
 * row. The caller owns selectedItem and must recompose with the new choice for the box text to
 * change.
 */
@Composable
fun DropDownMenuRow(
    optionText: String,
    items: List<String>,
    selectedItem: String,
    showOptionText: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = 135.dp,
    onItemSelected: (String) -> Unit,
) {
    var checkBoxState by remember { mutableStateOf(false) }
    Row(
        modifier =
        modifier
            .height(38.dp)
            .background(Colors.IcaWhite),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showOptionText) {
            Text(
                optionText,
                modifier =
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                style = ComposableFonts.typography.body1,
            )
            Column(modifier = Modifier.padding(top = 3.dp)) {
                // Tapping the bordered box opens the menu. The box is width wide (135dp by
                // default) and shows selectedItem aligned to the end.
                Box(
                    modifier =
                    Modifier
                        .width(width)
                        .border(BorderStroke(1.dp, Colors.IcaGrey))
                        .clickable { checkBoxState = true }
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                        text = selectedItem,
                        textAlign = TextAlign.End,
                    )
                }

                // A tap outside the menu or a back press calls onDismissRequest, which closes the
                // menu without a selection.
                DropdownMenu(
                    expanded = checkBoxState,
                    onDismissRequest = { checkBoxState = false },
                ) {
                    // Choosing the entry equal to selectedItem only closes the menu. Any other
                    // entry is reported through onItemSelected, then the menu closes. With
                    // "<Option 2>" selected, picking "<Option 2>" fires no callback.
                    items.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            onClick = {
                                if (items[index] != selectedItem) {
                                    onItemSelected(items[index])
                                }
                                checkBoxState = false
                            },
                        ) {
                            Text(
                                modifier =
                                Modifier
                                    .width(90.dp)
                                    .padding(end = 4.dp)
                                    .fillMaxWidth(),
                                text = item,
                                textAlign = TextAlign.Center,
                                style = ComposableFonts.typography.body2,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a switch row that is always visible and indented 16dp. A blank label shows "No response".
 * Its change handler is empty, so a tap does not change what is shown; the switch displays checked
 * until the caller passes a different value.
 */
@Composable
fun ErrorProvokingSwitchRow(
    label: String = "",
    viewModel: IcaDevSettingsViewModel,
    checked: Boolean = false
) {
    SwitchRow(
        label.ifBlank { "No response" },
        checked,
        true,
        { },
        Modifier.padding(start = 16.dp)
    )
}


/**
 * The divider is drawn first across the box, then the label on top with a white background and 6dp
 * side padding. The line therefore looks broken where the name sits, 10dp from the start.
 */
@Composable
fun SectionDivider(
    sectionName: String
) {
    Box(
        modifier = Modifier.height(38.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = sectionName,
            modifier = Modifier
                .offset(x = 10.dp)
                .background(Colors.icaWhite)
                .padding(start = 6.dp, end = 6.dp),
            style = ComposableFonts.typography.subtitle1
        )
    }
}
