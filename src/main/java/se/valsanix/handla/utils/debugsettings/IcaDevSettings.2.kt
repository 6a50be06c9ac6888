package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

import se.valsanix.handla.MainActivity
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.mss.ui.common.debug.ButtonRow
import se.valsanix.mss.ui.common.debug.SliderRow
import se.valsanix.mss.ui.common.debug.SwitchRow as panelSwitchRow

/**
 * Used only for the label inside the Generera text field.
 */
private
val generatedTextTextStyle =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaTextFamily,
    )

/**
 * This builds the dev settings list from the model. onConfirm is not called directly here; it is
 * handed to onConfirmClicked together with the typed text when Ok is pressed.
 */
@Composable
private fun DevSettingsPanelContents(
    modifier: Modifier = Modifier,
    model: IcaDevSettingsViewModel,
    onConfirm: () -> Unit = {},
) {
    val context = LocalContext.current
    // Reused as the modifier of the Generera row further down.
    val fillMaxWidth = Modifier.fillMaxWidth()
    // This applies 16 dp at start and end and is shared by most rows. Chaining
    // .padding(top/bottom) builds a new modifier, so the shared one is never altered.
    val padding4Hor = Modifier.padding(start = 16.dp, end = 16.dp)

    // The panel is taller than a screen, hence the scroll. rememberScrollState keeps the scroll
    // position across recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // DEV - TOGGLE BETWEEN ENVIROMENTS
        DividerRow(!model.isInteractingWithCameraViewProperties(), padding4Hor)
        // Most rows use !isInteractingWithCameraViewProperties() as their enabled flag, so
        // controls are disabled while camera view properties are being adjusted. Rows that pass
        // true ignore that state.
        TextRow("Environment", "", !model.isInteractingWithCameraViewProperties(), padding4Hor)
        val environment = model.environment
        // Three columns are aligned start, center and end inside one full-width Box, so the
        // options sit left, middle and right without a Row. On a narrow width they can overlap.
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
                // Environment indices are 0 = PROD, 1 = VNEXT, 2 = VER. The selected button is the
                // one whose index equals model.environment. The context is passed along with the
                // new index.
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
        val showStoreId = model.getShouldShowStoreId()

        SwitchRow(
            "Visa storeId på butikskort",
            showStoreId,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleStoreIdVisibility(it) },
            padding4Hor,
        )

        DividerRow(true, padding4Hor)
        val hideSystemMessages = model.getHideSystemMessages()

        SwitchRow(
            "Dölj systemmeddelanden",
            hideSystemMessages,
            !model.isInteractingWithCameraViewProperties(),
            { model.toggleHideSystemMessages(it) },
            padding4Hor,
        )
        // As the text states, the mock setting below does not survive an app restart.
        Text(
            text = "Mocka systemmeddelanden. Återställs vid omstart av app.",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )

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

        // remember runs the initial read only once while the panel is composed, so a limit changed
        // elsewhere will not show here until the panel is recomposed from scratch. Drag updates
        // stay in this local state and are handed to the model only when the drag ends.
        var limitInShoppingList = remember { mutableStateOf(model.getLimitInShoppingList().toFloat()) }

        Text(
            text = "Sätt max antal varor i shoppinglistor: ${limitInShoppingList.value.roundToInt()}",
            modifier = padding4Hor.padding(top = 4.dp, bottom = 4.dp),
            color = Colors.icaBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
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

        // This slider and the max-lists slider share the range 1 to 500 and are set independently
        // of each other.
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

        // The inactivity limit is measured in days, from 1 to 180.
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

        ButtonRow(
            label = "HappyReview-prompt",
            buttonText = "Återställ",
            enabled = !model.isInteractingWithCameraViewProperties(),
            onButtonClick = { model.resetHappyReviewPrompt() },
            modifier = padding4Hor,
        )

        // Offer card type selector
        val offerCardTypeState = model.getSelectedOfferCardType()
        // The options are exactly the enum entry names, so valueOf in onItemSelected always finds
        // a match. Renaming an entry changes both the list and the lookup together.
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
        // The variant picker is shown only for non-DEFAULT card types. The stored variant is left
        // unchanged when switching back to DEFAULT.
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

        // .value is read during composition, so this switch follows the model's current value. The
        // switch's new boolean is not forwarded; the model call alone decides the next state.
        val mockFavoriteStoreOnboarding = model.getMockFavoriteStoreOnboarding().value
        SwitchRow(
            "Visa favoritbutiksonboarding",
            mockFavoriteStoreOnboarding,
            !model.isInteractingWithCameraViewProperties(),
            { model.mockFavoriteStoreOnboarding() },
            padding4Hor,
        )

        // Same pattern as the onboarding switch above: the callback ignores the switch's new
        // value.
        val showCookieConsentOnboarding = model.getMockCookieConsent().value
        SwitchRow(
            "Visa cookie consent",
            showCookieConsentOnboarding,
            !model.isInteractingWithCameraViewProperties(),
            { model.mockCookieConsent() },
            padding4Hor,
        )

        // getMainActivity can return null, and then the safe call does nothing. Otherwise finish()
        // closes the main activity.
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

        // panelSwitchRow is the debug module's SwitchRow under an alias, so it doesn't clash with
        // the SwitchRow used earlier in this panel.
        panelSwitchRow(
            "Aktivera mockat bonusdata enligt nedan",
            model.getShouldEnableMockedBonusData(),
            !model.isInteractingWithCameraViewProperties(),
            { model.updateShouldEnableMockedBonusData(it) },
            padding4Hor,
        )

        // Bonus points range from 0 to 10000 with no step snapping.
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

        // The text starts as "50", so Ok can be pressed without typing anything. remember keeps
        // edits across recompositions but resets to "50" when the panel leaves composition.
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

            Spacer(Modifier.weight(1f, false))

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
