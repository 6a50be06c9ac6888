/*
 * Renders a circular, icon-only button that covers its icon with a spinner while loading. All
 * styling and state come in as constructor values, and invoking the instance emits a Material3
 * Button sized to a square of buttonHeight and clipped by CircleShape. During layout the icon box
 * writes its measured width into the caller-supplied contentWidth state, and the loading overlay
 * reads that same state to size itself over the icon. Loading and the DISABLED state both turn off
 * clicks, but only loading without DISABLED shows the spinner.
 */
package se.valsanix.ids.components.actions

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.ids.common.ButtonColors
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.foundation.colors.IcaColors

/**
 * contentWidth belongs to the caller and holds a width in pixels; this class both writes and reads
 * it, so the overlay uses the initial value until the first layout reports the real width.
 */
internal class ButtonCircleContent(
    private val modifier: Modifier,
    private val buttonHeight: Dp,
    private val isLoading: Boolean,
    private val accessibilityLabel: String?,
    private val showButtonBorder: Boolean,
    private val buttonState: IcaButtons.ButtonState,
    private val customColors: IcaColors,
    private val horizontalPadding: Dp,
    private val colors: ButtonColors.IcaButtonColorsDefault,
    private val onClick: () -> Unit,
    private val iconSize: Dp,
    private val contentWidth: MutableIntState,
    @DrawableRes private val icon: Int,
) {
    /**
     * Disabled colors are set equal to the normal colors, so turning the button off while loading
     * or DISABLED leaves its look unchanged and only stops clicks.
     */
    @Composable
    operator fun invoke() {
        // For converting loading state to an accessibility statement
        Button(
            modifier =
                modifier
                    .size(buttonHeight)
                    .semantics(mergeDescendants = true) {
                        // While loading, a fixed loading phrase comes before the label, so screen
                        // readers announce both; a null label falls back to an empty string in
                        // either branch.
                        stateDescription =
                            if (isLoading) {
                                "Jag laddar. ${accessibilityLabel ?: ""}"
                            } else {
                                accessibilityLabel ?: ""
                            }
                    },
            onClick = { onClick() },
            shape = CircleShape,
            border =
                if (showButtonBorder) {
                    // The border is 1 dp wide, and its color is chosen from buttonState together
                    // with customColors.
                    BorderStroke(
                        1.dp,
                        ButtonColors.getBorderColor(buttonState, customColors),
                    )
                } else {
                    // Null tells the Button to draw no border at all.
                    null
                },
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            colors =
                ButtonDefaults
                    .buttonColors(
                        containerColor = colors.containerColor,
                        contentColor = colors.contentColor,
                        disabledContainerColor = colors.containerColor,
                        disabledContentColor = colors.contentColor,
                    ),
            elevation =
                ButtonDefaults.buttonElevation(
                    pressedElevation = 0.45.dp,
                ),
            enabled = !isLoading && buttonState != IcaButtons.ButtonState.DISABLED,
        ) {
            // The Row is held to an iconSize square, so the icon and the overlay share the same
            // area.
            Row(
                modifier = Modifier.size(iconSize, iconSize),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The overlay reads contentWidth during composition, so each new width written
                // here makes it recompose at the new size.
                Box(
                    modifier = Modifier.onSizeChanged { contentWidth.intValue = it.width },
                ) {
                    // contentDescription is null because the button's merged semantics already
                    // carry the label and the loading state.
                    Icon(
                        painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize, iconSize),
                        tint = colors.contentColor,
                    )
                    // This condition keeps the spinner hidden on a DISABLED button even when
                    // isLoading is true; it fades in and out rather than switching abruptly.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = isLoading && buttonState != IcaButtons.ButtonState.DISABLED,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Painted in containerColor so it hides the icon underneath, with its
                        // width taken from the stored contentWidth.
                        Box(
                            modifier =
                                Modifier
                                    .background(colors.containerColor)
                                    .fillMaxHeight()
                                    .width(contentWidth.intValue.toDp()),
                        ) {
                            // The spinner is centred, sized to iconSize and drawn in spinnerColor.
                            IcaCircularProgressIndicator(
                                modifier =
                                    Modifier
                                        .align(Alignment.Center)
                                        .size(iconSize),
                                color = colors.spinnerColor,
                                null,
                            )
                        }
                    }
                }
            }
        }
    }
}
