/*
 * Builds a debug settings panel in Compose that floats over a tappable backdrop, with rows that
 * read and write settings on IcaDevSettingsPanelViewModel. The public entry composable draws the
 * backdrop, a pointer, the panel surface and two confirmation dialogs, and hands the list of rows
 * to a private contents function. That function is built from the shared row composables in this
 * file: switch, button, text, slider, dropdown, divider and expandable section. Each row takes its
 * current value from the view model and reports changes through a setter or onEvent, so what it
 * shows depends on the view model's values being observable by Compose. While a slider is held,
 * the slider rows set isInteractingWithCameraViewProperties; most other rows, the dividers, the
 * header texts and the surfaces then hide or turn transparent but keep their space, leaving the
 * camera-related sliders drawn over what lies behind.
 */
package se.valsanix.mss.ui.common.debug

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import se.valsanix.mss.ui.common.IcaDialog
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.dialogCornerRadius
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.ui.common.debug.components.StoreIdsDialog
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.theme.CameraPreviewHeightRatio
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.ScanBoxAspectRatio
import se.valsanix.mss.ui.theme.scanBoxHorizontalPadding
import se.valsanix.mss.ui.theme.scanBoxTopPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import se.valsanix.mss.ui.theme.mssTypography
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.Slider
import androidx.compose.ui.tooling.preview.Preview
import java.util.Locale
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore

// Debug settings panel: a tappable backdrop that closes the panel, a pointer, the settings
// contents, and the logout and log upload confirmation dialogs.
@Composable
fun IcaDevSettingsPanel(
    viewModel: IcaDevSettingsPanelViewModel,
    modifier: Modifier = Modifier,
    backdropModifier: Modifier = Modifier,
    dimmed: Boolean = true,
    onCloseClicked: () -> Unit = {}
) {

    // The constant key makes initializeSettings run once when the panel enters composition. It
    // runs again only if the panel leaves composition and comes back, not on recomposition.
    LaunchedEffect(true) {
        viewModel.initializeSettings()
    }

    val colors = localIcaColors.current
    // The backdrop is dimmed only when the caller asks for it and no camera slider is held. While
    // a slider is pressed or dragged it turns transparent, like the surface below.
    val backgroundColor = if (dimmed && !viewModel.isInteractingWithCameraViewProperties) {
        colors.constantBlack.copy(alpha = 0.6f)
    } else {
        Color.Transparent
    }
    // The panel surface and the pointer share this color, so both vanish together while a camera
    // slider is held.
    val surfaceColor = if (viewModel.isInteractingWithCameraViewProperties) {
        Color.Transparent
    } else {
        colors.surfaceElevatedDefault
    }
    // The backdrop fills the height given by backdropModifier and closes the panel on any tap that
    // the inner column does not swallow. The noRippleClickable helper keeps these taps free of a
    // ripple.
    Box(
        modifier = backdropModifier
            .fillMaxHeight()
            .background(backgroundColor)
            .noRippleClickable {
                // The caller owns visibility. This only reports the tap, and the panel stays until
                // the caller stops composing it.
                onCloseClicked()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier positions this column inside the backdrop, and the empty click
        // handler keeps taps on the panel from reaching the backdrop.
        Column(
            modifier = modifier
                .padding(bottom = 8.dp)
                // Swallows taps so they don't reach the backdrop and close the panel
                .noRippleClickable { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rotated square forming the panel's pointer
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .align(Alignment.Start)
                    .offset(x = 90.dp, y = 11.dp)
                    .rotate(45f)
                    .background(surfaceColor)
            )
            // Clipping comes before background, so the surface color fills only the rounded shape.
            // The 16dp top and 12dp bottom padding frame the list vertically, and horizontal
            // padding is left to each row.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(surfaceColor)
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This weight comes from the enclosing ColumnScope and is passed down as a plain
                // Modifier, which the contents function applies to its own outer column.
                DevSettingsPanelContents(
                    viewModel,
                    Modifier.weight(1f)
                )
            }
        }
    }
    // The logout confirmation follows pendingLogoutConfirmation and fades in and out, with
    // navigationBarsPadding keeping it clear of the navigation bar.
    AnimatedVisibility(
        visible = viewModel.pendingLogoutConfirmation,
        modifier = Modifier.navigationBarsPadding(),
        enter = fadeIn(),
        exit = fadeOut())
    {
        // Both buttons send the same confirmation-click event. The positive button then calls
        // logout, so the event always goes out before logging out starts.
        IcaDialog(
            title = "Logga ut",
            message = "Vill du verkligen logga ut användaren?",

            onPositiveButtonClick = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                viewModel.logout()
            },
            onNegativeButtonClick = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
            }
        )
    }

    // The upload-log confirmation follows pendingUploadLogConfirmation and is built the same way
    // as the logout dialog above.
    AnimatedVisibility(
        visible = viewModel.pendingUploadLogConfirmation,
        modifier = Modifier.navigationBarsPadding(),
        enter = fadeIn(),
        exit = fadeOut())
    {
        // Both buttons send OnUploadLogConfirmationDialogClick. Only the positive one goes on to
        // call uploadLog, right after the event.
        IcaDialog(
            title = "Ladda upp logg",
            message = "Vill du verkligen ladda upp den lokala loggen?",
            onPositiveButtonClick = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                viewModel.uploadLog()
            },
            onNegativeButtonClick = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
            }
        )
    }
}

/**
 * Lays out a fixed header and then a vertically scrolling list of setting rows. Almost every row
 * gets enabled = !isInteractingWithCameraViewProperties, and the row composables treat false as
 * "draw nothing but keep the minimum height", so the list does not jump while a camera slider is
 * held.
 */
@Composable
private fun DevSettingsPanelContents(
    viewModel: IcaDevSettingsPanelViewModel,
    modifier: Modifier = Modifier,
) {
    val colors: IcaColors = LocalIcaColors.current
    val context = LocalContext.current
    // Modifier is immutable, so this one value is shared by every row. Chaining weight onto it in
    // the header builds a new modifier and leaves the shared one unchanged.
    val horizontalPadding = Modifier.padding(horizontal = 16.dp)

    Column(
        modifier = modifier,
    ) {

        // The header stays outside the scrolling column, so it remains visible while the list
        // scrolls.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header texts are made transparent instead of being removed, so the header keeps
            // its height and the list below does not shift while a slider is held.
            Text(
                text = "Utvecklingsinställningar",
                color = if (viewModel.isInteractingWithCameraViewProperties) Color.Transparent else colors.foregroundPrimary,
                fontSize = 17.sp.nonScaledSp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = mssTypography.h4,
                modifier = horizontalPadding.weight(1f),
            )

            Text(
                "MSS v1.8.1.0",
                color = if (viewModel.isInteractingWithCameraViewProperties) Color.Transparent else colors.foregroundPrimary,
                fontSize = 17.sp.nonScaledSp,
                style = mssTypography.h4,
                modifier = horizontalPadding,
            )
        }

        // This fixed 10dp gap separates the header from the scrolling list.
        Spacer(modifier = Modifier.height(10.dp))

        // Only this inner column scrolls. Its height is bounded by the weighted outer column, so
        // the panel stays inside the space the caller gives it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )
            // availableApiSources is a list of pairs: the first part is the displayed name and the
            // second flags the current source. Kotlin's first { } throws NoSuchElementException
            // when no pair is flagged, so at least one must be true. If several are, the earliest
            // wins.
            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Extenda-miljö",
                options = viewModel.availableApiSources.map { it.first },
                selected = viewModel.availableApiSources.first { it.second }.first,
                modifier = horizontalPadding,
                onSelected = {
                    viewModel.setApiSource(it)
                },
            )
            // Reads the DebugApiSource setting during composition. Any value other than MssCloud's
            // identifier shows the warning text below it, and that text stays visible even while a
            // slider is held.
            if (viewModel.configurationProvider.getBlocking(Configuration.DebugApiSource) != ApiSource.MssCloud.identifier) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "OBS! Du kör INTE mot defaultmiljön!",
                    color = colors.accent,
                    style = mssTypography.h4,
                    modifier = horizontalPadding,
                )
            }
            // This switch appears only when shouldShowIcaEnvironmentOptions returns true. The same
            // check guards the environment banner switch further down.
            if (viewModel.shouldShowIcaEnvironmentOptions()) {
                SwitchRow(
                    label = "ICA Prod",
                    enabled = !viewModel.isInteractingWithCameraViewProperties,
                    checked = viewModel.isProdEnvironmentDevSetting,
                    onCheckedChange = viewModel::setProdEnvironment,
                    modifier = horizontalPadding,
                )
            }
            // getLoggedInAs is called on every recomposition, and the row shows whatever string it
            // returns.
            TextRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inloggad som",
                value = viewModel.getLoggedInAs(),
                modifier = horizontalPadding,
            )
            // The button only sends OnLogoutUser. The confirmation dialog in the entry composable
            // follows pendingLogoutConfirmation, and actual logout waits for that dialog's
            // positive button.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Ändra användare",
                buttonText = "Logout",
                onClick = { viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUser) },
                modifier = horizontalPadding,
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )
            // Shows the simple class name of the current trip state, for example a state class
            // named Idle shows "Idle". Kotlin returns null for anonymous classes, and "NA" is
            // shown then.
            TextRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Tillstånd",
                value = viewModel.tripState::class.simpleName ?: "NA",
                modifier = horizontalPadding,
            )
            // Reset only sends OnReset, and the Tillstånd row above changes once tripState
            // changes.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Återställ tillstånd",
                buttonText = "Reset",
                onClick = { viewModel.onEvent(IcaDevSettingPanelEvent.OnReset) },
                modifier = horizontalPadding,
            )
            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )
            // The sub-options below are not tied to this switch. Each stays enabled on its own,
            // whatever Zero friction is set to.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Zero friction",
                checked = viewModel.isZeroFrictionEnabled,
                onCheckedChange = viewModel::setZeroFriction,
                modifier = horizontalPadding,
            )
            // Shows the store id dialog while true
            var expandStoreSection by remember { mutableStateOf(false) }
            // The button only sets the local flag. The flag is kept with remember here, not in the
            // view model, so the dialog's open state is lost if this composable leaves
            // composition.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   Butiker",
                buttonText = "Konfigurera...",
                onClick = { expandStoreSection = true },
                modifier = horizontalPadding,
            )
            // The stores are held as one comma-separated string and split into a list for the
            // dialog. On dismiss the dialog's list is joined back with commas and saved before the
            // flag closes the dialog, so ["A","B"] is stored as "A,B".
            if (expandStoreSection) {
                StoreIdsDialog(
                    stores = viewModel.zeroFrictionEnabledStores.split(","),
                    onDismiss = {
                        viewModel.setZeroFrictionStores(
                            stores = it.joinToString(",")
                        )
                        expandStoreSection = false
                    },
                )
            }
            // The three leading spaces in these labels make them look nested under Zero friction,
            // but the code attaches no dependency to that.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   Självscanningserbjudanden",
                checked = viewModel.isZeroFrictionSelfScanOffersEnabled,
                onCheckedChange = viewModel::setZeroFrictionSelfScanOffers,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   ➕/➖ och 🗑️ i varukorg",
                checked = viewModel.isZeroFrictionPlusMinusEnabled,
                onCheckedChange = viewModel::setZeroFrictionPlusMinus,
                modifier = horizontalPadding,
            )
            // This switch reads isZeroFrictionEntityOperationsScanNGoEnabled and writes through
            // setZeroFrictionBypassMssBackend, two differently named members.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   Gå mot Scan&Go för ➕/➖/🖊️",
                checked = viewModel.isZeroFrictionEntityOperationsScanNGoEnabled,
                onCheckedChange = viewModel::setZeroFrictionBypassMssBackend,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   Avbryt utan personal",
                checked = viewModel.isZeroFrictionAbortPurchaseEnabled,
                onCheckedChange = viewModel::setZeroFrictionCancelWithoutStaff,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   ➕/➖ för 20-kodsartiklar",
                checked = viewModel.isZeroFrictionPlusMinus20CodesEnabled,
                onCheckedChange = viewModel::setZeroFrictionPlusMinus20Codes,
                modifier = horizontalPadding,
            )
            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // This switch stores the bad-network flag through setBadNetwork. This file does not
            // show how the flag is applied.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Simulera dåligt nätverk",
                checked = viewModel.isBadNetworkEnabledDevSetting,
                onCheckedChange = viewModel::setBadNetwork,
                modifier = horizontalPadding,
            )

            // Sends OnSimulateVeryBadState each time the button is pressed, with no confirmation
            // step.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Simulera VeryBadState",
                buttonText = "Do it!",
                onClick = { viewModel.onEvent(IcaDevSettingPanelEvent.OnSimulateVeryBadState) },
                modifier = horizontalPadding,
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )
            // Each mock switch writes one flag through its own setter, and these switches do not
            // affect each other here.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Mockade rabatter",
                checked = viewModel.shouldUseMockedDiscounts,
                onCheckedChange = viewModel::setUseMockedDiscounts,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Mockade butiker",
                checked = viewModel.shouldUseMockedStores,
                onCheckedChange = viewModel::setUseMockedStores,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Mockad betalningsbekräftelse",
                checked = viewModel.shouldMockConfirmPayment,
                onCheckedChange = viewModel::setMockConfirmPayment,
                modifier = horizontalPadding,
            )
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "MOS rundtur",
                checked = viewModel.shouldUseMosWalkabout,
                onCheckedChange = viewModel::setUseMosWalkabout,
                modifier = horizontalPadding,
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inköpslistor",
                checked = viewModel.areShoppingListsEnabled,
                onCheckedChange = viewModel::setShoppingListsEnabled,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Bilder i varukorg",
                checked = viewModel.areProductImagesEnabled,
                onCheckedChange = viewModel::setProductImagesEnabled,
                modifier = horizontalPadding,
            )

            // The toast appears as soon as onEvent returns, whatever becomes of the clearing
            // itself.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Rensa bildcache (net & mem)",
                buttonText = "Do it!",
                onClick = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnClearImageCache)
                    Toast.makeText(context, "Bildcache rensad!", Toast.LENGTH_SHORT).show()
                },
                modifier = horizontalPadding,
            )

            // The onboarding and GPS-accuracy switches use update-prefixed setters, unlike the
            // set-prefixed ones around them, and otherwise behave like the other switches.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Tvinga Onboarding",
                checked = viewModel.forceOnboardingEnabled,
                onCheckedChange = viewModel::updateForceOnboardingEnabled,
                modifier = horizontalPadding,
            )


            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Visa GPS-noggrannhet",
                checked = viewModel.showPositionAccuracyEnabled,
                onCheckedChange = viewModel::updateShowPositionAccuracyEnabled,
                modifier = horizontalPadding,
            )


            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // The slider block has its own rounded background instead of horizontalPadding. Its
            // 16dp start and end padding matches the other rows, and its background turns
            // transparent while a slider is held, so only the sliders remain over what lies
            // behind.
            Column(
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        when {
                            viewModel.isInteractingWithCameraViewProperties -> colors.transparent
                            else -> colors.surfaceElevatedDefault
                        }
                    )
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 7.dp,
                    )
            ) {

                // Every slider reports press or drag through
                // viewModel.isInteractingWithCameraViewProperties(Boolean), which is a function
                // separate from the property of the same name. The ranges here are fixed in this
                // file: the height ratio runs from 1.3 to 2.9, with the theme's
                // CameraPreviewHeightRatio as the reset value.
                SliderRow(
                    label = "Kameravy: Höjdförhållande",
                    value = viewModel.cameraPreviewHeightRatio,
                    default = CameraPreviewHeightRatio,
                    min = 1.3f,
                    max = 2.9f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateCameraPreviewHeightRatio(it) },
                )
                // Dp values go to the slider as plain floats through .value and come back through
                // .dp. For example, 24.dp is shown as 24.00, and moving the thumb to 40 stores
                // 40.dp.
                SliderRow(
                    label = "Scan-glugg: Horisontell marginal",
                    value = viewModel.scanBoxHorizontalPadding.value,
                    default = scanBoxHorizontalPadding.value,
                    min = 12f,
                    max = 150f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateScanBoxHorizontalPadding(it.dp) },
                )
                // Same Dp round trip as the horizontal margin, on a 90 to 200 range with
                // scanBoxTopPadding as the reset value.
                SliderRow(
                    label = "Scan-glugg: Vertikal marginal",
                    value = viewModel.scanBoxTopPadding.value,
                    default = scanBoxTopPadding.value,
                    min = 90f,
                    max = 200f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateScanBoxTopPadding(it.dp) },
                )
                // The aspect ratio is a plain float from 1 to 3 with no unit conversion, and its
                // reset value is ScanBoxAspectRatio.
                SliderRow(
                    label = "Scan-glugg: Sidoförhållande",
                    value = viewModel.scanBoxAspectRatio,
                    default = ScanBoxAspectRatio,
                    min = 1f,
                    max = 3f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateScanBoxAspectRatio(it) },
                )
            }

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // Each switch in this group stores one flag through its own setter and is hidden, like
            // the others, while a slider is held.
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Light-modul i hemflödet",
                checked = viewModel.shouldShowLightModuleInHomeFeed,
                onCheckedChange = viewModel::setLightModuleInHomeFeed,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inaktivera betalning",
                checked = viewModel.shouldDisablePayment,
                onCheckedChange = viewModel::setPaymentDisabled,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Aktivera tracking",
                checked = viewModel.shouldEnableIcaEventAnalytics,
                onCheckedChange = viewModel::setIcaEventAnalyticsEnabled,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inaktivera Payex UX-förbättringar",
                checked = viewModel.shouldDisablePayexUxRobustnessEvaluation,
                onCheckedChange = viewModel::setPayexUxRobustnessEvaluation,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inaktivera QR-kod",
                checked = viewModel.shouldSkipQrCode,
                onCheckedChange = viewModel::setDebugSkipQrCode,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Click-to-scan",
                checked = viewModel.shouldEnableClickToScan,
                onCheckedChange = viewModel::setDebugClickToScan,
                modifier = horizontalPadding,
            )

            // Appears under the same condition as the ICA Prod switch near the top of the list.
            if (viewModel.shouldShowIcaEnvironmentOptions()) {
                SwitchRow(
                    enabled = !viewModel.isInteractingWithCameraViewProperties,
                    label = "Inaktivera PROD/VER-indikator",
                    checked = viewModel.shouldDisableEnvironmentBanner,
                    onCheckedChange = viewModel::setDebugEnvironmentBannerDisabled,
                    modifier = horizontalPadding,
                )
            }

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Dölj systemmeddelande",
                checked = viewModel.shouldHideUrgentMessage,
                onCheckedChange = viewModel::setDebugHideUrgentMessage,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Visa tidkod för logg-synk",
                checked = viewModel.shouldShowTimeCode,
                onCheckedChange = viewModel::setDebugShowTimeCode,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Visa butiksnamn",
                checked = viewModel.shouldShowStoreName,
                onCheckedChange = viewModel::setDebugShowStoreName,
                modifier = horizontalPadding,
            )

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Aktivera temabyte",
                checked = viewModel.shouldEnableThemeMode,
                onCheckedChange = viewModel::setThemeSupportEnabled,
                modifier = horizontalPadding,
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // Options and selection both use the runtime simple class names of the feedback types.
            // The chosen name is turned back into a type by toFeedbackType, so the displayed names
            // must match what that function accepts.
            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Visa feedback-modul",
                selected = viewModel.feedbackType.javaClass.simpleName,
                options = viewModel.availableFeedbackTypes().map { it.javaClass.simpleName },
                modifier = horizontalPadding,
                width = 170.dp,
                onSelected = {
                    viewModel.setDebugFeedbackType(toFeedbackType(it))
                },
            )

            // The current value is shown through toString while the options go through toLong, so
            // a current value that matches none of the options is still shown in the box.
            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Giltighetstid exitkod (s)",
                selected = viewModel.exitCodeValidSeconds.toString(),
                options = viewModel.availableExitCodeValidityTimes().map {
                    // Each option is converted to a Long before display, and the chosen string is
                    // parsed back with toLong in onSelected.
                    it.toLong().toString()
                },
                modifier = horizontalPadding,
                width = 70.dp,
                onSelected = {
                    viewModel.setExitCodeValidityTime(it.toLong())
                },
            )

            // The value is stored in seconds but shown in minutes. For example, 1800 seconds shows
            // as "30", and choosing "45" stores 2700 seconds. Options are displayed as they are
            // and multiplied by 60 when chosen, so they are treated as minutes.
            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Sessionstid för köprunda (m)",
                selected = (viewModel.tripInactivityResetTimeSeconds / 60).toString(),
                options = viewModel.availableTripInactivityResetTimes().map {
                    // As with the exit code, each option is shown as a Long so that the string
                    // parses cleanly back in onSelected.
                    it.toLong().toString()
                },
                modifier = horizontalPadding,
                width = 70.dp,
                onSelected = {
                    viewModel.setTripInactivityResetTime(it.toLong() * 60)
                },
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // The lambda ignores the switch's new Boolean, so switching "Alla" on or off sends the
            // same OnActivateAllErrorProvocations event. Header taps go through onEvent as
            // OnErrorProvocationSectionClicked, and the view model decides what expanded and
            // allActivated become.
            ExpandableSection(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                title = "Felprovokation",
                expanded = viewModel.simulatedFailSectionExpanded,
                allActivated = viewModel.allFailSimulationsActivated,
                onEvent = viewModel::onEvent,
                onActivateAll = { viewModel.onEvent(IcaDevSettingPanelEvent.OnActivateAllErrorProvocations) },
                modifier = horizontalPadding,
                content = {
                    ErrorProvokingSection(viewModel)
                },
            )

            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )

            // Sends OnUploadLog. The upload itself waits for the positive button of the
            // confirmation dialog that follows pendingUploadLogConfirmation.
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Lokal logg",
                buttonText = "Ladda upp",
                onClick = { viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLog) },
                modifier = horizontalPadding,
            )


        }
    }

}

/**
 * Always takes 10dp of height so that hiding the line does not move the rows around it. The
 * divider is drawn only when visible is true.
 */
@Composable
fun DividerRow(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current

    Row(
        modifier = modifier.height(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (visible) {
            // Material's Divider draws a 1dp line by default, and the 2dp vertical padding keeps
            // it centered in the 10dp row.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 2.dp),
                color = colors.borderDivider,
            )
        }
    }
}

/**
 * A labelled switch row where enabled false hides both label and switch instead of greying them
 * out. The 38dp minimum height is kept either way.
 */
@Composable
fun SwitchRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current

    Row(
        modifier = modifier.defaultMinSize(minHeight = 38.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (enabled) {
            // The weighted label takes the width the switch leaves over, wrapping to at most three
            // lines before it ellipsizes.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colors.foregroundPrimary,
                lineHeight = 18.sp,
                style = mssTypography.body1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            // The 6dp offset pushes the switch toward the row's end edge. Only the checked thumb
            // color is overridden, and every other color keeps the Material default.
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier
                    .offset(x = 6.dp)
                    .height(38.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colors.brandICAStammisRed,
                ),
            )
        }
    }
}

// Debug settings row with a label and a button; its content is only shown when visible.
@Composable
fun ButtonRow(
    label: String,
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The row reserves 38dp of minimum height even when its content is hidden.
    val colors = LocalIcaColors.current
    Row(modifier = modifier
        .defaultMinSize(minHeight = 38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row is laid out even when not enabled, so a hidden row still takes at least 38dp of
        // height and only its content disappears.
        if (enabled) {
            // The weighted label pushes the button to the row's end, and long labels wrap without
            // a line limit.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f),
                lineHeight = 18.sp,
                style = mssTypography.body1,
                color = colors.foregroundPrimary
            )
            IcaButton(
                text = buttonText,
                size = IcaButtonSize.Small
            ) {
                // The button forwards each press straight to onClick, so any confirmation must
                // come from the caller.
                onClick()
            }
        }
    }
}

// Debug settings row with a name on the left and its value on the right; its content is only shown when visible.
@Composable
fun TextRow(
    label: String,
    value: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // With enabled false the row draws nothing but still keeps 38dp of height.
    val colors = LocalIcaColors.current
    Row(modifier = modifier
        .defaultMinSize(minHeight = 38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (enabled) {
            // Label and value each take half the width through equal 0.5 weights. The label is
            // capped at two lines, and the value has no line limit.
            Text(
                text = label,
                modifier = Modifier
                    .weight(.5f),
                maxLines = 2,
                lineHeight = 18.sp,
                style = mssTypography.body1,
                color = colors.foregroundPrimary
            )
            // The value is right-aligned and set in h4, so it reads apart from the body1 label.
            Text(
                text = value,
                modifier = Modifier
                    .weight(.5f),
                lineHeight = 18.sp,
                textAlign = TextAlign.End,
                style = mssTypography.h4,
                color = colors.foregroundPrimary
            )
        }
    }
}

/**
 * A labelled slider with a reset button that reports values through onChange and start and end of
 * touch through onInteracting. The heading shows the value passed in, while the thumb follows a
 * remembered local copy, so the heading tracks the view model and the thumb tracks the user's
 * hand.
 */
@Composable
fun SliderRow(
    label: String,
    value: Float,
    default: Float,
    min: Float,
    max: Float,
    onInteracting: (Boolean) -> Unit,
    onChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dynamicColors = LocalIcaColors.current

    // Remembered once, so later changes to value do not move the slider.
    val selectedValue = remember { mutableStateOf(value) }
    // Holds the last interaction state reported to onInteracting, starting as false.
    val isDragging = remember { mutableStateOf(false) }
    // This source is shared with the Slider, so presses and drags on it can be observed here.
    val interactionSource = remember { MutableInteractionSource() }

    // These derived states recompose the row whenever a press or drag starts or ends, and that
    // recomposition runs the check below.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isDragged by interactionSource.collectIsDraggedAsState()
    // Report when the user starts or stops interacting with the slider
    if ((isPressed || isDragged) != isDragging.value) {
        // Flipping the stored flag before the callback makes onInteracting fire once per
        // transition, not on every recomposition.
        isDragging.value = !isDragging.value
        // This call happens during composition, not in an effect, so onInteracting must tolerate
        // being called from a composition.
        onInteracting(isDragging.value)
    }

    // Bottom arrangement with a 58dp minimum height keeps the heading and slider near the bottom
    // of the row when extra height is available.
    Column(
        modifier = modifier.defaultMinSize(minHeight = 58.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows value to two decimals in the device locale, e.g. 0.5 becomes "0.50", or
        // "0,50" where a comma is the decimal mark.
        Text(
            text = "$label (${String.format(Locale.getDefault(), "%.2f", value)})",
            color = dynamicColors.foregroundPrimary,
            lineHeight = 18.sp,
            style = mssTypography.body1,
        )
        // Slider and reset button
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With steps = 100 the slider has 102 stopping points, spaced (max - min) / 101 apart.
            // For example, 12 to 150 gives steps of about 1.37, and 1.3 to 2.9 gives steps of
            // about 0.016.
            Slider(
                value = selectedValue.value,
                onValueChange = {
                    selectedValue.value = it
                    onChange(selectedValue.value)
                },
                valueRange = min..max,
                modifier = Modifier.weight(1f),
                steps = 100,
                interactionSource = interactionSource,
            )
            // This 8dp gap separates the slider from the reset button.
            Spacer(Modifier.width(8.dp))
            // Reset reports default without calling onInteracting.
            IcaButton(
                text = "Reset",
                size = IcaButtonSize.Small,
                onClick = {
                    onChange(default)
                    selectedValue.value = default
                },
            )
        }
    }
}

/**
 * A preview of a dropdown row with three placeholder options, the second one selected.
 */
@Composable
@Preview
fun DropDownMenuRowPreview() {
    DropDownMenuRow(
        label = "<Name>",
        options = listOf("<Option 1>", "<Option 2>", "<Option 3>"),
        selected = "<Option 2>",
        enabled = true,
        onSelected = {},
    )
}

// Labelled row with a clickable selection box that opens a menu of items.
// Nothing is drawn inside the row unless expanded is true.
@Composable
fun DropDownMenuRow(
    label: String,
    options: List<String>,
    selected: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = 135.dp,
    onSelected: (String) -> Unit,
) {
    val colors = localIcaColors.current
    // The menu's open state is kept here, apart from enabled, so it survives recomposition.
    val showMenu = remember { mutableStateOf(false) }
    // The row keeps at least 38dp of height and its background even when enabled is false.
    val columnModifier =
        modifier
            .defaultMinSize(minHeight = 38.dp)
            .background(colors.surfaceElevatedDefault)

    Row(modifier = columnModifier, verticalAlignment = Alignment.CenterVertically) {
        if (enabled) {
            // The weighted label takes all width left over, pushing the fixed width box to the
            // row's end.
            Text(
                label,
                Modifier.weight(1f).align(Alignment.CenterVertically),
                color = colors.foregroundPrimary,
                style = mssTypography.body1,
                lineHeight = 18.sp,
            )
            Column(modifier = Modifier.padding(top = 3.dp)) {
                Box(
                    modifier =
                        Modifier.width(width)
                            .border(BorderStroke(1.dp, colors.borderDivider))
                            .clickable { showMenu.value = true }
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                ) {
                    // The selected text is right-aligned within width so it lines up with the
                    // row's end.
                    Text(
                        selected,
                        Modifier.fillMaxWidth(),
                        color = colors.foregroundPrimary,
                        style = mssTypography.h4,
                        textAlign = TextAlign.End,
                        lineHeight = 18.sp,
                    )
                }

                DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = false },
                    modifier = Modifier.background(colors.surfaceElevatedDefault),
                ) {
                    options.forEachIndexed { index, s ->
                        val onItemClick =
                            remember(options, index, selected, onSelected) {
                                {
                                    // Picking the item that is already selected closes the menu
                                    // without calling onSelected.
                                    val clickedItem = options[index]
                                    if (clickedItem != selected) {
                                        onSelected(clickedItem)
                                    }
                                    showMenu.value = false
                                }
                            }

                        DropdownMenuItem(onClick = onItemClick) {
                            Text(s, color = colors.foregroundPrimary)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes enabled = false, so it renders only the empty 38dp header and no content,
 * even though expanded is true.
 */
@Preview
@Composable
fun ExpandableSectionPreview() {
    ExpandableSection(
        title = "<Section name>",
        expanded = true,
        enabled = false,
        allActivated = true,
        content = {
        },
        onActivateAll = {},
        onEvent = {},
    )
}

// A collapsible section: a clickable header row with the section name, an expand icon
// and a switch, followed by the content when expanded.
@Composable
fun ExpandableSection(
    title: String,
    expanded: Boolean,
    allActivated: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    onActivateAll: (Boolean) -> Unit,
    onEvent: (IcaDevSettingPanelEvent) -> Unit
) {
    // The section spans the full width given to it, and the header and content stack from the top.
    val colors: IcaColors = LocalIcaColors.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The whole header is clickable without any ripple, even when enabled is false and the row
        // is empty, and a tap always sends OnErrorProvocationSectionClicked whatever the title.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .defaultMinSize(minHeight = (36 + 2).dp)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    onEvent(IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked)
                },
        ) {

            if (enabled) {
                // The weighted inner row holds the title and the arrow, pushing "Alla" and the
                // switch to the row's end.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.weight(1f),
                ) {

                    Text(
                        color = colors.foregroundPrimary,
                        lineHeight = 18.sp,
                        text = title,
                        style = mssTypography.body1,
                    )

                    // The arrow points up when expanded and down when collapsed. It has no content
                    // description, so accessibility services skip it.
                    Icon(
                        imageVector =
                        if (expanded) {
                            Icons.Rounded.ExpandLess
                        } else {
                            Icons.Rounded.ExpandMore
                        },
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colors.foregroundPrimary,
                    )
                }

                Text(
                    text = "Alla",
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1,
                )

                // The switch passes its new checked value straight to onActivateAll. Its thumb
                // color and 6dp offset match SwitchRow.
                Switch(
                    checked = allActivated,
                    modifier =
                    Modifier.offset(x = 6.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colors.brandICAStammisRed
                    ),
                    onCheckedChange = onActivateAll,
                )

            }
        }

        // The content renders only when the section is expanded and the switch is shown, so with
        // enabled false the expanded flag has no visible effect.
        if (expanded && enabled) content()
    }
}
