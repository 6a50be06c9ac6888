/*
 * Renders a debug-settings section that lists one labelled switch per feature toggle inside
 * ExpandedContent. Each switch takes its checked value from one field of FeatureToggleState. When
 * a switch is flipped, it sends a DebugSettingsEvent.ToggleFeature carrying the matching
 * FeatureToggle and the new boolean to onEvent. The section stores nothing itself, so what every
 * switch shows comes only from the state the caller passes in. A preview function builds a partial
 * state and ignores all events.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.FeatureToggle
import se.valsanix.handla.utils.debugsettings.FeatureToggleState
import se.valsanix.handla.utils.debugsettings.components.SwitchRow

/**
 * Every SwitchRow below follows the same pattern: a label, a state field for checked, and a
 * remembered callback. The state field and the FeatureToggle sent in the callback must refer to
 * the same setting, or a row would show one value while changing another.
 */
@Composable
fun FeatureTogglesSection(
    modifier: Modifier = Modifier,
    state: FeatureToggleState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    ExpandedContent {
        // The same modifier is given to this Column and to every SwitchRow, so whatever the caller
        // passes applies at both levels.
        Column(modifier = modifier) {
            // --- Feature Toggles ---
            SwitchRow(
                modifier = modifier,
                optionText = "AI-kategorisering i inköpslistan",
                checked = state.forceEnableAiShoppingListFeature,
                onCheckedChange =
                    remember(onEvent) {
                        { onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.AI_SHOPPING_LIST, it)) }
                    },
            )

            // remember(onEvent) keeps each callback lambda across recompositions and rebuilds it
            // only when a different onEvent is passed. For example, tapping this row while it is
            // unchecked sends ToggleFeature(SHOW_STORE_ID, true).
            SwitchRow(
                modifier = modifier,
                optionText = "Visa storeId på butikskort",
                checked = state.shouldShowStoreId,
                onCheckedChange =
                    remember(onEvent) {
                        { onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.SHOW_STORE_ID, it)) }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Dölj systemmeddelanden",
                checked = state.hideSystemMessages,
                onCheckedChange =
                    remember(onEvent) {
                        { onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.HIDE_SYSTEM_MESSAGES, it)) }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Dölj AppReview-dialog",
                checked = state.hideAppReviewDialog,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            // The lambda's implicit parameter is the switch's new checked value,
                            // which is forwarded unchanged as the toggle's target state.
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.HIDE_APP_REVIEW_DIALOG, it))
                        }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Hoppa över vänte-vecka för smarta påminnelser",
                checked = state.shouldSkipSmartRemindersWaitingWeek,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.SKIP_SMART_REMINDERS_WAITING_WEEK, it))
                        }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Aktivera update & delete av receptkommentarer",
                checked = state.shouldEnableUpdateDeleteRecipeComments,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.ENABLE_UPDATE_DELETE_RECIPE_COMMENTS, it))
                        }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Visa Cateringkort",
                checked = state.shouldShowCateringCard,
                onCheckedChange =
                    remember(onEvent) {
                        { onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.SHOW_CATERING_CARD, it)) }
                    },
            )

            // The field debugActualBarcodeScanArea does not follow the should/hide naming of the
            // other fields; its pairing with DEBUG_ACTUAL_BARCODE_SCAN_AREA is what links the row
            // to its setting.
            SwitchRow(
                modifier = modifier,
                optionText = "Visa scanningsfält på kameravyn i betala",
                checked = state.debugActualBarcodeScanArea,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.DEBUG_ACTUAL_BARCODE_SCAN_AREA, it))
                        }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Visa favoritbutiksonboarding",
                checked = state.mockFavoriteStoreOnboarding,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            // This row and the cookie-consent row below follow the same
                            // mock-prefixed pairing as MOCK_FAVORITE_STORE_ONBOARDING, sending the
                            // new boolean with their own toggle.
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.MOCK_FAVORITE_STORE_ONBOARDING, it))
                        }
                    },
            )

            SwitchRow(
                modifier = modifier,
                optionText = "Visa cookie consent",
                checked = state.mockCookieConsent,
                onCheckedChange =
                    remember(onEvent) {
                        {
                            onEvent(DebugSettingsEvent.ToggleFeature(FeatureToggle.MOCK_COOKIE_CONSENT, it))
                        }
                    },
            )
        }
    }
}

@DebugPreview
@Composable
fun FeatureTogglesSectionPreview() {
    // Only three fields are set here, so every other switch starts from the default values that
    // FeatureToggleState's constructor declares for those parameters.
    val state =
        FeatureToggleState(
            shouldShowStoreId = true,
            forceEnableAiShoppingListFeature = false,
            hideSystemMessages = true,
        )

    // onEvent is a no-op and modifier keeps its default, so flipping a switch in the preview sends
    // nothing anywhere and the shown state never changes.
    FeatureTogglesSection(
        state = state,
        onEvent = {},
    )
}
