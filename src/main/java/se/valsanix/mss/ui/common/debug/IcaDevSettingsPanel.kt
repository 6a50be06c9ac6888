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
import se.valsanix.mss.ui.theme.localIcaColors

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

    // Keyed on a constant, so settings are initialized once when the panel enters composition, not
    // on every recomposition.
    LaunchedEffect(true) {
        viewModel.initializeSettings()
    }

    val colors = localIcaColors.current
    // While camera view properties are being adjusted, the backdrop is never dimmed, even when
    // dimmed is true.
    val backgroundColor = if (dimmed && !viewModel.isInteractingWithCameraViewProperties()) {
        colors.constantBlack.copy(alpha = 0.6f)
    } else {
        Color.Transparent
    }
    // The pointer and panel share this color, so both go transparent together while camera view
    // properties are adjusted.
    val surfaceColor = if (viewModel.isInteractingWithCameraViewProperties()) {
        Color.Transparent
    } else {
        colors.surfaceElevatedDefault
    }
    Box(
        modifier = backdropModifier
            .fillMaxHeight()
            .background(backgroundColor)
            .noRippleClickable {
                // Any tap on the backdrop outside the inner column closes the panel.
                onCloseClicked()
            },
        contentAlignment = Alignment.TopStart
    ) {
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
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(surfaceColor)
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weight applies within this Column, so the contents take the column's remaining
                // height.
                DevSettingsPanelContents(
                    viewModel,
                    Modifier.weight(1f)
                )
            }
        }
    }
    AnimatedVisibility(
        visible = viewModel.pendingLogoutConfirmation,
        modifier = Modifier.navigationBarsPadding(),
        enter = fadeIn(),
        exit = fadeOut())
    {
        // Both buttons send the same dialog event. The primary button then also logs out, after
        // the event has been sent.
        IcaDialog(
            title = "Logga ut",
            text = "Vill du verkligen logga ut användaren?",

            onPrimaryAction = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                viewModel.logout()
            },
            onSecondaryAction = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
            }
        )
    }

    AnimatedVisibility(
        visible = viewModel.pendingUploadLogConfirmation,
        modifier = Modifier.navigationBarsPadding(),
        enter = fadeIn(),
        exit = fadeOut())
    {
        // Same pattern as the logout dialog: either button sends the event, and only the primary
        // button then uploads the log.
        IcaDialog(
            title = "Ladda upp logg",
            text = "Vill du verkligen ladda upp den lokala loggen?",
            onPrimaryAction = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                viewModel.uploadLog()
            },
            onSecondaryAction = {
                viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
            }
        )
    }
}
