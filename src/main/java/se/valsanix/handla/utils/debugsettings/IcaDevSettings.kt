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
import se.valsanix.handla.compose.ui.IcaDialog
import se.valsanix.handla.compose.ui.noRippleClickable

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

    val errorLoggingOut by viewModel.errorLoggingOut.collectAsState()
    // errorLoggingOut is collected as state, so this toast is driven by the view model's logout
    // result.
    if (errorLoggingOut) {
        Toast.makeText(context, "Kunde inte logga ut.", Toast.LENGTH_LONG).show()
    }

    // Any tap on this full-height box outside the inner column closes the panel. The translucent
    // black scrim is used only when dimmed is true and the camera-view properties are not being
    // adjusted; otherwise the background is Colors.icaRed.
    Box(
        modifier = containerModifier
            .fillMaxHeight()
            .background(if (dimmed && !viewModel.isInteractingWithCameraViewProperties()) Color(0x80000000) else Colors.icaRed)
            .noRippleClickable(onClose)
    ) {
        // Clicks inside the panel must not close it
        Column(
            modifier = modifier
                .padding(bottom = 8.dp)
                .noRippleClickable { }
        ) {
            // This 15dp square is rotated 45 degrees and shifted down 11dp into the card, so only
            // its upper corner sticks out as a pointer at the top-right edge.
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .align(Alignment.End)
                    .offset(x = -10.dp, y = 11.dp)
                    .rotate(45f)
                    .background(if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaWhite)
            )
            // While the camera-view properties are being adjusted, the card and all text turn
            // transparent and the icons turn white, so the icons stay visible on the background
            // behind.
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
                    // The 36dp start padding clears the 34dp close button that shares this box.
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
                    // The logout button is hidden when showLogout is false.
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
                Row(modifier = Modifier.padding(start = 44.dp)) {
                    Text(
                        "Commit: ",
                        color = if( viewModel.isInteractingWithCameraViewProperties() ) Color.Transparent else Colors.icaBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = ComposableFonts.icaRubrikFamily
                    )
                    SelectionContainer() {
                        // takeLast(6) keeps at most the last six characters, and shorter strings
                        // pass through whole. SelectionContainer lets the value be copied.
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
                // weight(1f) gives the contents whatever height the header leaves in the card.
                DevSettingsPanelContents(
                    Modifier.weight(1f),
                    viewModel,
                    { onClose() }
                )
            }
        }

        // The dialogs are siblings of the panel inside the outer box, so they draw over it.
        // navigationBarsPadding keeps them clear of the system navigation bar.
        AnimatedVisibility(
            visible = viewModel.pendingLogoutConfirmation,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Confirm and dismiss send the same event, so the view model decides how the pending
            // logout flag is cleared.
            IcaDialog(
                "Logga ut",
                "Vill du verkligen logga ut användaren?",
                onConfirm = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                },
                onDismiss = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick)
                }
            )
        }

        // The upload dialog follows the same pattern as the logout dialog: it is shown while
        // pendingUploadLogConfirmation is true, and both buttons send one event.
        AnimatedVisibility(
            visible = viewModel.pendingUploadLogConfirmation,
            modifier = Modifier.navigationBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IcaDialog(
                "Ladda upp logg",
                "Vill du verkligen ladda upp den lokala loggen?",
                onConfirm = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                },
                onDismiss = {
                    viewModel.onEvent(IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick)
                }
            )
        }
    }
}
