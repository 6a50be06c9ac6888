package se.valsanix.handla.stores.aboutstore

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

// A collapsible accordion section with a clickable title row, an animated icon
// and a body that is shown while the section is expanded.
@Composable
fun AboutStoreAccordion(
    modifier: Modifier = Modifier,
    title: String,
    accessibilityInfo: AccordionAccessibilityInfo,
    content: @Composable () -> Unit,
) {
    // Starts collapsed. Plain remember is used, so the expanded state is lost when the accordion
    // leaves composition or the activity is recreated.
    val expandedState = remember { mutableStateOf(false) }
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    Colors.icaGreyLight,
                    shape = RoundedCornerShape(4.dp),
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClickLabel =
                            if (expandedState.value) {
                                // Expanded maps to the "enabled" label and collapsed to the
                                // "disabled" one; the same mapping is used for the state
                                // description below.
                                accessibilityInfo.enabledOnClickLabel
                            } else {
                                accessibilityInfo.disabledOnClickLabel
                            },
                    ) {
                        expandedState.value = !expandedState.value
                    }
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clearAndSetSemantics {
                        contentDescription = accessibilityInfo.contentDescription
                        role = Role.Button
                        stateDescription =
                            if (expandedState.value) {
                                accessibilityInfo.enabledStateDescription
                            } else {
                                accessibilityInfo.disabledStateDescription
                            }
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier =
                    Modifier.semantics {
                        traversalIndex = -1f
                        this.heading()
                    },
                text = title,
                style =
                    TextStyle(
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        fontWeight = FontWeight.W700,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
            )
            // Takes the remaining width so the icon sits at the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // When the state changes, the old icon fades out over 100 ms while the new one fades
            // in with the default timing.
            AnimatedContent(
                targetState = expandedState.value,
                transitionSpec =
                    {
                        fadeIn() togetherWith
                            fadeOut(animationSpec = tween(durationMillis = 100))
                    },
                label = "iconTransition",
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.baseline_expand_less_24),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(horizontal = 4.dp, vertical = 4.dp)
                            .size(24.dp)
                            .clearAndSetSemantics { },
                    colorFilter = ColorFilter.tint(Colors.icaGreyDark),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
        // Always shown, even when collapsed. The 1 dp inset keeps it inside the 1 dp border.
        HorizontalDivider(
            modifier =
                Modifier
                    .padding(horizontal = 1.dp),
            color = Colors.icaGreyLight,
        )

        // The body is only in the layout while expanded and animates in and out on each toggle.
        AnimatedVisibility(
            visible = expandedState.value,
        ) {
            content()
        }
    }
}
