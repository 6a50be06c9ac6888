package se.valsanix.mss.ui.common.debug

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.ui.common.debug.components.StoreIdsDialog
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.MssTypography
import se.valsanix.mss.ui.theme.scanBoxHorizontalPadding
import se.valsanix.mss.ui.theme.scanBoxTopPadding

/**
 * Debug settings panel body. Most rows read a value from the view model and write changes back
 * through a matching setter or an IcaDevSettingPanelEvent. No setting is persisted here.
 */
@Composable
private fun DevSettingsPanelContents(
    viewModel: IcaDevSettingsPanelViewModel,
    modifier: Modifier = Modifier,
) {
    val colors: IcaColors = LocalIcaColors.current
    val context = LocalContext.current
    // One shared padding modifier keeps every row aligned to the same 16 dp inset.
    val horizontalPadding = Modifier.padding(horizontal = 16.dp)

    Column(
        modifier = modifier,
    ) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Utvecklingsinställningar",
                color = if (viewModel.isInteractingWithCameraViewProperties) Color.Transparent else colors.foregroundPrimary,
                fontSize = 17.sp.nonScaledSp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MssTypography.h4,
                modifier = horizontalPadding.weight(1f),
            )

            Text(
                "MSS v1.8.1.0",
                color = if (viewModel.isInteractingWithCameraViewProperties) Color.Transparent else colors.foregroundPrimary,
                fontSize = 17.sp.nonScaledSp,
                style = MssTypography.h4,
                modifier = horizontalPadding,
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Only this inner column scrolls; the title row and spacer above stay fixed.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            DividerRow(
                visible = !viewModel.isInteractingWithCameraViewProperties,
                modifier = horizontalPadding,
            )
            // Options and the selected name both come from availableApiSources, so the selected
            // name is always one of the listed options.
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
            // Reads the stored DebugApiSource synchronously on every recomposition. The warning
            // appears whenever that value differs from the MssCloud identifier, including when
            // nothing is stored, if getBlocking then returns something else.
            if (viewModel.configurationProvider.getBlocking(Configuration.DebugApiSource) != ApiSource.MssCloud.identifier) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "OBS! Du kör INTE mot defaultmiljön!",
                    color = colors.accent,
                    style = MssTypography.h4,
                    modifier = horizontalPadding,
                )
            }
            // The ICA Prod switch appears only when the view model allows environment options. The
            // environment-banner switch further down uses the same check.
            if (viewModel.shouldShowIcaEnvironmentOptions()) {
                SwitchRow(
                    label = "ICA Prod",
                    enabled = !viewModel.isInteractingWithCameraViewProperties,
                    checked = viewModel.isProdEnvironmentDevSetting,
                    onCheckedChange = viewModel::setProdEnvironment,
                    modifier = horizontalPadding,
                )
            }
            TextRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Inloggad som",
                value = viewModel.loggedInAs,
                modifier = horizontalPadding,
            )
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
            TextRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Tillstånd",
                value = viewModel.tripState::class.simpleName ?: "NA",
                modifier = horizontalPadding,
            )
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
            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Zero friction",
                checked = viewModel.isZeroFrictionEnabled,
                onCheckedChange = viewModel::setZeroFriction,
                modifier = horizontalPadding,
            )
            // Shows the store id dialog while true
            var expandStoreSection by remember { mutableStateOf(false) }
            ButtonRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "   Butiker",
                buttonText = "Konfigurera...",
                onClick = { expandStoreSection = true },
                modifier = horizontalPadding,
            )
            // The dialog stays open until a store selection is reported. The flag lives in
            // remember, so it resets to closed whenever the panel leaves composition.
            if (expandStoreSection) {
                // The ids passed in are the current stored list. The reply replaces the whole
                // stored string, not individual entries.
                StoreIdsDialog(
                    selectedStoreIds = viewModel.zeroFrictionEnabledStores.split(","),
                    onStoreIdsChanged = {
                        viewModel.setZeroFrictionStores(
                            storeIds = it.joinToString(",")
                        )
                        expandStoreSection = false
                    },
                )
            }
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

            SwitchRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Simulera dåligt nätverk",
                checked = viewModel.isBadNetworkEnabledDevSetting,
                onCheckedChange = viewModel::setBadNetwork,
                modifier = horizontalPadding,
            )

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

            Column(
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        when {
                            // Dropping the background during a drag lets whatever is behind the
                            // panel show through the slider box.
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

                // Range is 1.3 to 2.9, with 2.1 as the default offered inside it.
                SliderRow(
                    label = "Kameravy: Höjdförhållande",
                    value = viewModel.cameraPreviewHeightRatio,
                    default = 2.1f,
                    min = 1.3f,
                    max = 2.9f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateCameraPreviewHeightRatio(it) },
                )
                SliderRow(
                    label = "Scan-glugg: Horisontell marginal",
                    value = viewModel.scanBoxHorizontalPadding.value,
                    default = scanBoxHorizontalPadding,
                    min = 12f,
                    max = 150f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateScanBoxHorizontalPadding(it.dp) },
                )
                SliderRow(
                    label = "Scan-glugg: Vertikal marginal",
                    value = viewModel.scanBoxTopPadding.value,
                    default = scanBoxTopPadding,
                    min = 90f,
                    max = 200f,
                    onInteracting = { viewModel.isInteractingWithCameraViewProperties(it) },
                    onChange = { viewModel.updateScanBoxTopPadding(it.dp) },
                )
                // The aspect-ratio slider runs from 1 to 3 with 1.64 as its default. Changes go
                // straight to the view model on each slider step.
                SliderRow(
                    label = "Scan-glugg: Sidoförhållande",
                    value = viewModel.scanBoxAspectRatio,
                    default = 1.64f,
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

            // Shown under the same condition as the ICA Prod switch above.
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

            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Visa feedback-modul",
                selected = viewModel.feedbackType.javaClass.simpleName,
                options = viewModel.availableFeedbackTypes().map { it.javaClass.simpleName },
                modifier = horizontalPadding,
                width = 170.dp,
                onSelected = {
                    viewModel.setDebugFeedbackType(it.toFeedbackType())
                },
            )

            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Giltighetstid exitkod (s)",
                selected = viewModel.exitCodeValidSeconds.toString(),
                options = viewModel.availableExitCodeValidityTimes().map {
                    // toLong() drops any fractional part, for example 2.5 becomes "2". Options are
                    // then listed in the same whole-number text that onSelected parses back with
                    // toLong(). Selection only highlights an option when
                    // exitCodeValidSeconds.toString() produces that same text.
                    it.toLong().toString()
                },
                modifier = horizontalPadding,
                width = 70.dp,
                onSelected = {
                    viewModel.setExitCodeValidityTime(it.toLong())
                },
            )

            DropDownMenuRow(
                enabled = !viewModel.isInteractingWithCameraViewProperties,
                label = "Sessionstid för köprunda (m)",
                selected = (viewModel.tripInactivityResetTimeSeconds / 60).toString(),
                options = viewModel.availableTripInactivityResetTimes().map {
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

            // Expansion state is read from the view model rather than remembered locally. It
            // therefore survives this panel leaving composition, unlike the store dialog flag.
            // Expand and collapse go through the same onEvent handler as the other panel events.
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
