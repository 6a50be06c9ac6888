/*
 * Draws the digital ID card inside a ConstraintLayout scope that the caller supplies: a header, a
 * QR code box, a help banner and, when present, a spinner, an empty-state text and an overflow
 * menu. Rendering reads only the constructor values, except for the menu, whose open state lives
 * in the caller's expanded MutableState and is changed by clicks inside the menu. Content resets
 * the scope's references before it builds them. When the helper hash of the scope changes during
 * that pass, it reports this back through onHelpersChanged.
 */
package se.valsanix.handla.accounts.ui.digitalId

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardUpperCaseHeader
import se.valsanix.handla.compose.ui.clickableModifier

/**
 * Wraps the scope and the screen state so that Content can build constraints against one
 * ConstraintLayoutScope. It owns none of that state, so state changes must come in from the caller
 * as new constructor values or through the expanded MutableState.
 */
private class DigitalIdConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isLoading: Boolean,
    private val qrCode: Bitmap?,
    private val expanded: MutableState<Boolean>,
    private val callback: DigitalIdFragment.DigitalIdCallBack
) {
    @Composable
    fun Content() {
        // The hash is read before reset so it can be compared at the end of the pass. Reading it
        // after reset would compare against the cleared state.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references from the previous composition so that createRefs below starts
        // again from a fresh set.
        scope.reset()

        // Creates seven references; the seventh is discarded with an underscore.
        val (title, qrBox, menu, progressBar, infoBox, emptyText, _) = scope.createRefs()

        StandardUpperCaseHeader(
            text = stringResource(R.string.label_my_digit_id),
            modifier = with(scope) {
                Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
        )

        // Exactly one of three states appears under the title. Loading shows the spinner, a
        // finished load with no bitmap shows this text, and a bitmap fills the QR box.
        if (!isLoading && qrCode == null) {
            Text(
                text = stringResource(R.string.label_empty_digital_id),
                color = colorResource(R.color.ica_grey_special_dark),
                fontSize = 20.sp,
                fontWeight = FontWeight.W300,
                fontFamily = ComposableFonts.icaHandFamily,
                textAlign = TextAlign.Center,
                modifier = with(scope) {
                    Modifier.constrainAs(emptyText) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                }
                    .padding(start = 20.dp, end = 20.dp)
            )
        }

        // The spinner depends only on isLoading, so it also shows when a bitmap is already
        // present.
        if (isLoading) {
            CircularProgressIndicator(
                color = colorResource(R.color.ica_red),
                modifier = with(scope) {
                    Modifier.constrainAs(progressBar) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                }
            )
        }

        // The overflow menu exists only when the launcher reports that it can pin app widgets.
        // Otherwise the menu reference stays unconstrained and nothing is drawn in the top-right
        // corner.
        val appWidgetManager = AppWidgetManager.getInstance(LocalContext.current)
        val isRequestPinAppWidgetSupported = appWidgetManager.isRequestPinAppWidgetSupported
        if (isRequestPinAppWidgetSupported) {
            Box(
                modifier = with(scope) {
                    Modifier.size(48.dp).constrainAs(menu) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                },
                contentAlignment = Alignment.Center
            ) {
                // The icon only opens the menu by setting the shared flag. Closing happens through
                // dismissal or an item click.
                Image(
                    painterResource(R.drawable.ic_more_vert_24dp),
                    contentDescription = "Mera knapp",
                    modifier = Modifier
                        .size(24.dp)
                        .clickableModifier(false) { expanded.value = true }
                )
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // The callback runs before the flag is cleared, so the menu closes even if the
                    // callback triggers navigation.
                    DropdownMenuItem(onClick = {
                        callback.menuClick()
                        expanded.value = false
                    }) {
                        Text(text = "Lägg till på hemskärmen")
                    }
                }
            }
        }

        val imageBitmap = qrCode?.asImageBitmap()
        // The 150dp box is laid out even without a bitmap, so it holds the space between the title
        // and the info banner. Its top and bottom links centre it vertically in that gap.
        Box(
            modifier = with(scope) {
                Modifier.size(150.dp).constrainAs(qrBox) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(infoBox.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            },
            contentAlignment = Alignment.Center
        ) {
            if (imageBitmap != null) {
                Image(
                    bitmap = imageBitmap,
                    contentDescription = "QR Kod",
                    modifier = Modifier.size(150.dp)
                )
            }
        }

        Row(
            modifier = with(scope) {
                // The outer 22dp padding comes before the border, so the red frame is inset from
                // the screen edges. The 12dp padding after the background spaces the content
                // inside the white fill.
                Modifier
                    .padding(start = 22.dp, end = 22.dp)
                    .fillMaxWidth()
                    .border(width = 1.dp, color = colorResource(R.color.ica_red), shape = RoundedCornerShape(0, 0, 0, 0))
                    .background(colorResource(R.color.ica_white))
                    .padding(12.dp)
                    .constrainAs(infoBox) {
                        // Only the bottom is linked, so the banner sits on the parent's bottom
                        // edge and sets the lower anchor for the QR box.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The icon is centred vertically on its own, while the Row's top alignment still
            // applies to the multi-line help text.
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "Info",
                modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                tint = colorResource(R.color.ica_red)
            )

            Text(
                text = stringResource(R.string.digital_id_help_text),
                color = colorResource(R.color.ica_red),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 0.dp, bottom = 0.dp)
            )
        }

        // Helpers created during this pass require the layout to be re-measured
        if (scope.helpersHashCode != helpersHashCode) {
            // The caller uses this signal to trigger another layout pass, so the constraints from
            // this composition take effect.
            onHelpersChanged()
        }
    }
}
