/*
 * Draws the app's pill-shaped Material buttons. IcaButton and IcaButtonCircular each turn a size
 * into a theme height and a type into background and content colours through getBackgroundColor
 * and getContentColor. They then pass the label, icons and progress flag to ButtonContent, which
 * cross-fades between a spinner and an icon-and-text row and scales the icon and font by size.
 * While isInProgress is true the button stays enabled and keeps its colours, but its click wrapper
 * swallows taps so onClick is not called.
 */
package se.valsanix.common.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.common.ui.theme.IcaButtonHeightLarge as icaButtonHeightLarge
import se.valsanix.common.ui.theme.IcaButtonHeightMedium as icaButtonHeightMedium
import se.valsanix.common.ui.theme.IcaButtonHeightSmall as icaButtonHeightSmall
import se.valsanix.common.ui.theme.IcaGreyLight as icaGreyLight
import se.valsanix.common.ui.theme.IcaGreySpecial as icaGreySpecial
import se.valsanix.common.ui.theme.IcaRed as icaRed
import se.valsanix.common.ui.theme.IcaRedSecondary as icaRedSecondary
import se.valsanix.common.ui.theme.IcaRedSpecial as icaRedSpecial
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.common.ui.theme.IcaWhite as icaWhite
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.ids.components.IcaCircularProgressIndicator

@Composable
fun IcaButton(
    text: String,
    modifier: Modifier = Modifier,
    type: IcaButtonType = IcaButtonType.Primary,
    size: IcaButtonSize = IcaButtonSize.Large,
    icon: Int? = null,
    iconVector: ImageVector? = null,
    isEnabled: Boolean = true,
    isInProgress: Boolean = false,
    onClick: () -> Unit,
) {
    // The when covers all three sizes, so adding an IcaButtonSize value needs a new branch here,
    // in IcaButtonCircular and in both size mappings of ButtonContent.
    val height = when (size) {
        IcaButtonSize.Small -> icaButtonHeightSmall
        IcaButtonSize.Medium -> icaButtonHeightMedium
        IcaButtonSize.Large -> icaButtonHeightLarge
    }
    // Progress is checked inside the click lambda rather than through enabled, so an in-progress
    // button keeps its normal colours instead of the grey disabled ones. Only isEnabled = false
    // greys it out and stops clicks. RoundedCornerShape(50) means 50 percent corners, giving fully
    // rounded ends at any height.
    Button(
        onClick = { if(!isInProgress) onClick() },
        modifier = modifier
            .height(height),
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 3.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = getBackgroundColor(type),
            contentColor = getContentColor(type),
            disabledBackgroundColor = icaGreySpecial,
            disabledContentColor = icaGreyLight,
        ),
        contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 4.dp, bottom = 4.dp),
    ) {
        ButtonContent(text, size, icon, iconVector, isInProgress, type)
    }
}

@Composable
fun IcaButtonCircular(
    text: String,
    modifier: Modifier = Modifier,
    type: IcaButtonType = IcaButtonType.Primary,
    size: IcaButtonSize = IcaButtonSize.Large,
    icon: Int? = null,
    iconVector: ImageVector? = null,
    isEnabled: Boolean = true,
    isInProgress: Boolean = false,
    isElevated: Boolean = true,
    onClick: () -> Unit,
) {
    val height = when (size) {
        IcaButtonSize.Small -> icaButtonHeightSmall
        IcaButtonSize.Medium -> icaButtonHeightMedium
        IcaButtonSize.Large -> icaButtonHeightLarge
    }
    // Elevated buttons rest at 1.dp and rise to 4.dp when pressed. Otherwise the resting elevation
    // is zero and the pressed value is left to the ButtonDefaults default.
    val elevation =
        if (isElevated)
            ButtonDefaults.elevation(defaultElevation = 1.dp, pressedElevation = 4.dp)
        else
            ButtonDefaults.elevation(defaultElevation = 0.dp)
    // Width is fixed at 33.dp for every size, so only the height changes with size. The larger
    // start padding (7.dp against 2.dp at the end) pushes the content toward the end inside that
    // narrow width.
    Button(
        onClick = { if(!isInProgress) onClick() },
        modifier = modifier
            .height(height)
            .width(33.dp),
        enabled = isEnabled,
        elevation = elevation,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = getBackgroundColor(type),
            contentColor = getContentColor(type),
            disabledBackgroundColor = icaGreySpecial,
            disabledContentColor = icaGreyLight,
        ),
        contentPadding = PaddingValues(start = 7.dp, end = 2.dp, top = 6.dp, bottom = 6.dp),
    ) {
        ButtonContent(text, size, icon, iconVector, isInProgress, type)
    }
}

@Composable
fun ButtonContent(
    text: String,
    size: IcaButtonSize,
    icon: Int? = null,
    iconVector: ImageVector? = null,
    isInProgress: Boolean = false,
    type: IcaButtonType = IcaButtonType.Primary,
) {
    // For example, Medium gives a 22.dp icon and 16.sp text. Large differs from Medium only in
    // icon size, since both use 16.sp.
    val iconSize = when (size) {
        IcaButtonSize.Small -> 20.dp
        IcaButtonSize.Medium -> 22.dp
        IcaButtonSize.Large -> 24.dp
    }
    val textSize = when (size) {
        IcaButtonSize.Small -> 14.sp
        IcaButtonSize.Medium -> 16.sp
        IcaButtonSize.Large -> 16.sp
    }
    // Both animated children are centred in the same Box. When isInProgress toggles, the
    // fading-out and fading-in content overlap briefly instead of one replacing the other at once.
    Box(
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = isInProgress,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The spinner is white only for the Primary type; every other type draws it in icaRed.
            IcaCircularProgressIndicator(
                color = if (type == IcaButtonType.Primary) icaWhite else icaRed,
                modifier = Modifier.size(40.dp)
            )
        }
        AnimatedVisibility(
            visible = !isInProgress,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The drawable id and the vector are independent. If both are given, both icons
                // are drawn, each followed by its own 4.dp gap before the text. If neither is
                // given, the row holds only the text.
                icon?.apply {
                    Icon(
                        painter = painterResource(this),
                        contentDescription = null,
                        modifier = Modifier
                            .align(CenterVertically)
                            .size(iconSize),
                    )
                    Spacer(Modifier.width(4.dp))
                }
                iconVector?.apply {
                    Icon(
                        imageVector = this,
                        contentDescription = null,
                        modifier = Modifier
                            .align(CenterVertically)
                            .size(iconSize),
                    )
                    Spacer(Modifier.width(4.dp))
                }
                // Each child overrides the Row's Top alignment with CenterVertically, so the icons
                // and the text share one centre line. fontSize overrides the size from
                // icaTypography.button.
                Text(
                    text = text,
                    modifier = Modifier.align(CenterVertically),
                    fontSize = textSize,
                    style = icaTypography.button,
                )
            }
        }
    }
}

/**
 * Secondary and White share the same content colour; only Primary uses white content.
 */
fun getContentColor(type: IcaButtonType): Color = when (type) {
    IcaButtonType.Primary -> icaWhite
    IcaButtonType.Secondary -> icaRedSecondary
    IcaButtonType.White -> icaRedSecondary
}

/**
 * Together with getContentColor this gives the enabled palette. The disabled colours are fixed in
 * each Button call and do not depend on type.
 */
fun getBackgroundColor(type: IcaButtonType): Color = when (type) {
    IcaButtonType.Primary -> icaRed
    IcaButtonType.Secondary -> icaRedSpecial
    IcaButtonType.White -> icaWhite
}

@Preview
@Composable
fun IcaButtonPreview() {
    // Stacks the Secondary type in all three sizes with 16.dp gaps so they can be compared side by
    // side. Each onClick does nothing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IcaButton("Börja självscanna", type = IcaButtonType.Secondary, size = IcaButtonSize.Small, isInProgress = false, onClick = {})
        Spacer(Modifier.height(16.dp))
        IcaButton("Börja självscanna", type = IcaButtonType.Secondary, size = IcaButtonSize.Medium, isInProgress = false, onClick = {})
        Spacer(Modifier.height(16.dp))
        IcaButton("Börja självscanna", type = IcaButtonType.Secondary, size = IcaButtonSize.Large, isInProgress = false, onClick = {})
    }
}
