/*
 * Two composables draw the inside of red buttons, and each first picks one colour from enabled and
 * primary, then uses it for the text, the icon and the spinner. The leading-icon variant lays the
 * icon and the text out side by side. The loading variant stacks a text row and a spinner in one
 * Box so they overlap, and the caller drives the fade and rotation values.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/** Content of StandardRedButtonLeadingIcon: the icon (if any) at [iconSize] before the text. */
@Composable
internal fun StandardRedButtonLeadingIconContent(
    icon: Int?,
    primary: Boolean,
    enabled: Boolean,
    text: String,
    iconSize: Dp,
    contentDescription: String?
) {
    // Disabled is checked first, so a disabled primary button gets the grey colour, not white.
    val color = when {
        !enabled -> Colors.icaGreySpecialDark
        primary -> Colors.icaWhite
        else -> Colors.icaSecondaryTextCtaLink
    }
    // Center arrangement keeps the icon and text together in the middle of whatever width the
    // button gives the row.
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            // The padding comes after size, so the 6 dp gap is taken out of iconSize: with
            // iconSize 24 dp the drawn icon is 18 dp wide.
            Icon(
                painterResource(id = icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize).padding(end = 6.dp),
                tint = color
            )
        }
        Text(
            text,
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily,
            letterSpacing = 0.1.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Content of LoadingButton: the text and icon fade out by [fadeLoader] while a spinner fades in and
 * turns by [rotateIcon] (0 when idle, 1 while loading).
 */
@Composable
internal fun LoadingButtonContent(
    primary: Boolean,
    rotateIcon: Float,
    fadeLoader: Float,
    icon: Int?,
    enabled: Boolean,
    text: String
) {
    val color = when {
        !enabled -> Colors.icaGreySpecialDark
        primary -> Colors.icaWhite
        else -> Colors.icaSecondaryTextCtaLink
    }
    // The Box centres both children on the same spot, so the spinner draws over the fading text
    // rather than beside it.
    Box(contentAlignment = Alignment.Center) {
        // At alpha 0 the row is invisible but still measured, so the button keeps its width while
        // the spinner shows.
        Row(
            modifier = Modifier.alpha(fadeLoader),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center
            )
            // Here the icon trails the text; its 32 dp includes the 6 dp start padding, leaving 26
            // dp drawn.
            if (icon != null) {
                Icon(
                    painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).padding(start = 6.dp),
                    tint = color
                )
            }
        }
        // At 0 the indicator is left out of composition entirely; at rotateIcon 0.5 it is half
        // transparent and turned 180 degrees.
        if (rotateIcon > 0f) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp).alpha(rotateIcon).rotate(rotateIcon * 360f),
                color = color,
                strokeWidth = 2.dp
            )
        }
    }
}
