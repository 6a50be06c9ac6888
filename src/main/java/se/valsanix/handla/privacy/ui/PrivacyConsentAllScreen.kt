/*
 * Renders a consent screen that lists privacy purposes, each with its own switch, plus an
 * approve-all button and a save action in the bottom bar. PrivacyConsentAllScreen observes the
 * view model's purposes and saving flag as Compose state, so each LiveData emission recomposes the
 * screen. ItemPurpose draws one purpose row and routes that row's switch changes to the view model
 * through switchChanged. The approve-all button, the save content and every row receive the same
 * view model instance. The previews build a view model with no arguments.
 */
package se.valsanix.handla.privacy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HtmlText
import se.valsanix.handla.compose.ui.IcaSwitch
import se.valsanix.handla.privacy.Purpose
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.foundation.Size

@Suppress("FunctionName")
@Composable
@Preview
fun PreviewPrivacyConsentAllScreen() {
    PrivacyConsentAllScreen(PrivacyConsentViewModel())
}

@Suppress("FunctionName")
@Composable
@Preview
fun PreviewItemPurpose() {
    // The sample purpose has status 1, so the preview shows its switch starting in the on
    // position.
    ItemPurpose(
        Purpose(
            "0",
            "Nödvändiga cookies",
            "Hjälper oss att ge dig en bra upplevelse och gör också att vio kan förbättra tjänsten.",
            1
        ),
        PrivacyConsentViewModel()
    )
}

@Composable
fun PrivacyConsentAllScreen(viewModel: PrivacyConsentViewModel) {
    // The nullable value is kept separately so the screen can tell "nothing emitted yet" (null)
    // apart from "emitted an empty list". That difference decides whether the load-failure text
    // appears further down.
    val loadedPurposes: List<Purpose>? = viewModel.purposes.observeAsState().value
    val purposes: List<Purpose> = loadedPurposes ?: emptyList()
    // Before the first emission this flag defaults to false, so the buttons do not show a spinner
    // while purposes are still loading.
    val isLoading: Boolean = viewModel.isSavingConsent.observeAsState().value ?: false

    // The content padding adds the scaffold's inner top and bottom insets to the fixed margins, so
    // the last rows are not hidden behind the bottom bar. The padding is applied after
    // verticalScroll, so it scrolls together with the content.
    Scaffold(
        containerColor = Colors.icaWhite,
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.padding(horizontal = 24.dp),
                containerColor = Colors.icaWhite
            ) {
                // The save content receives the same purposes list and loading flag as the
                // approve-all button.
                with(PrivacyConsentSaveButtonContent(purposes, isLoading, viewModel)) { invoke() }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 24.dp,
                    top = innerPadding.calculateTopPadding() + 24.dp,
                    end = 24.dp,
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            Text(
                text = stringResource(R.string.cookie_consent_all_title),
                color = Colors.icaGreyDark,
                fontSize = 26.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaRubrikFamily
            )

            HtmlText(
                stringResource(R.string.cookie_consent_all_message),
                true,
                Modifier.padding(top = 12.dp, bottom = 16.dp),
            )

            // The button is disabled whenever the list is empty, including before loading
            // finishes. While a save is in progress it shows the loading state.
            IcaButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.cookie_consent_approve_all),
                size = Size.LARGE,
                isLoading = isLoading,
                buttonState = if (purposes.isNotEmpty()) {
                    IcaButtons.ButtonState.DEFAULT
                } else {
                    IcaButtons.ButtonState.DISABLED
                },
                onClick = remember(viewModel) { { viewModel.consentAll() } },
            )

            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                // Purposes are drawn in the order the view model emitted them.
                purposes.forEach { purpose ->
                    ItemPurpose(purpose, viewModel)
                    // The check compares by equality against the final element. With three
                    // purposes, dividers follow only the first two.
                    if (purposes.lastOrNull() != purpose) {
                        IcaDivider()
                    }
                }
            }

            // This shows only once purposes has emitted an empty list, not while it is still loading.
            if (loadedPurposes != null && purposes.isEmpty()) {
                Text(
                    text = stringResource(R.string.cookie_consent_failed_to_load),
                    modifier = Modifier.padding(top = 34.dp),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 20.sp,
                    fontFamily = ComposableFonts.icaHandFamily,
                    fontWeight = FontWeight.W300,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Suppress("FunctionName")
@Composable
fun ItemPurpose(purpose: Purpose, viewModel: PrivacyConsentViewModel) {
    // The switch state is seeded once from status: 1 means on, and any other value means off.
    // Because remember has no key, later changes to purpose.status do not reset a switch that is
    // already composed.
    val checkedValue = remember { mutableStateOf(purpose.status == 1) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.icaWhite)
    ) {
        // Three references are created: one each for the label, the description and the switch.
        // The label and description constraints are built relative to the switch reference, and
        // the description constraints also use the label reference.
        val (labelRef, descRef, switchRef) = createRefs()
        Text(
            text = purpose.label,
            modifier = Modifier
                .constrainAs(labelRef, labelConstraints(switchRef)),
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        Text(
            text = purpose.description,
            modifier = Modifier
                .constrainAs(descRef, descriptionConstraints(labelRef, switchRef)),
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            lineHeight = 24.sp
        )
        // The switch reads and writes the remembered checkedValue. The change callback comes from
        // switchChanged, built from this purpose and the view model.
        IcaSwitch(
            modifier = Modifier
                .constrainAs(switchRef, switchConstraints(purpose)),
            switchState = checkedValue,
            checked = switchChanged(viewModel, purpose)
        )
    }
}
